/*
 * Test entry point that builds a report window titled Wellaren Relatórios, sizes it to the whole
 * screen and adds a text area reading Teste.
 */
package bravedor;

import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Toolkit;

public class BraveDor{
	static WellarenRelat f1;
	public static void main(String[] args){
		f1  = new WellarenRelat("Wellaren Relatórios");
 		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        f1.setSize(d.width , d.height);
        TextArea texto = new TextArea();
        texto.setText("Teste");
        f1.addTx1(texto);
   }
}
