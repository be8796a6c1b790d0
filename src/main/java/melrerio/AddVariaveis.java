/*
 * Input form where the user types new field names and marks each one as real (checked) or text
 * (unchecked). The table starts with 25 empty rows, all checked, and the add button appends more.
 * The confirm button commits any open edit and, after a yes/no prompt, hides the dialog. A caller
 * blocked in setVisible(true) can then read the rows through getTable. The dialog itself stores
 * nothing; reading and saving the rows is done by whoever shows it.
 */
package melrerio;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog is hidden rather than disposed on confirmation, so the table model stays readable by
 * the caller afterwards.
 */
public class AddVariaveis extends JDialog {

    public AddVariaveis() {
        // The icon path is relative to the working directory, so it resolves only when the program
        // runs from the folder that holds lib.
        setIconImage(Toolkit.getDefaultToolkit().getImage("lib/Wellaren.gif"));
        initComponents();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jScrollPane1 = new JScrollPane();
        TableVarBancoDados = new JTable();
        AddLine = new JToggleButton();
        SairDoProjBD = new JButton();

        // Closing with the window's own button disposes the dialog, which also ends a modal
        // caller's wait. AddVar then reads the rows as they stand.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel1.setText("Digite o nome da nova variável e somente desmarque o tipo, se for texto");

        jLabel2.setText("Type the name of the new field, and choose its type (real or text, checked for real)");

        jLabel3.setText("Se precisar, clique em acrescentar variável (if you need more fields, click in Add Variate)");

        // Each of the 25 starting rows has a null name, which the reader skips, and a true type,
        // so new fields default to real.
        TableVarBancoDados.setModel(new DefaultTableModel(
            new Object [][] {
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)},
                {null, new Boolean(true)}
            },
            new String [] {
                "Nome da Variável (Field Name)", "Tipo campo (Real Field)"
            }
        ) {
            // Declaring the second column as Boolean makes JTable draw and edit it as a checkbox
            // instead of as text.
            Class[] types = new Class [] {
                String.class, Boolean.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Cell selection lets single cells, rather than whole rows, be selected and edited.
        TableVarBancoDados.setCellSelectionEnabled(true);
        jScrollPane1.setViewportView(TableVarBancoDados);

        AddLine.setText("Acrescentar Variável (Add Variate)");
        AddLine.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                AddLineActionPerformed(evt);
            }
        });

        SairDoProjBD.setText("Prosseguir (Next Step)");
        SairDoProjBD.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                SairDoProjBDActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Gaps are in pixels. The table is 571 wide and starts 53 from the left edge, and the
        // parallel gap of 670 sets the preferred overall width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 670, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(113, 113, 113)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(jLabel2)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(89, 89, 89)
                        .addComponent(AddLine)
                        .addGap(63, 63, 63)
                        .addComponent(SairDoProjBD, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(53, 53, 53)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 571, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(140, 140, 140)
                        .addComponent(jLabel1)))
                .addContainerGap(46, Short.MAX_VALUE))
        );
        // From top to bottom the layout holds the three labels, the table at 218 pixels high, and
        // then both buttons aligned on one baseline; 398 is the preferred overall height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 398, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addGap(19, 19, 19)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(AddLine)
                    .addComponent(SairDoProjBD))
                .addContainerGap(40, Short.MAX_VALUE))
        );

        // pack sizes the dialog to the preferred sizes given by the layout.
        pack();
    }

    /**
     * New rows go at the end with an empty name, which the reader's blank check skips unless the
     * user types something, and they start checked as real.
     */
    private void AddLineActionPerformed(ActionEvent evt) {
        DefaultTableModel model = (DefaultTableModel) TableVarBancoDados.getModel();
        model.insertRow(TableVarBancoDados.getRowCount(), new Object[]{"", true });
    }

    private void SairDoProjBDActionPerformed(ActionEvent evt) {
        // A name still being typed is committed first, so the caller reads it from the model.
        if (TableVarBancoDados.isEditing()) TableVarBancoDados.getCellEditor().stopCellEditing();
        // With custom options the returned value is the index of the chosen button, so Sim is 0,
        // the same as YES_OPTION; closing the prompt returns CLOSED_OPTION instead.
        String[] options = {"Sim (Yes)","Não (No)"};
        int opt = JOptionPane.showOptionDialog(null,
                  "Tem certeza? (Are you sure?)",
                  "Prosseguir (Next Step):",
                  JOptionPane.OK_CANCEL_OPTION,
                  JOptionPane.WARNING_MESSAGE,
                  null, options, options[0]);
                // Only "Sim (Yes)" hides the dialog; "Não" or closing the prompt leaves it open.
                if (opt == JOptionPane.YES_OPTION)
                 {
                    setVisible(false);
                    System.gc();
                 }
    }

    /**
     * Gives callers the live table, whose model holds what the user typed.
     */
    public JTable getTable(){
      return TableVarBancoDados;
       }

  /**
    * @param args the command line arguments
    */

    public static void main(String args[]) {

        // Shows the form on its own on the event thread; with no caller, nothing reads or stores
        // the rows.
        EventQueue.invokeLater(new Runnable() {public void run() {new AddVariaveis().setVisible(true);}});
    }

    private JToggleButton AddLine;
    private JButton SairDoProjBD;
    /**
     * This is the table that callers reach through getTable.
     */
    private JTable TableVarBancoDados;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;

}
