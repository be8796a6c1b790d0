/*
 * Runs BDManipular.main and goes through its file choice and DBFieldsType dialog, typing two names
 * and a count of 2 and then confirming. With distinct names, the file holds two empty cases and
 * main prints 4. With repeated names, the three error dialogs follow, the file is deleted, and
 * nothing is printed.
 */
package valtetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static wellaren.Gui.*;

import eltano.DBFieldsType;

import java.io.File;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BDManipularTest {

    @TempDir
    File dir;

    @AfterEach
    void fechar() throws Exception {
        fecharTudo();
    }

    /** Starts main, chooses f, types the names and 2 records, Prosseguir, Sim, then depois. */
    private static String main(File f, String a, String b, Passos depois) throws Exception {
        // depois runs after the confirmation, still inside the output capture, so any dialogs it
        // answers are part of the same run.
        return saida(() -> BDManipular.main(new String[0]), () -> {
            arquivo(f);
            DBFieldsType campos = janela(DBFieldsType.class, w -> true);
            edt(() -> {
                achar(campos, JTable.class, null).setValueAt(a, 0, 0);
                achar(campos, JTable.class, null).setValueAt(b, 1, 0);
                achar(campos, JTextField.class, null).setText("2");
            });
            clicar(campos, "Prosseguir");
            responder("certeza?", "Sim (Yes)");
            depois.run();
        });
    }

    @Test
    void mainCriaOArquivoEImprimeONumeroDeObservacoes() throws Exception {
        File f = new File(dir, "m.db4o");
        String impresso = main(f, "a", "b", () -> { });
        assertEquals("a;b\n-;-\n-;-", conteudo(f));
        // After trimming, exactly 4 is printed.
        assertEquals("4", impresso.trim());
    }

    @Test
    void mainNaoRecriaOArquivoApagadoPorNomesRepetidos() throws Exception {
        File f = new File(dir, "r.db4o");
        // Repeated names bring up these three dialogs in this order.
        String impresso = main(f, "x", "x", () -> {
            responder("Nome de campos repetidos", "OK");
            responder("Erros foram encontrados", "OK");
            responder("Deletando", "OK");
        });
        assertFalse(f.exists());
        // Nothing is printed and the deleted file is not created again.
        assertEquals("", impresso.trim());
    }
}
