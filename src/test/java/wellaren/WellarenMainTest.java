/*
 * Starts the program through Main.main or BraveDor.main and drives the windows they show with the
 * Gui helpers. The checks cover the four menus of the main window, declining the exit prompt and
 * opening the editor. They also check the report window's notice, its screen-filling size, and
 * that closing it leaves the main window up. Each test disposes every window afterwards.
 */
package wellaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wellaren.Gui.*;

import bravedor.BraveDor;
import bravedor.WellarenRelat;
import melrerio.BDWellarenEditCreate;

import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JMenuBar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WellarenMainTest {

    @AfterEach
    void fechar() throws Exception {
        // Each test shows a fresh main window, so one left over would be found first by janela in
        // the next test.
        fecharTudo();
    }

    @Test
    void abreComQuatroMenusSairNaoMantemEManipularAbreEditor() throws Exception {
        // main runs on the test thread; janela then waits until the window is showing.
        Main.main(new String[0]);
        WellarenMain main = janela(WellarenMain.class, w -> true);
        JMenuBar barra = main.getJMenuBar();
        assertEquals(4, barra.getMenuCount());
        assertEquals("Arquivo (File)", barra.getMenu(0).getText());
        assertEquals("Análises (Analysis)", barra.getMenu(1).getText());
        assertEquals("Relatório (Report)", barra.getMenu(2).getText());
        assertEquals("Ajuda (Help)", barra.getMenu(3).getText());

        clicar(main, "Sair (Exit)");
        // Answering No must leave the main window open.
        responder("Tem certeza?", "Não (No)");
        assertTrue(main.isShowing());

        clicar(main, "Manipular (Manage)");
        assertEquals("Wellaren: Banco de Dados", janela(BDWellarenEditCreate.class, w -> true).getTitle());
    }

    @Test
    void relatorioAbrirMostraAvisoEFechaSoAJanela() throws Exception {
        Main.main(new String[0]);
        WellarenMain main = janela(WellarenMain.class, w -> true);
        clicar(main, "Abrir (Open)");
        WellarenRelat relat = janela(WellarenRelat.class, w -> true);
        assertEquals("Wellaren Relatórios", relat.getTitle());
        assertEquals("Aguarde primeiras análises! Em breve! ", achar(relat, TextArea.class, null).getText());
        Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
        // The size is read on the event thread; the report window must match the full screen size.
        assertEquals(tela, naEdt(relat::getSize));

        // Sends the event the title bar's close button would send, and waits until it has been
        // handled.
        edt(() -> relat.dispatchEvent(new WindowEvent(relat, WindowEvent.WINDOW_CLOSING)));
        assertFalse(relat.isShowing());
        // Closing the report must not close the main window.
        assertTrue(main.isShowing());
    }

    @Test
    void braveDorMostraTeste() throws Exception {
        // edt returns once BraveDor.main has run on the event thread.
        edt(() -> BraveDor.main(new String[0]));
        WellarenRelat relat = janela(WellarenRelat.class, w -> true);
        assertEquals("Teste", achar(relat, TextArea.class, null).getText());
    }
}
