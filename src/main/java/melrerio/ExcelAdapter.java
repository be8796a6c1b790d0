package melrerio;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Ctrl C and Ctrl V on a table, in the form a spreadsheet uses on the system clipboard: columns
 * separated by tabs and one line per row. Pasting starts at the selected cell and fills only the
 * cells the table lets the user edit, never past its last row or column.
 */
public class ExcelAdapter {

    private final JTable tabela;

    public ExcelAdapter(JTable tabela) {
        this.tabela = tabela;
        // The WHEN_FOCUSED map is consulted first, so these replace the table's own Ctrl C and
        // Ctrl V while it has focus.
        tabela.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), "copiarCelulas");
        tabela.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK), "colarCelulas");
        tabela.getActionMap().put("copiarCelulas", new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                copiar();
            }
        });
        tabela.getActionMap().put("colarCelulas", new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                colar();
            }
        });
    }

    // copia as células selecionadas para a área de transferência
    private void copiar() {
        // Every selected row is crossed with every selected column, in view indices. Rows {0,1}
        // and columns {1,2} give "a\tb\nc\td", with no newline at the end.
        int[] linhas = tabela.getSelectedRows();
        int[] colunas = tabela.getSelectedColumns();
        StringBuilder texto = new StringBuilder();
        for (int i = 0; i < linhas.length; i++) {
            if (i > 0) {
                texto.append("\n");
            }
            for (int j = 0; j < colunas.length; j++) {
                if (j > 0) {
                    texto.append("\t");
                }
                Object valor = tabela.getValueAt(linhas[i], colunas[j]);
                texto.append(valor == null ? "" : valor.toString());
            }
        }
        StringSelection selecao = new StringSelection(texto.toString());
        // The selection is its own owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selecao, selecao);
    }

    // cola o texto da área de transferência a partir da célula selecionada
    private void colar() {
        int linhaIni = tabela.getSelectedRow();
        int colunaIni = tabela.getSelectedColumn();
        // With no cell selected, nothing is pasted.
        if (linhaIni < 0 || colunaIni < 0) {
            return;
        }
        Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
        String texto;
        try {
            // Clipboard content that is not text is logged and nothing is pasted.
            texto = (String) clip.getData(DataFlavor.stringFlavor);
        } catch (Exception ex) {
            Logger.getLogger(ExcelAdapter.class.getName()).log(Level.WARNING, null, ex);
            return;
        }
        // o editor aberto na célula não deve sobrescrever o valor colado
        if (tabela.isEditing()) {
            tabela.getCellEditor().cancelCellEditing();
        }
        // split drops trailing empty strings, so the newline a spreadsheet puts at the end adds no
        // empty row.
        String[] linhas = texto.split("\n");
        for (int i = 0; i < linhas.length && linhaIni + i < tabela.getRowCount(); i++) {
            // \r goes for CRLF text. The -1 limit keeps trailing empty cells, so "a\t" writes ""
            // into the second cell.
            String[] valores = linhas[i].replace("\r", "").split("\t", -1);
            for (int j = 0; j < valores.length && colunaIni + j < tabela.getColumnCount(); j++) {
                if (tabela.isCellEditable(linhaIni + i, colunaIni + j)) {
                    // Cells are set as String. Turning the text into a number is left to the
                    // table's model.
                    tabela.setValueAt(valores[j], linhaIni + i, colunaIni + j);
                }
            }
        }
    }
}
