/*
 * Drives the Anova dialog from Main. It opens a file holding three variables and adds faulty
 * sources one at a time, checking that each is refused with its own dialog. It then adds a valid
 * model and checks that Ok hides the dialog and keeps the sources.
 */
package gallelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wellaren.Gui.*;

import valtetix.Variavel;
import wellaren.Main;
import wellaren.WellarenMain;

import java.awt.Component;
import java.io.File;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnavaEsqWellarenTest {

    @TempDir
    File dir;

    @AfterEach
    void fechar() throws Exception {
        fecharTudo();
    }

    /**
     * Each source goes through the text field and the Add button, as a user would enter it.
     */
    private static void fontes(AnavaEsqWellaren d, String... fontes) throws Exception {
        for (String fonte : fontes) {
            edt(() -> achar(d, JTextField.class, null).setText(fonte));
            clicar(d, "Acrescentar");
        }
    }

    /** Ok with the last source at fault: its dialog shows, the dialog stays, and the source goes. */
    private static void recusa(AnavaEsqWellaren d, String erro) throws Exception {
        clicar(d, "Ok");
        responder(erro, "OK");
        assertTrue(d.isShowing());
        edt(() -> {
            for (Component c : d.getContentPane().getComponents()) {
                // The dialog has two lists inside scroll panes, so the one for sources is picked
                // by comparing its model with getanovaModelVar.
                if (c instanceof JScrollPane && ((JList<?>) ((JScrollPane) c).getViewport().getView()).getModel() == d.getanovaModelVar()) {
                    ((JList<?>) ((JScrollPane) c).getViewport().getView()).setSelectedIndex(d.getanovaModelVar().size() - 1);
                }
            }
        });
        clicar(d, "Remover");
    }

    @Test
    void anavaListaAsVariaveisEAceitaSoOModeloSemFalhas() throws Exception {
        File f = criarArquivo(new File(dir, "anava.db4o"), 2, false,
                new Variavel("bloco", true), new Variavel("trat", false), new Variavel("dose", true));
        Main.main(new String[0]);
        clicar(janela(WellarenMain.class, w -> true), "Anava (Anova)");
        AnavaEsqWellaren d = janela(AnavaEsqWellaren.class, w -> true);
        clicar(d, "Abrir Arquivo");
        arquivo(f);
        // The names come back in the order the variables were created.
        assertEquals(List.of("bloco", "trat", "dose"), List.of(d.getListVarFile().toArray()));

        // Each refused source is removed before the next one is added, so every check sees only
        // one fault.
        fontes(d, "trat*trat");
        recusa(d, "Duplicated Effect Souce of Variation Error");
        fontes(d, "A((B))");
        recusa(d, "Double Symbol \"(\" not Allowed");
        fontes(d, "peso");
        recusa(d, "Absent Effect in File Error");
        // Only the second "bloco" is removed after the refusal; the first one stays and is part of
        // the accepted model.
        fontes(d, "bloco", "bloco");
        recusa(d, "Duplicated Souce of Variation Error");

        fontes(d, "trat*dose", "dose(trat)");
        clicar(d, "Ok");
        assertFalse(d.isShowing());
        // bloco is kept from the duplicate case above, followed by the two sources added last.
        assertEquals(List.of("bloco", "trat*dose", "dose(trat)"), List.of(d.getanovaModelVar().toArray()));
    }
}
