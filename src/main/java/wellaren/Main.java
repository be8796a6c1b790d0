/*
 * Entry point that builds the main Wellaren window, makes closing it end the JVM, and shows it.
 */
package wellaren;

import javax.swing.JFrame;

// --------------------------
//  Aplicação WellarenMain
// --------------------------

public class Main {
    public static void main(String[] args) {
        WellarenMain wellarenMain = new WellarenMain();
        wellarenMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        wellarenMain.setVisible(true);
    }

}
