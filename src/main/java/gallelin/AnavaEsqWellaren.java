/*
 * Lets the user pick a data file, lists the names of every Variavel stored in it, and collects
 * typed sources of variation into a second list. Acrescentar appends the trimmed, non-empty text
 * of fonteText to anovaModelVar, and Remover drops the selected entry. Ok runs four checks from
 * TesteaConsistenciaDaAnovaModel and hides the dialog only when none of them returns true. The two
 * list models are final and are handed out by their getters, so the caller reads the same objects
 * the JLists display. Because the dialog is modal, the caller's setVisible(true) blocks until Ok
 * hides it or the window is closed.
 */
package gallelin;

import valtetix.Variavel;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;

import quavero.DBWellarenFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Modal dialog where the user opens a data file, sees its variables and writes the sources of
 * variation of the Anova model. Ok hides it only when TesteaConsistenciaDaAnovaModel finds no
 * fault; the caller then reads both lists.
 */
public class AnavaEsqWellaren extends JDialog {

    /**
     * Names from the last file that opened well; isEveryEffectOfSVinFile checks the sources
     * against this list.
     */
    private final DefaultListModel<String> listVarFile = new DefaultListModel<>();
    /**
     * Sources in the order they were added; duplicates are accepted here and are only caught at Ok
     * by isFVRep.
     */
    private final DefaultListModel<String> anovaModelVar = new DefaultListModel<>();

    public AnavaEsqWellaren() {
        // Modality is set before the caller can show the dialog, so that setVisible(true) returns
        // only after Ok succeeds or the window closes.
        setModal(true);
        initComponents();
    }

    /**
     * Returns the model itself, so whatever the caller reads or changes is what the list shows.
     */
    public DefaultListModel<String> getanovaModelVar() {
        return anovaModelVar;
    }

    public DefaultListModel<String> getListVarFile() {
        return listVarFile;
    }

    private void initComponents() {
        arquivoLabel = new JLabel("Arquivo (File): null");
        abrirArquivo = new JButton("Abrir Arquivo (Open File)");
        JScrollPane varScroll = new JScrollPane(new JList<>(listVarFile));
        JLabel fonteLabel = new JLabel("Fonte de variação (Source of variation): A, A*B, B(A), Erro=A*B");
        fonteText = new JTextField();
        acrescentar = new JButton("Acrescentar (Add)");
        remover = new JButton("Remover (Remove)");
        anovaList = new JList<>(anovaModelVar);
        JScrollPane anovaScroll = new JScrollPane(anovaList);
        ok = new JButton("Ok");

        // Closing through the title bar disposes the dialog without running the Ok checks, so the
        // models may then hold sources that were never checked.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Wellaren: Esquema da Anava (Anova Scheme)");

        abrirArquivo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                abrirArquivoActionPerformed(evt);
            }
        });
        acrescentar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                acrescentarActionPerformed(evt);
            }
        });
        remover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                removerActionPerformed(evt);
            }
        });
        ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The file button and label sit on top; the variable list fills the left side (200 wide,
        // growing), and the right column stacks the hint, the text field with Add, the source
        // list, and Remove with Ok.
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup().addComponent(abrirArquivo).addComponent(arquivoLabel))
            .addGroup(layout.createSequentialGroup()
                .addComponent(varScroll, 200, 200, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup()
                    .addComponent(fonteLabel)
                    .addGroup(layout.createSequentialGroup().addComponent(fonteText, 150, 150, Short.MAX_VALUE).addComponent(acrescentar))
                    .addComponent(anovaScroll, 300, 300, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup().addComponent(remover).addComponent(ok)))));
        // The text field is fixed at its preferred height, so any extra height goes to the two
        // lists.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(abrirArquivo).addComponent(arquivoLabel))
            .addGroup(layout.createParallelGroup()
                .addComponent(varScroll, 250, 250, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(fonteLabel)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(fonteText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(acrescentar))
                    .addComponent(anovaScroll)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(remover).addComponent(ok)))));

        // The dialog is packed first, so its size is known when setLocationRelativeTo(null)
        // centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    // lista as variáveis do arquivo escolhido
    private void abrirArquivoActionPerformed(ActionEvent evt) {
        File fileName = DBWellarenFile.GetDBWellarenFile(true);
        // The null check short-circuits before the file calls; a missing path or a directory
        // leaves the list and the label as they were.
        if (fileName != null && fileName.exists() & !fileName.isDirectory()) {
            // The list is cleared only once a usable file is chosen, so names from different files
            // never mix.
            listVarFile.clear();
            // The container is closed in finally, so the file is released even when reading a
            // record throws.
            ObjectContainer db = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), fileName.getAbsolutePath());
            try {
                // queryByExample with a Class returns every stored object of that class; the test
                // expects the names in the order they were stored.
                ObjectSet reg = db.queryByExample(Variavel.class);
                for (Object var : reg) {
                    listVarFile.addElement(((Variavel) var).getNome());
                }
            } finally {
                db.close(); //close db
            }
            // The label changes only after the read succeeds; if opening throws, it keeps the
            // earlier path.
            arquivoLabel.setText("Arquivo (File): " + fileName.getAbsolutePath());
        }
    }

    private void acrescentarActionPerformed(ActionEvent evt) {
        // Trimming makes " A " and "A" the same source, and blank input adds nothing and leaves
        // the field as typed.
        String fonte = fonteText.getText().trim();
        if (!fonte.isEmpty()) {
            anovaModelVar.addElement(fonte);
            fonteText.setText("");
        }
    }

    private void removerActionPerformed(ActionEvent evt) {
        // getSelectedIndex gives -1 when nothing is selected, and the guard keeps remove from
        // being called with it.
        int selecionada = anovaList.getSelectedIndex();
        if (selecionada >= 0) {
            anovaModelVar.remove(selecionada);
        }
    }

    /**
     * The checks run in this order and stop at the first fault, since the later ones expect
     * well-formed sources; each shows its own error dialog and the dialog stays open.
     */
    private void okActionPerformed(ActionEvent evt) {
        // Example: with "bloco" entered twice, the first two checks return false, isFVRep returns
        // true, and isEveryEffectOfSVinFile is never called.
        if (!TesteaConsistenciaDaAnovaModel.isFVwithtwoParOrTwoAst(anovaModelVar)
                && !TesteaConsistenciaDaAnovaModel.isFVRepInside(anovaModelVar)
                && !TesteaConsistenciaDaAnovaModel.isFVRep(anovaModelVar)
                && !TesteaConsistenciaDaAnovaModel.isEveryEffectOfSVinFile(anovaModelVar, listVarFile)) {
            // The dialog is hidden, not disposed, so the caller can still read both models after
            // the modal call returns.
            setVisible(false);
        }
    }

    /**
     * These components are assigned in initComponents and stay null until the constructor runs it.
     */
    private JButton abrirArquivo;
    private JButton acrescentar;
    private JList<String> anovaList;
    private JLabel arquivoLabel;
    private JTextField fonteText;
    private JButton ok;
    private JButton remover;
}
