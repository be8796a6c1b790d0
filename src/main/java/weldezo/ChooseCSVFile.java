/*
 * Shows a modal-capable dialog where the user picks a CSV file to read, its delimiter, whether its
 * first row holds variable names, and a new database file to create. ReadCSVFile shows it modally,
 * and once setVisible(true) returns it reads the results through the four getters. The open and Ok
 * buttons both copy the radio and check box state into the fields. A title-bar close leaves
 * whatever the open button last stored, or the defaults. The file fields stay null until their
 * buttons are used, and ReadCSVFile skips the matching step when they are null.
 */
package weldezo;

import quavero.DBWellarenFile;

import java.io.File;

import javax.swing.ImageIcon;

public class ChooseCSVFile extends javax.swing.JDialog {

    /**
     * CSV file to read, set by the open button; it stays null until that button is clicked.
     */
    private File fileName = null;
    /**
     * Database file to be created, set by the New File button; while it is null, ReadCSVFile
     * stores nothing.
     */
    private File dbFileName = null;
    /**
     * True when the CSV's first row holds variable names rather than data; it stays false until a
     * handler copies the check box state.
     */
    private boolean isdataLogger;
    /**
     * Delimiter that ReadCSVFile splits each line on. It defaults to ";" to match the preselected
     * semicolon button.
     */
    private String separador = ";";

    /**
     * Creates new form ChooseCSVFile
     */
    public ChooseCSVFile() {
        // Wellaren.GIF is loaded as a class-path resource next to this class; if it is absent,
        // getResource returns null and the ImageIcon constructor throws.
        ImageIcon image = new ImageIcon(getClass().getResource("Wellaren.GIF"));
        // The icon is set before initComponents, so it is in place before pack sizes the window.
        setIconImage(image.getImage());
        // Builds every widget and layout; the handlers below assume these fields exist, so nothing
        // may touch them before this call.
        initComponents();
    }

    public File getFileName() {
        return fileName;
    }

    public File getdbFileName() {
        return dbFileName;
    }

    /**
     * Returns ";", "," or a tab. ReadCSVFile passes it to String.split as a regex, and none of the
     * three is a regex metacharacter, so each matches literally.
     */
    public String getSeparador() {
        return separador;
    }

    public boolean getDataLogger() {
        return isdataLogger;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        nomeFileLabel = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        btSc = new javax.swing.JRadioButton();
        btC = new javax.swing.JRadioButton();
        btT = new javax.swing.JRadioButton();
        jButton2 = new javax.swing.JButton();
        chDataLogger = new javax.swing.JCheckBox();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        dbLabel = new javax.swing.JLabel();

        // A title-bar close disposes the dialog, which also ends a modal setVisible wait. The
        // getters still return the fields as the handlers last set them.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Wellaren - Arquivo CSV (CSV  File)");
        // Only the 200,200 position matters here; pack at the end replaces the zero width and
        // height.
        setBounds(new java.awt.Rectangle(200, 200, 0, 0));

        jLabel1.setText("Abra o arquivo CSV (Comma-Separated Values) - Open the CSV File");

        jButton1.setText("Abrir Arquivo CSV (Open CSV File)");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        nomeFileLabel.setText("Arquivo (File): Null");

        // Joining the group makes the three buttons mutually exclusive; selecting one clears the
        // others.
        buttonGroup1.add(btSc);
        // All three delimiter buttons share buttonGroup1 and this one starts selected, so exactly
        // one is always selected and the else-if chains in the handlers always assign separador.
        btSc.setSelected(true);
        btSc.setText("Separador (delimiter): ;  (ponto e vírgula - semicolon)");

        buttonGroup1.add(btC);
        btC.setText("Separador (delimiter): , (vírgula - comma)");

        buttonGroup1.add(btT);
        btT.setText("Separador (delimiter): Tab");

        // The panel stacks the three delimiter buttons vertically, indented 16 pixels from its
        // left edge.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btC)
                    .addComponent(btT)
                    .addComponent(btSc))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btSc)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btC)
                .addGap(3, 3, 3)
                .addComponent(btT)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Ok is the normal way to finish; its handler hides the dialog so the caller's modal wait
        // returns.
        jButton2.setText("Ok");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        chDataLogger.setText("Nome das Variáveis na Primeira Linha (check for a datalogger file)");

        jLabel2.setText("Marcar para arquivo com nome das variáveis na primeira linha");

        jLabel3.setText("Check for CSV with variable names at first row (datalogger)");

        jLabel4.setText("Esccolha o nome e diretório do arquivo a ser criado (Choose the path and the new file name):");

        jButton3.setText("Novo Arquivo (New File)");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        dbLabel.setText("Arquivo (File): null");

        // Main layout: title, open button and file label, then the panel beside the header check
        // box, then the new-file row and Ok at the bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(nomeFileLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 884, Short.MAX_VALUE))
                        .addComponent(jButton1, javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 258, Short.MAX_VALUE)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel2)
                                .addComponent(chDataLogger)
                                .addComponent(jLabel3)))
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addGap(228, 228, 228)
                            .addComponent(jLabel1))
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addGap(358, 358, 358)
                            .addComponent(jButton2))
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jLabel4)))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jButton3)
                        .addGap(18, 18, 18)
                        .addComponent(dbLabel)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(11, 11, 11)
                .addComponent(jButton1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(nomeFileLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(3, 3, 3)
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chDataLogger)
                        .addGap(75, 75, 75))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 31, Short.MAX_VALUE)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jButton3)
                    .addComponent(dbLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addContainerGap())
        );

        // Sizes the window to the preferred sizes of the layout, overriding the zero size given by
        // setBounds.
        pack();
    }// </editor-fold>//GEN-END:initComponents

  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    // Passing true, unlike the false used for the new database file, asks DBWellarenFile for the
    // CSV file to read; the label then shows its full path.
    fileName = DBWellarenFile.GetDBWellarenFile(true);
    nomeFileLabel.setText("Arquivo (File): " + fileName.getAbsolutePath());
    // The delimiter and header flag are also captured here. A dialog closed from the title bar
    // after choosing the file still reports the settings shown at that moment.
    if (btSc.isSelected()) {
      separador = ";";
    } else if (btC.isSelected()) {
      separador = ",";
    } else if (btT.isSelected()) {
      separador = "\t";
    }
    // Copied together with the delimiter, so both reflect the same moment.
    isdataLogger = chDataLogger.isSelected();
  }//GEN-LAST:event_jButton1ActionPerformed

  private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
    // Reading the buttons again on Ok means changes made after the file was chosen still take
    // effect, e.g. switching to comma makes separador ",".
    if (btSc.isSelected()) {
      separador = ";";
    } else if (btC.isSelected()) {
      separador = ",";
    } else if (btT.isSelected()) {
      separador = "\t";
    }
    isdataLogger = chDataLogger.isSelected();
        // Hiding, rather than disposing, ends the caller's modal setVisible(true) while keeping
        // the fields readable; ReadCSVFile disposes the dialog itself when it finishes.
        this.setVisible(false);
    System.gc();
  }//GEN-LAST:event_jButton2ActionPerformed

  private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
  // false asks DBWellarenFile for a save-style target; ReadCSVFile deletes an existing file only
  // after confirmation.
  dbFileName = DBWellarenFile.GetDBWellarenFile(false);
          // Shows the chosen target path. The file is only created later, when ReadCSVFile opens
          // it with db4o.
          dbLabel.setText("Arquivo (File): " + dbFileName.getAbsolutePath());
  }//GEN-LAST:event_jButton3ActionPerformed

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    /* Create and display the form */
    java.awt.EventQueue.invokeLater(new Runnable() {
      public void run() {
        // Run this way, the dialog is not modal, so nothing reads its fields; it only displays the
        // form.
        new ChooseCSVFile().setVisible(true);
      }
    });
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JRadioButton btC;
  /**
   * Selects ";" as the delimiter.
   */
  private javax.swing.JRadioButton btSc;
  /**
   * Selects a tab as the delimiter.
   */
  private javax.swing.JRadioButton btT;
  private javax.swing.ButtonGroup buttonGroup1;
  /**
   * Sets isdataLogger: first row holds variable names.
   */
  private javax.swing.JCheckBox chDataLogger;
  private javax.swing.JLabel dbLabel;
  /**
   * Opens the CSV file chooser.
   */
  private javax.swing.JButton jButton1;
  private javax.swing.JButton jButton2;
  /**
   * Chooses the new database file.
   */
  private javax.swing.JButton jButton3;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JLabel nomeFileLabel;
  // End of variables declaration//GEN-END:variables
}
