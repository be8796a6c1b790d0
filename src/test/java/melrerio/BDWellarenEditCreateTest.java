/*
 * Drives the data editor through its buttons, its dialogs and keys sent to its table. It covers
 * creating, opening, saving with a bad cell, paging, exit, deleting files, adding and removing
 * variables and cases, and the clipboard. Files are made in the temporary directory. Checks read
 * the table and also the stored text that conteudo returns, where names are joined by semicolons
 * and each case is one line.
 */
package melrerio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wellaren.Gui.*;

import eltano.DBFieldsType;
import valtetix.Variavel;

import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BDWellarenEditCreateTest {

    @TempDir
    File dir;

    @AfterEach
    void fechar() throws Exception {
        fecharTudo();
    }

    /**
     * Opening takes two steps: the button, then choosing the file in the dialog that follows.
     */
    private static BDWellarenEditCreate abrir(File f) throws Exception {
        BDWellarenEditCreate ed = editor();
        clicar(ed, "Abrir (Open)");
        arquivo(f);
        return ed;
    }

    private static JTable tabela(Window w) {
        return achar(w, JTable.class, null);
    }

    /**
     * Press and release are sent straight to the table on the event thread instead of through
     * keyboard focus.
     */
    private static void tecla(JTable t, int codigo, int modificadores) throws Exception {
        for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
            edt(() -> t.dispatchEvent(new KeyEvent(t, id, System.currentTimeMillis(), modificadores, codigo, KeyEvent.CHAR_UNDEFINED)));
        }
    }

    /** Types texto into the cell and leaves it being edited, as a user who clicks on without Enter. */
    private static void editando(JTable t, int linha, int coluna, String texto) {
        // The editor is left open, so the code under check must itself pick up or end the pending
        // edit.
        t.editCellAt(linha, coluna);
        ((JTextField) t.getEditorComponent()).setText(texto);
    }

    /** Arquivo → Novo with the names given, the last one still being typed; the record count is 3. */
    private static void novo(BDWellarenEditCreate ed, File f, String... nomes) throws Exception {
        // Sequence: New, choose the file, fill the DBFieldsType table and record count,
        // Prosseguir, then confirm.
        clicar(ed, "Novo (New)");
        arquivo(f);
        DBFieldsType campos = janela(DBFieldsType.class, w -> true);
        JTable t = tabela(campos);
        edt(() -> {
            for (int i = 0; i < nomes.length - 1; i++) {
                t.setValueAt(nomes[i], i, 0);
            }
            // The second variable is set to false whatever the names are; at 581 this shows as
            // raca$ in the stored header.
            t.setValueAt(false, 1, 1);
            if (nomes.length > 0) {
                editando(t, nomes.length - 1, 0, nomes[nomes.length - 1]);
            }
            achar(campos, JTextField.class, null).setText("3");
        });
        clicar(campos, "Prosseguir");
        responder("certeza?", "Sim (Yes)");
    }

    @Test
    void novoCriaAsVariaveisEOsCasosEReabreOEditor() throws Exception {
        BDWellarenEditCreate ed = editor();
        File f = new File(dir, "novo.db4o");
        novo(ed, f, "peso", "raca");
        // A successful New opens a fresh editor window, other than ed, on the new file.
        JTable t = tabela(janela(BDWellarenEditCreate.class, w -> w != ed));
        assertEquals(3, t.getRowCount());
        // The column count of 3 is the case number plus two variables, and case numbers come back
        // as Long starting at 1.
        assertEquals(3, t.getColumnCount());
        assertEquals(3L, t.getValueAt(2, 0));
        assertEquals("peso;raca$\n-;-\n-;-\n-;-", conteudo(f));
    }

    @Test
    void novoSemNomesOuComNomesRepetidosApagaOArquivoENaoOAbre() throws Exception {
        BDWellarenEditCreate ed = editor();
        File f = new File(dir, "erro.db4o");
        // Repeated names raise three dialogs in this order; the file is deleted and the original
        // editor stays open.
        novo(ed, f, "a", "a");
        responder("Nome de campos repetidos", "OK");
        responder("Erros foram encontrados", "OK");
        responder("Deletando", "OK");
        assertFalse(f.exists());
        assertTrue(ed.isShowing());

        // With no names at all, only the last two dialogs appear.
        novo(ed, f);
        responder("Erros foram encontrados", "OK");
        responder("Deletando", "OK");
        assertFalse(f.exists());
        assertTrue(ed.isShowing());
        assertEquals("Arquivo: null", achar(ed, JLabel.class, "Arquivo").getText());
    }

    @Test
    void abrirSalvarComErroFecharEReabrir() throws Exception {
        File f = criarArquivo(new File(dir, "a.db4o"), 20, false,
                new Variavel("peso", true), new Variavel("raca", false), new Variavel("altura", true));
        BDWellarenEditCreate ed = abrir(f);
        JTable t = tabela(ed);
        // 20 cases are stored but the table shows one page of 17 rows; the 4 columns are the case
        // number plus three variables.
        assertEquals(17, t.getRowCount());
        assertEquals(4, t.getColumnCount());
        assertEquals(17L, t.getValueAt(16, 0));

        edt(() -> {
            t.setValueAt("70.5", 0, 1);
            t.setValueAt("nelore", 0, 2);
            editando(t, 0, 3, "alto");
        });
        clicar(ed, "Salvar (Save)");
        // "alto" in the numeric altura column is reported at (1, 4), counted from 1; the cell is
        // emptied and stored as NaN.
        responder("Erro na célula (Error at cell):  (1, 4)", "OK");
        responder("Tabela foi salva com erros", "OK");
        assertEquals("", t.getValueAt(0, 3));
        // The untouched second case is stored as NaN in numeric columns and empty for raca.
        assertTrue(conteudo(f).startsWith("peso;raca$;altura\n70.5;nelore;NaN\nNaN;;NaN\n"));

        // Closing after confirmation opens an empty editor that has a single column.
        clicar(ed, "Fechar (Close)");
        responder("certeza?", "Sim (Yes)");
        BDWellarenEditCreate vazio = janela(BDWellarenEditCreate.class, w -> w != ed);
        assertEquals(1, tabela(vazio).getColumnCount());
        clicar(vazio, "Abrir (Open)");
        arquivo(f);
        assertEquals("70.5", tabela(vazio).getValueAt(0, 1));
        assertEquals("nelore", tabela(vazio).getValueAt(0, 2));
        assertEquals("", tabela(vazio).getValueAt(0, 3));
    }

    @Test
    void teclasDePaginacaoGuardamAPaginaEMostramOutrosCasos() throws Exception {
        File f = criarArquivo(new File(dir, "p.db4o"), 40, true, new Variavel("x", true));
        JTable t = tabela(abrir(f));
        edt(() -> t.changeSelection(5, 1, false, false));
        tecla(t, KeyEvent.VK_PAGE_DOWN, 0);
        // Page Down with row 5 selected makes that case the top row: the page then shows cases 6
        // to 22.
        assertEquals(6L, t.getValueAt(0, 0));
        assertEquals(22L, t.getValueAt(16, 0));

        edt(() -> t.setValueAt("99", 0, 1));
        tecla(t, KeyEvent.VK_END, InputEvent.CTRL_DOWN_MASK);
        // Ctrl End shows the last 17 cases, 24 to 40, and the edit on case 6 is kept while paging.
        assertEquals(24L, t.getValueAt(0, 0));
        assertEquals(40L, t.getValueAt(16, 0));

        edt(() -> t.changeSelection(0, 1, false, false));
        tecla(t, KeyEvent.VK_UP, 0);
        // Up on the top row moves the page back by one case, from 24 to 23.
        assertEquals(23L, t.getValueAt(0, 0));

        tecla(t, KeyEvent.VK_HOME, InputEvent.CTRL_DOWN_MASK);
        assertEquals(1L, t.getValueAt(0, 0));
        // The 99 typed on case 6 comes back as 99.0 on the first page.
        assertEquals("99.0", t.getValueAt(5, 1));
    }

    @Test
    void sairSalvaEFechaEDeletarApagaOArquivo() throws Exception {
        File f = criarArquivo(new File(dir, "s.db4o"), 2, false, new Variavel("x", true));
        File outro = criarArquivo(new File(dir, "o.db4o"), 2, false, new Variavel("x", true));
        BDWellarenEditCreate ed = abrir(f);
        edt(() -> tabela(ed).setValueAt("3.5", 1, 1));
        clicar(ed, "Sair (Exit)");
        responder("certeza?", "Sim (Yes)");
        assertFalse(ed.isShowing());
        // Exit saves before closing, and the case left unset is stored as NaN.
        assertEquals("x\nNaN\n3.5", conteudo(f));

        BDWellarenEditCreate ed2 = abrir(f);
        // Deleting a file other than the open one gets no confirmation here; deleting the open
        // file at 673 asks first and then opens an empty editor.
        clicar(ed2, "Deletar (Delete)");
        arquivo(outro);
        assertFalse(outro.exists());
        clicar(ed2, "Deletar (Delete)");
        arquivo(f);
        responder("certeza?", "Sim (Yes)");
        assertFalse(f.exists());
        assertEquals(1, tabela(janela(BDWellarenEditCreate.class, w -> w != ed2)).getColumnCount());
    }

    @Test
    void acrescentarEDeletarVariaveis() throws Exception {
        File f = criarArquivo(new File(dir, "v.db4o"), 3, true, new Variavel("peso", true));
        BDWellarenEditCreate ed = abrir(f);
        clicar(ed, "Acrescentar Variáveis");
        AddVariaveis novas = janela(AddVariaveis.class, w -> true);
        edt(() -> {
            tabela(novas).setValueAt("raca", 0, 0);
            // raca is marked false and altura is left in the editor; the existing cases get "-"
            // for both new variables.
            tabela(novas).setValueAt(false, 0, 1);
            editando(tabela(novas), 1, 0, "altura");
        });
        clicar(novas, "Prosseguir");
        responder("certeza?", "Sim (Yes)");
        BDWellarenEditCreate ed2 = janela(BDWellarenEditCreate.class, w -> w != ed);
        assertEquals("raca", tabela(ed2).getColumnName(2));
        assertEquals("peso;raca$;altura\n1.0;-;-\n2.0;-;-\n3.0;-;-", conteudo(f));

        clicar(ed2, "Deletar Variáveis");
        DelVar del = janela(DelVar.class, w -> true);
        // Row 0 of the deletion table is peso, so raca becomes column 1 and the remaining cases
        // store empty and NaN.
        edt(() -> tabela(del).setValueAt(true, 0, 1));
        clicar(del, "Ok");
        responder("certeza?", "Sim (Yes)");
        JTable t = tabela(janela(BDWellarenEditCreate.class, w -> w != ed && w != ed2));
        assertEquals(3, t.getColumnCount());
        assertEquals("raca", t.getColumnName(1));
        assertEquals("raca$;altura\n;NaN\n;NaN\n;NaN", conteudo(f));
    }

    @Test
    void acrescentarObservacoesPerguntaAteSerNumero() throws Exception {
        File f = criarArquivo(new File(dir, "c.db4o"), 2, true, new Variavel("x", true));
        BDWellarenEditCreate ed = abrir(f);
        // casos além do último: nada é apagado e os novos seguem o caso 2
        deletar(ed, "5", "9");
        clicar(ed, "Acrescentar Observações");
        // A word is refused and the same prompt comes back until a number is given; the 3 new
        // cases are stored as "-".
        digitar("Entre com número de linhas", "tres");
        digitar("Entre com número de linhas", "3");
        assertEquals("x\n1.0\n2.0\n-\n-\n-", conteudo(f));
    }

    @Test
    void deletarObservacoesRenumeraEMantemOsValoresDeCadaCaso() throws Exception {
        File f = criarArquivo(new File(dir, "d.db4o"), 20, true, new Variavel("x", true));
        BDWellarenEditCreate ed = abrir(f);
        JTable t = tabela(ed);
        deletar(ed, "5", "7");
        // Deleting cases 5 to 7 renumbers the rest: row 4 now shows case 5 with the 8.0 of old
        // case 8.
        assertEquals(8L - 3, t.getValueAt(4, 0));
        assertEquals("8.0", t.getValueAt(4, 1));
        clicar(ed, "Salvar (Save)");
        String[] casos = conteudo(f).split("\n");
        // 17 cases plus the header make 18 lines.
        assertEquals(18, casos.length);
        assertEquals("4.0", casos[4]);
        assertEquals("8.0", casos[5]);
        assertEquals("20.0", casos[17]);

        tecla(t, KeyEvent.VK_END, InputEvent.CTRL_DOWN_MASK);
        // Deleting from the last page writes the file without Save: cases 2 and 3 go, leaving 1.0,
        // 4.0, 8.0 at the start.
        deletar(ed, "2", "3");
        tecla(t, KeyEvent.VK_HOME, InputEvent.CTRL_DOWN_MASK);
        assertTrue(conteudo(f).startsWith("x\n1.0\n4.0\n8.0\n"));
        // The 15 cases left fit in fewer than 17 rows, so the table shrinks.
        assertEquals(15, t.getRowCount());
        assertEquals("20.0", t.getValueAt(14, 1));
    }

    private static void deletar(BDWellarenEditCreate ed, String ini, String fim) throws Exception {
        clicar(ed, "Deletar Observações");
        digitar("observação inicial", ini);
        digitar("observação final", fim);
        responder("certeza?", "Sim (Yes)");
    }

    @Test
    void colarECopiarComoPlanilha() throws Exception {
        File f = criarArquivo(new File(dir, "x.db4o"), 20, false, new Variavel("peso", true), new Variavel("raca", false));
        BDWellarenEditCreate ed = abrir(f);
        // The Paste button only shows a dialog pointing to Ctrl V.
        clicar(ed, "Colar (Paste)");
        responder("CTRL V", "OK");
        JTable t = tabela(ed);
        String texto = "1.5\ttexto\n2.5\toutro";
        edt(() -> {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(texto), null);
            t.changeSelection(0, 1, false, false);
        });
        // The paste at row 0, column 1 fills two rows and two columns.
        tecla(t, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
        // colado da coluna 0 e da última linha: o número do caso e o que passa da tabela ficam
        edt(() -> {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("9\t3.5\tfora\n9\t9"), null);
            t.changeSelection(16, 0, false, false);
        });
        tecla(t, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
        // Pasted from column 0 on the last row of the page, the 9 is skipped because the case
        // number stays, 3.5 and fora fill columns 1 and 2, and the second line falls past the
        // page.
        assertEquals(17L, t.getValueAt(16, 0));
        assertEquals("3.5", t.getValueAt(16, 1));
        assertEquals("fora", t.getValueAt(16, 2));
        clicar(ed, "Salvar (Save)");
        clicar(ed, "Fechar (Close)");
        responder("certeza?", "Sim (Yes)");
        BDWellarenEditCreate ed2 = janela(BDWellarenEditCreate.class, w -> w != ed);
        clicar(ed2, "Abrir (Open)");
        arquivo(f);
        JTable t2 = tabela(ed2);
        // Reopening shows the pasted values were saved.
        assertEquals(1L, t2.getValueAt(0, 0));
        assertEquals(2L, t2.getValueAt(1, 0));
        assertEquals("2.5", t2.getValueAt(1, 1));

        edt(() -> {
            t2.changeSelection(0, 1, false, false);
            // The selection is extended from (0,1) to (1,2), so Ctrl C copies the same block that
            // was pasted, with a tab between columns, a newline between rows, and no trailing
            // newline.
            t2.changeSelection(1, 2, false, true);
        });
        tecla(t2, KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK);
        assertEquals(texto, naEdt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)));
    }
}
