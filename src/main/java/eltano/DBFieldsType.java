/*
 * Shows a dialog where the user types field names, marks each as real (checked) or text
 * (unchecked), and sets how many records to create. The table starts with 25 rows, each with a
 * null name and a true type, and "Add Variate" appends more rows. The record-count field is
 * checked when it loses focus and again on "Next Step": a positive number updates the public
 * nrecords, and bad input restores the last accepted text. "Next Step" commits any open cell edit,
 * asks for confirmation and only hides the dialog, so the code that showed it can still read
 * getTable() and nrecords.
 */
package eltano;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class DBFieldsType extends javax.swing.JDialog 
{          public long nrecords = 20;
           /**
            * Last accepted text of the record-count field; it is put back on invalid input and
            * whenever the field gains focus.
            */
           private String oldText ="20";

    public DBFieldsType() 
    {
        // The icon is loaded as a classpath resource beside this class, so the image file must be
        // packaged next to it for construction to succeed.
        Image iconImage = new ImageIcon(this.getClass().getResource("Wellaren.GIF")).getImage();
        this.setIconImage(iconImage);
        initComponents();
    }

    
    @SuppressWarnings("unchecked")
    private void initComponents()
    {                                                               
        AddLine = new JToggleButton();
        SairDoProjBD = new JButton();
        jScrollPane1 = new JScrollPane();
        TableVarBancoDados = new JTable();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        nRecTextField = new JTextField();
        jLabel4 = new JLabel();

        // The window's close button is ignored; only a confirmed "Next Step" hides the dialog,
        // which is what lets a modal caller's setVisible(true) return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Wellaren: Seleção de Variáveis");
        setIconImages(getIconImages());
        // windowActivated fires on every activation, not just the first, so the dialog is
        // re-centred and cell (0,0) reselected each time it regains focus.
        addWindowListener(new java.awt.event.WindowAdapter() 
        {
            public void windowActivated(java.awt.event.WindowEvent evt) 
            {
                formWindowActivated(evt);
            }
        });
       
        // A toggle button is used, but the handler appends a row on every click whatever its
        // selected state.
        AddLine.setText("Acrescentar Variável (Add Variate)");
        AddLine.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AddLineActionPerformed(evt);
            }
        });

        SairDoProjBD.setText("Prosseguir (Next Step)");
        SairDoProjBD.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                SairDoProjBDActionPerformed(evt);
            }
        });

        // Rows with a null name are skipped by BDManipular.VerificaInconsistencias, so unused rows
        // among these 25 create no variables.
        TableVarBancoDados.setModel(new javax.swing.table.DefaultTableModel( new Object[][] 
        {   
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)},
           {null,new Boolean(true)}
        },
          new String [] 
          {
        	    "Nome da Variável (Field Name)", "Tipo campo (Real Field)"
          }   
        ) 
        {
               // The column classes make JTable draw column 1 as a checkbox and column 0 as a text
               // cell; index 0 is the name and index 1 the real/text flag.
               Class[] types = new Class [] 
               {
                  String.class,
                  Boolean.class
               };

               public Class getColumnClass(int columnIndex) 
               {
                  // Only indexes 0 and 1 are valid, matching the two column headers.
                  return types [columnIndex];
               }
        });
     
        TableVarBancoDados.setCellSelectionEnabled(true);
        jScrollPane1.setViewportView(TableVarBancoDados);
        
        // Column selection is limited to one contiguous range, while setCellSelectionEnabled lets
        // single cells be picked.
        TableVarBancoDados.getColumnModel().getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        
        jLabel1.setText("Digite o nome da variável e somente desmarque o tipo, se for texto");

        jLabel2.setText("Type the name of each field, and choose its type (real or text, checked for real)");

        jLabel3.setText("Se precisar, clique em acrescentar variável (if you need more fields, click in Add Variate)");

        // Initial text equals oldText and nrecords, so leaving the field unchanged keeps 20
        // records.
        nRecTextField.setText("20");
        nRecTextField.addFocusListener(new java.awt.event.FocusListener() 
        {
            public void focusLost(java.awt.event.FocusEvent evt) 
            {
                nRecTextFieldFocusLost(evt);
            }
            public void focusGained(java.awt.event.FocusEvent evt) 
            {
                nRecTextFieldFocusGained(evt);
            }
        });

        jLabel4.setText("Número de registros (linhas) - (Record number - rows)");

        // Gaps and the scroll pane size (571 wide, 218 high) are fixed, and the caller makes the
        // dialog non-resizable.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(81, 81, 81)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(AddLine)
                            .addComponent(jLabel4))
                        .addGap(29, 29, 29)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(nRecTextField)
                            .addComponent(SairDoProjBD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(67, 67, 67)
                        .addComponent(jLabel3))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 571, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(113, 113, 113)
                        .addComponent(jLabel1))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(80, 80, 80)
                        .addComponent(jLabel2)))
                .addContainerGap(49, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addGap(11, 11, 11)
                .addComponent(jLabel3)
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(AddLine)
                    .addComponent(SairDoProjBD))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(nRecTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog to the layout's preferred sizes before it is shown.
        pack();
    }
                                                   

    private void AddLineActionPerformed(java.awt.event.ActionEvent evt) 
    {                                        
       // The cast holds because initComponents installs a DefaultTableModel subclass.
       DefaultTableModel model = (DefaultTableModel)TableVarBancoDados.getModel();
       // Inserting at the current row count appends at the end; the new name is "" which isVazio
       // treats as blank, so an untouched added row is ignored.
       model.insertRow(TableVarBancoDados.getRowCount(), new Object[]{"",true });
    }                                       
    
    /**
     * Returns the live table rather than a copy, so values the user entered are read directly from
     * its model.
     */
    public JTable getTable()
    {
       return TableVarBancoDados;
    }

/**
 * Parses the field into nrecords. For example, "50" gives nrecords 50 and oldText "50"; "-3" or
 * "0" silently restores the previous text; "abc" or a value too large for a long shows a warning
 * and restores it. Empty text leaves nrc at its default, so nrecords becomes 20 and oldText
 * becomes "".
 */
public void ValidaNumero(JTextField Numero)
{
    // Default used only when the field is empty.
    long nrc =20;
    
    if( Numero.getText().length() != 0 )
    {
       try
       {
          nrc = Long.parseLong(Numero.getText());
          // Zero and negative counts are rejected without a message, keeping the previous count.
          if( nrc <=0 )
          {
             nrc = nrecords;
             Numero.setText(oldText);
          }
       }
       catch( NumberFormatException ex )
       {
          JOptionPane.showMessageDialog( null, "Formato inválido do número de registros! (Invalid format of record number!)", 
                                               "Mensagem de erros! (Errors message!)", JOptionPane.WARNING_MESSAGE );
          nrc = nrecords;
          Numero.setText(oldText);
          // Focus is returned to the field so the user can correct it; the focusGained handler
          // then writes oldText again, which is already in place.
          Numero.grabFocus();
       }
    }
    // oldText is taken from the field after any restoration, so it always holds text that produced
    // the current nrecords.
    nrecords = nrc;
    oldText = Numero.getText();
 }//end ValidaNumero


    private void SairDoProjBDActionPerformed(ActionEvent evt) 
    {                                             
        // Validated here as well, so nrecords matches the field text at the moment the dialog is
        // about to close.
        ValidaNumero( nRecTextField );
        // A name still being typed is committed first, so the caller reads it from the model.
        if( TableVarBancoDados.isEditing() ) TableVarBancoDados.getCellEditor().stopCellEditing();
       
        Object[] options = {"Sim (Yes)", "Não (No)"};

        // With custom options the result is the chosen index; YES_OPTION is 0, the first option
        // "Sim (Yes)". "Não" or closing the prompt leaves the dialog open.
        int opt = JOptionPane.showOptionDialog( null, "Tem certeza? (Are you sure?)", "Prosseguir (Next Step):",
                                                JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
        if( opt == JOptionPane.YES_OPTION )
        {
           // The dialog is hidden, not disposed; for a modal dialog this returns control to the
           // code that showed it, which then reads the table.
           setVisible(false);
           System.gc();    
        }
    }                                            

    private void formWindowActivated(java.awt.event.WindowEvent evt)
    {                                     
       setLocationRelativeTo( null );
       // Passing false, false replaces any selection with just the first name cell.
       TableVarBancoDados.changeSelection( 0, 0, false, false );
       TableVarBancoDados.requestFocus();
    }                                    

    private void nRecTextFieldFocusLost(java.awt.event.FocusEvent evt)
    {                                        
       ValidaNumero( nRecTextField );
    }                                       

    /**
     * Replaces whatever is shown with the last accepted value when the field gains focus.
     */
    private void nRecTextFieldFocusGained(java.awt.event.FocusEvent evt)
    {                                          
       nRecTextField.setText( oldText );
    }                                         

    
    /**
     * Shows the dialog on the event dispatch thread for standalone use; here it is not modal and
     * nothing reads the result.
     */
    public static void main(String args[]) 
    {
        java.awt.EventQueue.invokeLater(new Runnable() 
        {
            public void run()
            {
                new DBFieldsType().setVisible(true);
            }
        });
    }

    private JToggleButton AddLine;
    private JButton SairDoProjBD;
    private JTable TableVarBancoDados;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JTextField nRecTextField;
}
