/*
 * Dialog that lists every stored variable of a db4o data file with an unchecked delete box, so the
 * user can pick which ones to remove. The constructor builds the components and then fills the
 * table from the file, so the rows exist before the dialog is shown. Row order follows the order
 * of the Variavel query. Confirming hides the dialog after a yes/no prompt, and a caller blocked
 * in a modal setVisible then reads the checkboxes through getTable. The dialog itself deletes
 * nothing.
 */
package melrerio;

import valtetix.Variavel;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;

import quavero.DBWellarenFile;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class DelVar extends JDialog {
     /**
      * The db argument is handed on to deleteVar, which replaces it by opening nomeDB itself.
      */
     public DelVar(ObjectContainer db,String nomeDB){
         setIconImage(Toolkit.getDefaultToolkit().getImage("lib/Wellaren.gif"));
        initComponents();
        deleteVar(db,nomeDB);
       }

    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        TableVarBancoDados = new JTable();
        SairDoProjBD = new JButton();

        // Closing with the window's own button disposes the dialog and also releases a modal
        // caller, which then reads the boxes as they stand.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Variáveis para remoção (Fields to be removed)");

        jLabel1.setText("Marque a variável para deletar (Check for delete)");

        // The table starts empty; deleteVar adds one row for each stored variable.
        TableVarBancoDados.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Nome da Variável (Field Name)", "Marque para deletar  (Check to dele)"
            }
        ) {
            Class[] types = new Class [] {
                String.class, Boolean.class
            };
            // Names are read-only; only the checkbox column can be edited.
            boolean[] canEdit = new boolean [] {
                false, true
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        TableVarBancoDados.setCellSelectionEnabled(true);
        jScrollPane1.setViewportView(TableVarBancoDados);
        // Columns can be selected only as one contiguous range.
        TableVarBancoDados.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        SairDoProjBD.setText("Ok");
        SairDoProjBD.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                SairDoProjBDActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The table is 571 pixels wide and set 53 from the left edge, with the Ok button placed
        // 286 from the left below it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(53, 53, 53)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 571, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(286, 286, 286)
                        .addComponent(SairDoProjBD, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(165, 165, 165)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(56, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 264, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 37, Short.MAX_VALUE)
                .addComponent(SairDoProjBD)
                .addGap(32, 32, 32))
        );

        pack();
    }
    
    /**
     * Callers read the checkbox choices from this table's model after the dialog is hidden.
     */
    public JTable getTable(){
      return TableVarBancoDados;
       }

     /**
      * Each row's index matches the variable's position in the query. DeleteVar relies on that
      * same order when it maps checked rows back to variables.
      */
     private void deleteVar(ObjectContainer db,String nomeDB){
           
      // Opening and closing once lets db4o create the file if it is missing, before the session
      // that is read.
      db = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), nomeDB);
      db.close();
           
     try{
            db = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), nomeDB);
       ObjectSet reg =  db.queryByExample(Variavel.class);
       int oldNumbVar = reg.size();

    DefaultTableModel model = (DefaultTableModel) TableVarBancoDados.getModel();

       // An empty database adds no rows and leaves the table empty.
       for (int i = 0; i < oldNumbVar; i++){
        Object newRow[] = new Object[2];
        Variavel variavel = (Variavel) reg.get(i);
        newRow[0] = variavel.getNome();
        newRow[1] = false;
        model.insertRow(TableVarBancoDados.getRowCount(), newRow);
       }

     }
           finally{
                // The container is closed before the dialog is shown, so the file is free for the
                // caller to reopen.
                db.close(); //close Db4o
                }

  }

    /**
     * Only "Sim (Yes)" hides the dialog; the caller then reads the checkboxes.
     */
    private void SairDoProjBDActionPerformed(ActionEvent evt) {
        // The chosen index is compared with YES_OPTION, which is 0, the index of Sim in the
        // options array.
        String[] options = {"Sim (Yes)","Não (No)"};
        int opt = JOptionPane.showOptionDialog(null,
                  "Tem certeza? (Are you sure?)",
                  "Prosseguir (Next Step):",
                  JOptionPane.OK_CANCEL_OPTION,
                  JOptionPane.WARNING_MESSAGE,
                  null, options, options[0]);
                if (opt == JOptionPane.YES_OPTION)
                 {
                    setVisible(false);
                    System.gc();
                 }
    }

  /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {

        // pede o arquivo de dados como Arquivo → Abrir; cancelado, nada é mostrado
        EventQueue.invokeLater(new Runnable() {public void run() {
            File fileName = DBWellarenFile.GetDBWellarenFile(true);
            // By operator precedence this reads as non-null && (exists & not directory), so the
            // null check still guards both file calls.
            if (fileName != null && fileName.exists() & !fileName.isDirectory())
                new DelVar(null,fileName.getAbsolutePath()).setVisible(true);}});
    }

    private JButton SairDoProjBD;
    private JTable TableVarBancoDados;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
}
