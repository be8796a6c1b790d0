/*
 * Swing dialog that shows and edits cases stored in a db4o file as a spreadsheet: column 0 shows
 * each case's number, every further column is one Variavel, and each cell is the Registro of the
 * Observacao that links that case and variable. Only a window of up to 17 consecutive cases,
 * regIni through regFim, is in the table at once. Key handlers save the visible rows, move the
 * window and refill the rows. Database methods open the file named by nomeDB, work, and close it
 * in a finally block, so no container stays open between actions. Saving maps table row i to case
 * regIni + i, so the visible rows must be saved before regIni changes. Opening or creating a file,
 * and adding or deleting variables, hand over to a fresh dialog that reloads the file from case 1.
 */
package melrerio;

import valtetix.BDManipular;
import valtetix.Observacao;
import valtetix.Registro;
import valtetix.Variavel;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;
import com.db4o.config.EmbeddedConfiguration;
import com.db4o.ext.Db4oIOException;
import com.db4o.query.Predicate;
import com.db4o.query.Query;
import com.db4o.ta.TransparentActivationSupport;

import weldezo.ReadCSVFile;
import weldezo.WriteCSVFile;

import quavero.DBWellarenFile;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * The modal flag is passed on to JDialog. Whenever a different file or a changed set of variables
 * must be shown, the handlers build a new instance and dispose this one rather than resetting it.
 */
public class BDWellarenEditCreate extends javax.swing.JDialog {

    /**
     * Last container opened on nomeDB. Each method here that opens one closes it in a finally
     * block, so between actions this holds a closed container. Being non-null is what the save,
     * case and variable actions test to know that a file has been loaded.
     */
    private ObjectContainer db;
    /**
     * After the constructor this is the table's own model, the one whose first column is
     * read-only; rows and columns are added and cleared through it.
     */
    private DefaultTableModel model;
    /**
     * Absolute path of the db4o file. It stays null until a file is opened or created, and the
     * exit and close handlers skip their close call while it is null.
     */
    private String nomeDB;
    /**
     * Raised by getObj1Value when a numeric cell fails to parse, returned by validaTabelaDados and
     * cleared by salvaTabelaDados after the summary warning.
     */
    private boolean hasError;
    /**
     * Static, so all dialogs share it; deepUpdateAndDelete replaces it with a new configuration
     * object before each open that uses it.
     */
    public static EmbeddedConfiguration config;
    /**
     * First case number in the window, 1-based; table row 0 shows and saves this case.
     */
    private int regIni;
    /**
     * Last case number in the window, inclusive, kept at most numRecBD. With zero cases it is 0
     * and the window holds nothing.
     */
    private int regFim;
    /**
     * Number of cases, counted as the observations of the first variable. The add and remove case
     * handlers update it by arithmetic instead of recounting.
     */
    private int numRecBD;
    /**
     * Cell selected when a navigation key went down, stored by TableDataWellarenKeyPressed so the
     * release handler sees the position before the table moved its selection. The Up arrow branch
     * of the release handler reads the row again instead.
     */
    private int row;
    private int column;
    /**
     * Rows per window. Example: with 40 cases the first window is cases 1..17 and the last is
     * 24..40; with 10 cases every window is 1..10.
     */
    private final int jumpReg = 17;

    /** Creates new form BDWellarenEditCreate */
    public BDWellarenEditCreate(java.awt.Frame parent, boolean modal) {

        // The icon and components are set up before any file is named; the table starts empty with
        // only the plot column.
        super(parent, modal);

        // ícone da janela
        ImageIcon image = new ImageIcon(getClass().getResource("Wellaren.GIF"));
        setIconImage(image.getImage());

        initComponents();
        nomeDB = null;
        db=null;

        // permite editar a tabela, exceto a primeira coluna
        TableDataWellaren.setModel(new DefaultTableModel() {

            @Override
            public boolean isCellEditable(int row, int col) {
                if (col == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        });

        // The cast holds because the model just set is an anonymous DefaultTableModel subclass.
        model = (DefaultTableModel) TableDataWellaren.getModel();
        // fundo header tabela amarelo
        TableDataWellaren.getTableHeader().setBackground(Color.yellow);
        // Deixa as colunas no lugar!
        TableDataWellaren.getTableHeader().setReorderingAllowed(false);
        // primeira coluna: número da parcela
        model.addColumn("Parcela (Plot)");

        // permite copiar e colar na tabela a partir do Ctrl C e Ctrl V
        new ExcelAdapter(TableDataWellaren);

        // centraliza janela
        setLocationRelativeTo(null);

        // inicializar nome do arquivo
        jLabel1.setText("Arquivo: " + nomeDB);

        // No save has failed yet for this dialog.
        hasError = false;
    }

    /**
     * Stores the given container as the one the null checks and close calls use.
     */
    public void setDB( ObjectContainer db) {
        this.db = db;
    }

    public ObjectContainer getDB() {
        return db;
    }

    /**
     * Only records the path and updates the label. Nothing is loaded until regIni, regFim and
     * numRecBD are set and povoaTabelaDados runs, the order every opening handler follows.
     */
    public void setNomeDB(String nomeDB) {
        this.nomeDB = nomeDB;
        jLabel1.setText("Arquivo: " + nomeDB);
    }

    public String getNomeDB() {
        return nomeDB;
    }

    /**
     * Needs nomeDB set, since it opens that file with the configuration from deepUpdateAndDelete
     * and closes it before returning. A file without any Variavel gives 0.
     */
    private int getNumRecBD()
    {
        int n = 0;
        
        // atualiza e deleta registros encadeados
        deepUpdateAndDelete();
        
        // abre banco db4o
        db = Db4oEmbedded.openFile(config, nomeDB);
        try {
            // retrieve all Variaveis saved in the ObjectContainer in the DB
            ObjectSet reg = db.queryByExample(Variavel.class);
            if (reg.size() > 0) {

                // The first variable stands for all of them, so the count assumes every case has
                // one observation per variable.
                Variavel regV = (Variavel) reg.get(0);

                // find all cases from the first variable
                Query query = db.query();
                query.constrain(Observacao.class);
                // Matches observations through the name of their variable. Example: with 3
                // variables and 20 cases, 20 of the 60 observations match, so the file has 20
                // cases.
                query.descend("var").descend("nome").constrain(regV.getNome());
                ObjectSet result = query.execute();

                n = result.size();

            } else {
                n = 0;
            }

        } finally {
            db.close(); //close db
        }
        return n;
    }

    /**
     * @param result
     * @throws Exception
     */
    private void addWellarenTableColumn(ObjectSet result) throws Exception {
        // add db4o variables names
        for (int i = 0; i < result.size(); i++) {
            // Appends one column per Variavel in the order the set yields them. validaTabelaDados
            // later pairs column j with element j - 1 of a new variable query, so both queries
            // must come back in the same order.
            Variavel found = (Variavel) result.next();
            String nomeCampo = found.getNome();
            model.addColumn(nomeCampo);
        }
    }

    /**
     * Add db4o object Observacao's content (cases) into a table row...
     * @param result
     * @throws Exception
     */
    private void addWellarenTableRow(ObjectSet result) throws Exception {
        // Builds one row from the observations of a single case: slot 0 gets the case number and
        // slot i the observation at index i - 1. Callers only pass non-empty sets, so slot 0 is
        // always filled.
        Object[] newRow = new Object[result.size() + 1];
        Observacao obs;

        for (int i = 0; i < result.size(); i++) {
            // add db4o rows contents
            obs = (Observacao) result.get(i);
            // All observations in the set share one case number, so the first one's is enough; the
            // loop stops after one pass.
            newRow[0] = obs.getRegNumber();
            break;
        }

        for (int i = 1; i < result.size() + 1; i++) {
            // add db4o rows contents
            obs = (Observacao) result.get(i - 1);
            if (obs.getRegistro() != null) {
                // getTipo true selects numeric storage. Double.toString prints 4 as "4.0" and 2.5
                // as "2.5", while NaN, used for empty numeric values, shows as an empty cell.
                if (obs.getVariavel().getTipo()) // numeric data
                {
                    if (!Double.isNaN(obs.getRegistro().getX())) // not null data
                    {
                        newRow[i] = Double.toString(obs.getRegistro().getX());
                    } else {
                        newRow[i] = "";
                    }
                } else // string data
                {
                    newRow[i] = obs.getRegistro().getStr();
                }
            } else {
                // An observation without a Registro, as created when cases are added, shows as an
                // empty cell too.
                newRow[i] = "";
            }

        }

        // Appends at the bottom, so rows appear in the order povoaTabelaDados visits case numbers.
        model.insertRow(TableDataWellaren.getRowCount(), newRow);
    }

    /**
     * Tests if obj1 string is convertible to double. If not, a message
     * dialog box is shown.
     * @param obj1 object value to be verified
     * @param i row value for the object
     * @param j column value for the object
     * @return xValue - double object
     * @throws Exception
     */
    private double getObj1Value(Object obj1, int i, int j) throws Exception {
        // Parses the cell text as a double, e.g. "3.5" gives 3.5. On failure the message shows
        // 1-based coordinates, so row 0 column 2 is reported as (1, 3); the cell is emptied, NaN
        // is returned so the value is stored as empty, and hasError is raised for the warning
        // after saving.
        double xValue;
        try {
            // Double.parseDouble also takes text such as "1e3" or "NaN"; the latter is stored as
            // NaN and later shows as an empty cell.
            xValue = Double.parseDouble(obj1.toString());
        } catch (Exception e) {

            int ii = i + 1;
            int jj = j + 1;
            JOptionPane.showMessageDialog(null, "Erro na célula (Error at cell):  (" + ii + ", " + jj + ")!\n"
                    + "Valor incorreto será anulado (Wrong value will be replaced by null)!");

            // limpa a célula na tabela
            model.setValueAt("", i, j);
            xValue = Double.NaN;
            hasError = true;
        }

        return xValue;
    }

    /**
     * Permit to update and delete chained data.
     */
    public void deepUpdateAndDelete() {

        // Cria configuração para atualização (update) em cascata dos dados
        config = Db4oEmbedded.newConfiguration();
        // Update the object and its children 10 levels deep.
        config.common().objectClass(Observacao.class).updateDepth(10);
        // Activation chains.
        config.common().add(new TransparentActivationSupport());
        // Cascaded update to record in a chain
        config.common().objectClass(Observacao.class).cascadeOnUpdate(true);
        // Cascaded deletion
        config.common().objectClass(Observacao.class).cascadeOnDelete(true);
    }

    /**
     * Função para povoar tabela com dados do banco db4o.
     * @throws Exception
     */
    public void povoaTabelaDados() throws Exception {

        // atualiza e deleta registros encadeados
        deepUpdateAndDelete();
        // abre banco db4o
        db = Db4oEmbedded.openFile(config, nomeDB);
        // Expects a table holding only the plot column, since the variable columns are appended
        // again on every call. removeCasesActionPerformed clears rows and columns before calling
        // it, and the other callers use a freshly built dialog.
        try {
            // consulta todas variáveis do banco de dados db4o
            ObjectSet result = db.queryByExample(Variavel.class);
            // Without variables nothing is added, not even rows, so such a file shows only the
            // plot column.
            if (!result.isEmpty()) {
                // atualiza títulos das colunas da tabela de variáveis de Variavel
                addWellarenTableColumn(result);

                // inicia o loop
                long ict;
                // Visits case numbers regIni through regFim. Example: regIni 18 and regFim 34 give
                // ict 17..33 and numbers 18..34; with regFim 0 the loop body never runs.
                for (ict = regIni - 1; ict < regFim; ict += 1) {
                    // A new local per pass gives the anonymous predicate an effectively final
                    // value to capture.
                    long number = ict + 1;

                    // consulta as observações de Observacao
                    ObjectSet<Observacao> res = db.query(new Predicate<Observacao>() {

                        // Native query: db4o checks match against the stored Observacao objects,
                        // so filling a window costs one query per case in it.
                        public boolean match(Observacao res) {

                            return res.getRegNumber() == number;
                        }
                    });

                    // A case number with no observations adds no row, so the rows after it move up
                    // by one.
                    if (!res.isEmpty()) {
                        // povoa a tabela
                        addWellarenTableRow(res);
                    }
                }
            }
        } finally {
            db.close(); //close db
        }

    }

    /**
     * Povoa tabela novos dados.
     *
     * @param result the value of result
     * @param linha the value of linha
     * @throws Exception
     */
    private void addNovosDadosTableRow(ObjectSet result, int linha) throws Exception{
        // Same conversion as addWellarenTableRow, but it writes into the existing row linha cell
        // by cell instead of appending. The table must already have that row and one column per
        // observation.
        Object[] newRow = new Object[result.size()+1];
        Observacao obs;

        for(int i=0;i<result.size();i++)
        {
            // add db4o rows contents
            obs = (Observacao) result.get(i);
	    newRow[0] = obs.getRegNumber();
            // The plot column is written through the table, which the read-only flag of the model
            // does not prevent.
            TableDataWellaren.setValueAt( newRow[0], linha, 0 );
            break;
        }

	for(int i=1;i<result.size()+1;i++)
        {
            // add db4o rows contents
            obs = (Observacao) result.get(i-1);
            if (obs.getRegistro() != null)
            {
                if (obs.getVariavel().getTipo()) // numeric data
                {
                    if(!Double.isNaN(obs.getRegistro().getX())) // not null data
                        newRow[i] = Double.toString(obs.getRegistro().getX());
                   else
                        newRow[i] = "";
                }
                else // string data
                    newRow[i] = obs.getRegistro().getStr();

            }else
            	newRow[i] = "";

            // reinsere dados na tabela
            TableDataWellaren.setValueAt( newRow[i], linha, i );
        }

    }

    /**
     * Função para povoar tabela com dados do banco db4o.
     *
     * @throws Exception
     */
    public void povoaNovosDados() throws Exception {

        // atualiza e deleta registros encadeados
        deepUpdateAndDelete();
        // abre banco db4o
        db = Db4oEmbedded.openFile(config, nomeDB);
        try {
            // consulta todas variáveis do banco de dados db4o
            ObjectSet result = db.queryByExample(Variavel.class);
            // Refills the rows already in the table: window position k goes to row k. Columns are
            // left as they are, so the variables must be the same as when the table was built.
            if (!result.isEmpty()) {

                int linha = 0;
                // inicia o loop
                long ict;
                // Example: regIni 9 and regFim 25 write cases 9..25 into rows 0..16. If the window
                // is shorter than the table, the rows past its end keep their old contents.
                for (ict = regIni - 1; ict < regFim; ict += 1) {

                    long number = ict + 1;

                    // consulta as observações de Observacao
                    ObjectSet<Observacao> res = db.query(new Predicate<Observacao>() {

                        public boolean match(Observacao res) {

                            return res.getRegNumber() == number;
                        }
                    });

                    if (!res.isEmpty()) {

                        // povoa a tabela
                        addNovosDadosTableRow(
                                res,
                                linha
                                );

                    }

                    // Counts every case number, found or not, so row k stays paired with case
                    // regIni + k.
                    linha += 1;

                }

            }
        } finally {
            db.close(); //close db
        }


    }

    /**
     * Salva dados da tabela.
     *
     * @throws Exception
     */
    private void salvaTabelaDados() throws Exception {

        // Saves the visible rows. When a numeric cell failed to parse, the file is still written
        // with that cell stored as NaN, and one summary warning follows the per-cell messages.
        boolean haserrorTabela= validaTabelaDados();
        if (haserrorTabela)
            JOptionPane.showMessageDialog(null, "Tabela foi salva com erros (Table was saved with errors)!",
                    "Tabela com erros (Table with errors)!",JOptionPane.ERROR_MESSAGE);

       // Cleared here so an error reported once does not make the next save warn again.
       hasError=false;

    }

    private boolean validaTabelaDados() throws Exception {
        // With no container opened yet this does nothing and returns the current hasError.
        if (db != null)
        {
            // A cell still being typed is committed first, so its value is saved too.
            if (TableDataWellaren.isEditing()) TableDataWellaren.getCellEditor().stopCellEditing();
            // Ajusta a configuração para atualizar e remover em cascata
            // os dados relativos a objetos Observacao.
            deepUpdateAndDelete();
            // abre banco db4o
            db = Db4oEmbedded.openFile(config, nomeDB);
            // The variables are queried once; their order decides which variable column j is
            // paired with through resVar.get(j - 1).
            try {
                // consulta todas variáveis do banco de dados db4o
                ObjectSet resVar = db.queryByExample(Variavel.class);

                // cria objeto registro vazio
                Registro reg;

                Object obj1;
                // guarda o valor double
                double xValue = Double.NaN;
                String strValue = "";
                // Row i maps to case regIni + i: it starts one below regIni and is raised before
                // use, so row 0 is saved as case regIni. The number shown in the plot column plays
                // no part in this.
                long it = regIni - 1;
                for (int i = 0; i < TableDataWellaren.getRowCount(); i++) {
                    it += 1;
                    obj1 = null; // valor do objeto
                    xValue = Double.NaN;
                    strValue = "";

                    // seleciona caso a partir do valor de it
                    Observacao proto = new Observacao(it, null, null);
                    // Query by example with only the case number set: db4o ignores the null
                    // variable and Registro fields, so the set holds all observations of that
                    // case.
                    ObjectSet result = db.queryByExample(proto);

                    // Each column takes the next observation from the set, so the set's order must
                    // match the variable order in resVar, and a case needs at least one
                    // observation per variable column.
                    for (int j = 1; j < TableDataWellaren.getColumnCount(); j++) {

                        obj1 = TableDataWellaren.getValueAt(i, j); // recebe objeto da tabela
                        // Cells that BDManipular.isVazio treats as empty become null and are
                        // stored as NaN or as an empty string by the branches below.
                        if (obj1 != null)
                             if (BDManipular.isVazio(obj1)) obj1= null;

                        Observacao obs = (Observacao) result.next();

                        if (j > 0) {
                            Variavel regV = (Variavel) resVar.get(j - 1);
                            // The variable's stored type, not the cell text, picks how the value
                            // is kept: a numeric variable with the cell "abc" gets NaN after a
                            // message.
                            boolean isReal = regV.getTipo();

                            if (isReal) {
                                // trata valor da célula para double!
                                if (obj1 != null) {
                                    xValue = getObj1Value(obj1, i, j);
                                } else {
                                    xValue = Double.NaN;
                                }

                                // A new Registro replaces the old one on every save, changed or
                                // not; the update depth and cascade set in deepUpdateAndDelete
                                // make store write it along with the observation.
                                reg = new Registro(xValue);
                                obs.setRegistro(reg);
                            } else {
                                if (obj1 != null) {
                                    strValue = obj1.toString();
                                } else {
                                    strValue = "";
                                }
                                reg = new Registro(strValue);
                                obs.setRegistro(reg);

                            }

                        }

                        // grava observação na tabela de observações.
                        db.store(obs);

                    }

                }
            } finally {
                db.close(); //close db
            }
        }

        return hasError;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Builds the widgets and wires each menu item and the table's key events to the handlers
        // below; the table model set here is replaced in the constructor.
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TableDataWellaren = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        novoDB = new javax.swing.JMenuItem();
        abrirDB = new javax.swing.JMenuItem();
        salvarDB = new javax.swing.JMenuItem();
        fecharDB = new javax.swing.JMenuItem();
        deletarDB = new javax.swing.JMenuItem();
        sairBDWellaren = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        editar = new javax.swing.JMenu();
        pasteClip = new javax.swing.JMenuItem();
        addVar = new javax.swing.JMenuItem();
        deleteVar = new javax.swing.JMenuItem();
        addCases = new javax.swing.JMenuItem();
        removeCases = new javax.swing.JMenuItem();
        menuCSV = new javax.swing.JMenu();
        importCSV = new javax.swing.JMenuItem();
        exportCSV = new javax.swing.JMenuItem();
        menuAjuda = new javax.swing.JMenu();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Wellaren: Banco de Dados");
        setIconImages(getIconImages());
        setResizable(false);

        TableDataWellaren.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Parcela (Plot)"
            }
        ));
        TableDataWellaren.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        TableDataWellaren.setCellSelectionEnabled(true);
        // Key handling is split: the press records the selected cell and the release moves the
        // window, because by release time the table has already moved its selection.
        TableDataWellaren.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TableDataWellarenKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TableDataWellarenKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(TableDataWellaren);
        TableDataWellaren.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        jLabel1.setForeground(new java.awt.Color(51, 51, 255));
        jLabel1.setText("Arquivo:");
        jLabel1.setToolTipText("nome do arquivo aberto e seu diretório! (file open and path!)");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 603, Short.MAX_VALUE)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 603, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 298, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        fileMenu.setText("Arquivo (File)");

        novoDB.setText("Novo (New)");
        novoDB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                novoDBActionPerformed(evt);
            }
        });
        fileMenu.add(novoDB);

        abrirDB.setText("Abrir (Open)");
        abrirDB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abrirDBActionPerformed(evt);
            }
        });
        fileMenu.add(abrirDB);

        salvarDB.setText("Salvar (Save)");
        salvarDB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                salvarDBActionPerformed(evt);
            }
        });
        fileMenu.add(salvarDB);

        fecharDB.setText("Fechar (Close)");
        fecharDB.setName("fechar");
        fecharDB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fecharDBActionPerformed(evt);
            }
        });
        fileMenu.add(fecharDB);

        deletarDB.setText("Deletar (Delete)");
        deletarDB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deletarDBActionPerformed(evt);
            }
        });
        fileMenu.add(deletarDB);

        sairBDWellaren.setText("Sair (Exit)");
        sairBDWellaren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sairBDWellarenActionPerformed(evt);
            }
        });
        fileMenu.add(sairBDWellaren);
        fileMenu.add(jSeparator1);

        jMenuBar1.add(fileMenu);

        editar.setText("Editar (Edit)");

        pasteClip.setText("Colar (Paste)");
        pasteClip.setName("pasteClip");
        pasteClip.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pasteClipActionPerformed(evt);
            }
        });
        editar.add(pasteClip);

        addVar.setText("Acrescentar Variáveis (Add Variables)");
        addVar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addVarActionPerformed(evt);
            }
        });
        editar.add(addVar);

        deleteVar.setText("Deletar Variáveis (Delete Variables)");
        deleteVar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteVarActionPerformed(evt);
            }
        });
        editar.add(deleteVar);

        addCases.setText("Acrescentar Observações (Add Cases)");
        addCases.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addCasesActionPerformed(evt);
            }
        });
        editar.add(addCases);

        removeCases.setText("Deletar Observações (Remove Cases)");
        removeCases.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeCasesActionPerformed(evt);
            }
        });
        editar.add(removeCases);

        jMenuBar1.add(editar);

        menuCSV.setText("Arquivo CSV (CSV File) ");

        importCSV.setText("Importar (Import)");
        importCSV.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importCSVActionPerformed(evt);
            }
        });
        menuCSV.add(importCSV);

        exportCSV.setText("Exportar (Export)");
        exportCSV.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportCSVActionPerformed(evt);
            }
        });
        menuCSV.add(exportCSV);

        jMenuBar1.add(menuCSV);

        menuAjuda.setText("Ajuda (Help)");
        menuAjuda.addMenuKeyListener(new javax.swing.event.MenuKeyListener() {
            public void menuKeyTyped(javax.swing.event.MenuKeyEvent evt) {
            }
            public void menuKeyPressed(javax.swing.event.MenuKeyEvent evt) {
                menuAjudaMenuKeyPressed(evt);
            }
            public void menuKeyReleased(javax.swing.event.MenuKeyEvent evt) {
            }
        });
        jMenuBar1.add(menuAjuda);

        setJMenuBar(jMenuBar1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(30, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>

    private void menuAjudaMenuKeyPressed(javax.swing.event.MenuKeyEvent evt) {
    }

    /**
     * A failed save is only logged; the table keeps what the user typed.
     */
    private void salvarDBActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            salvaTabelaDados();
        } catch (Exception ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void sairBDWellarenActionPerformed(java.awt.event.ActionEvent evt) {
        Object[] options = {"Sim (Yes)", "Não (No)"};
        int opt = JOptionPane.showOptionDialog(null, "Tem  certeza?        (Are you sure?)",
                "Deletando arquivo! (Deleting file!):",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                options[0]);
        // Nothing is saved or closed when the user answers No or dismisses the prompt.
        if (opt == JOptionPane.YES_OPTION) {
            try {
                // salva dados
                salvaTabelaDados();
            } catch (Exception ex) {
                Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
            }
            // A set nomeDB means a file was loaded, so db refers to a container.
            if (nomeDB != null) {
                db.close();
            }
            // fecha form
            setVisible(false);
            // Hiding does not dispose the dialog; the garbage collector request follows.
            System.gc();
        }
    }

    private void fecharDBActionPerformed(java.awt.event.ActionEvent evt) {
        try {

            Object[] options = {"Sim (Yes)", "Não (No)"};
            int opt = JOptionPane.showOptionDialog(null, "Tem certeza? (Are you sure?)",
                    "Fechando arquivo! (Closing file!):",    
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null,
                    options,
                    options[0]);
            // After confirmation the visible rows are saved before the dialog is replaced.
            if (opt == JOptionPane.YES_OPTION) {
                // salva dados
                salvaTabelaDados();
                // fecha banco
                if (nomeDB != null) {
                    db.close();
                }
                // fecha form
                BDWellarenEditCreate dialog;
                // The fresh dialog starts with only the plot column and no file; this one is
                // disposed, taking its columns and window state with it, and the new modal dialog
                // blocks here until closed.
                dialog=new BDWellarenEditCreate(new JFrame(), true);
                dispose();
                dialog.setVisible(true);
            }

        } catch (Exception ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void abrirDBActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // seleciona arquivo .db4o a ser aberto
            File fileName = DBWellarenFile.GetDBWellarenFile(true);
            
            //testa se arquivo existe e é um arquivo não diretório
            if (fileName != null && fileName.exists() & !fileName.isDirectory()) {

                // verifica se há um arquivo previamente aberto e o fecha!
                if (nomeDB != null) {
                    
                    // A file is already loaded, so after confirmation its visible rows are saved
                    // and a new dialog loads the chosen file. The first button returns YES_OPTION,
                    // which has the same value as OK_OPTION.
                    Object[] options = {"Sim (Yes)", "Não (No)"};
                    int opt = JOptionPane.showOptionDialog(null, "  Tem certeza?         (Are you sure?)  ",
                            "Descartando arquivo! (Discarding file!):",
                            JOptionPane.OK_CANCEL_OPTION,
                            JOptionPane.WARNING_MESSAGE,
                            null,
                            options,
                            options[0]);
                    if (opt == JOptionPane.YES_OPTION) {
                        // salva dados
                        salvaTabelaDados();
 
                        // Abre bco de dados com Variavel e Observacao para BDGUI.   
                        BDWellarenEditCreate dialog = new BDWellarenEditCreate(new JFrame(), true);
                        dialog.setNomeDB(fileName.getAbsolutePath());
                        // inicia registros
                        dialog.regIni = 1;
                        // The case count must be known before regFim is clamped. Example: a file
                        // with 5 cases gets regFim 5 instead of 17.
                        dialog.numRecBD = dialog.getNumRecBD();
                        dialog.regFim = dialog.regIni + jumpReg - 1;
                        // o registro final não pode ser maior que o último arquivo registrado no BD
                        if (dialog.regFim > dialog.numRecBD) {
                            dialog.regFim = dialog.numRecBD;
                        }
                        // Columns and the first window are loaded before the dialog is shown,
                        // since setVisible on a modal dialog does not return until it closes.
                        dialog.povoaTabelaDados();
                        // fecha form
                        dispose();
                        // dispose comes first, so this dialog is gone while the new modal one is
                        // up.
                        dialog.setVisible(true);
                    }

                } else {
                    
                    // inicializa nome do arquivo
                    setNomeDB(fileName.getAbsolutePath()); 
                    // inicia registros
                    regIni = 1;
                    // No file was loaded, so this dialog's table has only the plot column and is
                    // filled in place.
                    numRecBD = getNumRecBD();
                    regFim = regIni + jumpReg - 1;
                    // o registro final não pode ser maior que o último arquivo registrado no BD
                    if (regFim > numRecBD) 
                        regFim = numRecBD;
                    
                    povoaTabelaDados();
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void novoDBActionPerformed(java.awt.event.ActionEvent evt) {
        // salva dados
        try {
            // Saves the current rows first; with no file loaded the save does nothing.
            salvaTabelaDados();
        } catch (Exception ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        }
        BDManipular.wellarenCriarBD();

        // BDManipular reports through static fields whether a file was made and where; only then
        // is a new dialog built to load that path from case 1.
        if (BDManipular.isFileCreated) {
            
            // fecha arquivo previamente aberto e 
            // abre Bco de dados com Variavel e Observacao para BDGUI.
                
            try {               

                BDWellarenEditCreate dialog = new BDWellarenEditCreate(new JFrame(), true);
                // inicializa nome do arquivo
                dialog.setNomeDB(BDManipular.fileNameDB); 
                // inicia registros
                dialog.regIni = 1;
                // Same start as opening a file: count cases, set the window to 1..17 and clamp it
                // to the count.
                dialog.numRecBD = dialog.getNumRecBD();
                dialog.regFim = dialog.regIni + jumpReg - 1;
                // o registro final não pode ser maior que o último arquivo registrado no BD
                if (dialog.regFim > dialog.numRecBD) {
                    dialog.regFim = dialog.numRecBD;
                }
                dialog.povoaTabelaDados();
                // fecha form
                dispose();
                dialog.setVisible(true);  
                 
            } catch (Exception ex) {
                Logger.getLogger(BDManipular.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    private void deletarDBActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // seleciona arquivo .db4o a ser deletado
            File fileName = DBWellarenFile.GetDBWellarenFile(true);

            // análise se arquivo db4o existe
            if (fileName != null
                    && fileName.exists() & !fileName.isDirectory()) {

                // o arquivo selecionado é o arquivo aberto
                if (nomeDB != null && nomeDB.equals(fileName.getAbsolutePath())) {

                    // Deleting the loaded file asks for confirmation, closes the container,
                    // removes the file and swaps in an empty dialog, so no dialog is left naming
                    // the removed file.
                    Object[] options = {"Sim (Yes)", "Não (No)"};
                    int opt = JOptionPane.showOptionDialog(null, "Tem  certeza?        (Are you sure?)",
                            "Deletando arquivo! (Deleting file!):",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE,
                            null,
                            options,
                            options[0]);
                    if (opt == JOptionPane.YES_OPTION) {
                        // deleta nosso BD 
                        db.close(); // fecha a conexão com o BD deletado 
                        new File(nomeDB).delete(); // deleta arquivo
                        // fecha form
                        BDWellarenEditCreate dialog = new BDWellarenEditCreate(new JFrame(), true);
                        dispose();
                        dialog.setVisible(true);

                    }
                } else // deleta arquivo
                {
                    // Any other chosen file is deleted at once, without a prompt, and the loaded
                    // file stays as it is.
                    new File(fileName.getAbsolutePath()).delete();

                }
            }

        } catch (HeadlessException ex) {
            // Only these two exception types are caught here; other runtime exceptions leave the
            // handler.
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Db4oIOException ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Only shows instructions; the paste itself runs on Ctrl V through the adapter attached to the
     * table in the constructor.
     */
    private void pasteClipActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionPane.showMessageDialog(null, "Posicione  o   curso   na  célula   inicial e   tecle  CTRL V! \n"
                + "Choose the initial cell and press CTRL V to paste text!",
                "Copiar dados da área de transferência (Copy from Clipboard)!",
                JOptionPane.INFORMATION_MESSAGE);
    }

    private void addVarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // salva dados
            salvaTabelaDados();
            // adiciona variavel
            if (db != null) {
                // AddVar.addVar receives the container reference and the path. Afterwards a new
                // dialog reloads the file from case 1 so the changed variables show as columns,
                // and this one is disposed.
                AddVar.addVar(db, nomeDB);
                // Abre banco db4o
                BDWellarenEditCreate dialog = new BDWellarenEditCreate(new JFrame(), true);
                dialog.setNomeDB(nomeDB);
                // inicia registros
                dialog.regIni = 1;
                dialog.numRecBD = dialog.getNumRecBD();
                dialog.regFim = dialog.regIni + jumpReg - 1;
                // o registro final não pode ser maior que o último arquivo registrado no BD
                if (dialog.regFim > dialog.numRecBD) {
                    dialog.regFim = dialog.numRecBD;
                }
                dialog.povoaTabelaDados();
                // fecha form
                dispose();
                dialog.setVisible(true);
            }

        } catch (Exception ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        }
    }



    private void deleteVarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // salva dados
            salvaTabelaDados();
            // deleta variavel
            if (db != null) {
                // Reloads the same way as adding a variable, so the removed column disappears and
                // the window restarts at case 1.
                DeleteVar.deleteVar(db, nomeDB);

                // Abre banco db4o
                BDWellarenEditCreate dialog = new BDWellarenEditCreate(new JFrame(), true);
                dialog.setNomeDB(nomeDB);
                // inicia registros
                dialog.regIni = 1;
                dialog.numRecBD = dialog.getNumRecBD();
                dialog.regFim = dialog.regIni + jumpReg - 1;
                // o registro final não pode ser maior que o último arquivo registrado no BD
                if (dialog.regFim > dialog.numRecBD) {
                    dialog.regFim = dialog.numRecBD;
                }
                dialog.povoaTabelaDados();
                // fecha form
                dispose();
                dialog.setVisible(true);
            }

        } catch (Exception ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void addCasesActionPerformed(java.awt.event.ActionEvent evt) {
        // Needs a loaded file; otherwise the menu item does nothing.
        if (db != null)
        {
            // set valid inputString
            String inputString;
            boolean inputIsValid = false;
            Integer numbRow = null;
            // Keeps asking until the text parses as a whole number. Cancelling the prompt gives
            // null, parseInt rejects it, and the prompt shows again. A zero count passes and adds
            // no cases; a negative one is asked again.
            while (!inputIsValid) {
                inputString = JOptionPane.showInputDialog(
                        "Entre com número de linhas \n(Enter with the row number):");
                try {
                    // Convert the input String to an Integer object:
                    numbRow = Integer.parseInt(inputString);
                } catch (HeadlessException ex) {
                    inputString = "0";
                } catch (NumberFormatException ex) {
                    inputString = "0";
                }
                // numbRow stays null until a parse succeeds, so this test is true only for a
                // parsed value that is not negative.
                if (numbRow instanceof Integer && numbRow >= 0) {
                    inputIsValid = true;
                }
            }

            // adiciona casos
            // Abre banco db4o
            db = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), nomeDB);
            // The file is open here with a default configuration rather than the static one, and
            // only new objects are stored.
            try {
                ObjectSet reg = db.queryByExample(Variavel.class);

                // New cases are numbered after the current last one. Example: numRecBD 20 and 3
                // rows create cases 21, 22 and 23, each with one observation per variable.
                for (long ict = numRecBD + 1; ict <= numRecBD + numbRow; ict += 1) {

                    for (Object reg1 : reg) {

                        Variavel regt = (Variavel) reg1; // coloca objeto Variavel
                        // em objeto Variavel com cast

                        // Coloca dados: registro vazio
                        // The Registro is null, and addWellarenTableRow shows a null Registro as an
                        // empty cell.
                        Observacao regO = new Observacao(ict, regt, null);
                        db.store(regO);
                    }
                }

                // Grows even when the file has no variables and nothing was stored. The table is
                // not reloaded; the larger count lets later window moves reach the new cases.
                numRecBD = numRecBD + numbRow;

            } finally {
                db.close(); //close db
            }

        }
    }

    private void removeCasesActionPerformed(java.awt.event.ActionEvent evt) {
        // Needs a loaded file. The container is opened before the prompts and closed in the
        // finally block, also when the user answers No.
        if (db != null)
        {
            int opt = 0;
            // Abre banco db4o
            db = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), nomeDB);
            try {
                Query query2;
                boolean inputIsValid = false;
                Long numbInitRow1 = null;
                Long numbFinRow2 = null;
                String inputString1;
                String inputString2;

                // Repeats until the initial case parses and is at least 1; a failed parse keeps
                // the last parsed value, which already failed this test.
                while (!inputIsValid) {
                    inputString1 = JOptionPane.showInputDialog(
                            "Entre com número da observação inicial \n(Enter with the initial case number):");
                    try {
                        // Convert the input String to a Long object:
                        numbInitRow1 = Long.parseLong(inputString1);
                    } catch (HeadlessException ex) {
                        inputString1 = "0";
                    } catch (NumberFormatException ex) {
                        inputString1 = "0";
                    }
                    // The initial case must be at least 1. The final case must not be below it,
                    // and values above numRecBD are clamped later; an initial case above numRecBD
                    // deletes nothing.
                    if (numbInitRow1 instanceof Long && numbInitRow1 > 0) {
                        inputIsValid = true;
                    }

                }
                inputIsValid = false;
                while (!inputIsValid) {
                    inputString2 = JOptionPane.showInputDialog(
                            "Entre com número da observação final \n(Enter with the final case number):");
                    try {
                        // Convert the input String to a Long object:
                        numbFinRow2 = Long.parseLong(inputString2);
                    } catch (HeadlessException ex) {
                        inputString2 = "0";
                    } catch (NumberFormatException ex) {
                        inputString2 = "0";
                    }
                    // The final case must not be below the initial one; entering 5 then 3 asks for
                    // the final case again.
                    if (numbFinRow2 instanceof Long && numbFinRow2 >= numbInitRow1) {
                        inputIsValid = true;
                    }

                }

                // deleta casos
                Object[] options = {"Sim (Yes)", "Não (No)"};
                opt = JOptionPane.showOptionDialog(null, "Tem  certeza?        (Are you sure?)",
                        "Deletar registros! (Delete cases!):",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE,
                        null,
                        options,
                        options[0]);
                if (opt == JOptionPane.YES_OPTION && numbInitRow1 <= numRecBD) {

                    // número do regisro final não pode exceder o número do registro final do bco de dados
                    if (numbFinRow2 > numRecBD) {
                        // Clamped so the renumbering loop below stays within the existing cases.
                        numbFinRow2 = (long) numRecBD;
                    }

                    // Deletes every observation of each case from the initial through the final
                    // number; the do-while body runs at least once.
                    long in = numbInitRow1;
                    do {
                        query2 = db.query();
                        query2.constrain(Observacao.class);
                        query2.descend("regNumber").constrain(in);
                        ObjectSet result = query2.execute();
                        while (result.hasNext()) {
                            db.delete(result.next());
                        }

                        in += 1;

                    } while (in <= numbFinRow2);

                    // Number of cases removed. Example: with 10 cases, deleting 3..5 gives a gap
                    // of 3.
                    long gap = numbFinRow2 - numbInitRow1 + 1;

                    // atualiza registros após o registro deletado
                    in = numbFinRow2 + 1;
                    Observacao obs;
                    // Later cases move down by the gap to close the hole: in the example, cases
                    // 6..10 become 3..7. Nothing moves when the deleted range ended at the last
                    // case.
                    if (numbFinRow2 < numRecBD) {
                        do {
                            query2 = db.query();
                            query2.constrain(Observacao.class);
                            query2.descend("regNumber").constrain(in);
                            ObjectSet result = query2.execute();

                            while (result.hasNext()) {
                                obs = (Observacao) result.next();
                                // Cases are renumbered from the lowest up, and each target number
                                // is already vacated, so a query never meets a case renumbered
                                // earlier in the same pass.
                                obs.setRegNumber(in - gap);
                                db.store(obs);
                            }
                            in += 1;

                        } while (in <= numRecBD);
                    }
                    // In the example numRecBD goes from 10 to 7.
                    numRecBD -= gap;

                    // re-set correto do número de registros a plotar
                    if (regFim > numRecBD) {
                        regIni = 1;
                        regFim = regIni + jumpReg - 1;
                        // o registro final não pode ser maior que o último arquivo registrado no BD
                        if (regFim > numRecBD) {
                            regFim = numRecBD;
                        }
                    }

                }

            } finally {
                db.close(); //close db
            }

            // mostra os casos renumerados, com o arquivo já fechado (shows the renumbered cases)
            if (opt == JOptionPane.YES_OPTION) {
                // Clears all rows and every column but the plot column, since povoaTabelaDados
                // appends the variable columns again. This runs after the finally block, so the
                // file is closed before povoaTabelaDados opens it.
                model.setRowCount(0);
                model.setColumnCount(1);
                try {
                    povoaTabelaDados();
                } catch (Exception ex) {
                    Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    private void TableDataWellarenKeyPressed(java.awt.event.KeyEvent evt) {
        // Without Ctrl, any of these navigation keys records the selected cell before the table
        // moves its selection; the release handler reads these values.
        if (!evt.isControlDown()) {
            try {
                int op = -1;
                // Page Up
                if (evt.getKeyCode() == KeyEvent.VK_PAGE_UP) {
                    op = 1;
                }
                // Home
                if (evt.getKeyCode() == KeyEvent.VK_HOME) {
                    op = 1;
                }
                // Page Down
                if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
                    op = 1;
                }
                // End
                if (evt.getKeyCode() == KeyEvent.VK_END) {
                    op = 1;
                }
                // Enter
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    op = 1;
                }
                // Arrow Down
                if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    op = 1;
                }
                // Arrow Up
                if (evt.getKeyCode() == KeyEvent.VK_UP) {
                    op = 1;
                }

                switch (op) {
                    case 1:
                        // getSelectedRow and getSelectedColumn give -1 when nothing is selected;
                        // the release handler turns that into 0.
                        row = TableDataWellaren.getSelectedRow();
                        column = TableDataWellaren.getSelectedColumn();
                        break;

                    default:
                        break;
                }

            } catch (Exception ex) {
                Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

    }

    private void TableDataWellarenKeyReleased(java.awt.event.KeyEvent evt) {
        // Ctrl with Page Up or Home jumps to the first window; Ctrl with Page Down or End jumps to
        // the last.
        if (evt.isControlDown()) {
            try {
                int op = -1;
                // Ctrl Page Up
                if (evt.getKeyCode() == KeyEvent.VK_PAGE_UP) {
                    op = 1;
                }
                // Ctrl Home
                if (evt.getKeyCode() == KeyEvent.VK_HOME) {
                    op = 1;
                }
                // Ctrl Page Down
                if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
                    op = 2;
                }
                // Ctrl End
                if (evt.getKeyCode() == KeyEvent.VK_END) {
                    op = 2;
                }
                switch (op) {
                    case 1:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // Saves before regIni changes, because saving maps rows to cases through
                        // regIni.
                        salvaTabelaDados();
                        // inicia registros
                        regIni = 1;
                        // First window: 1..17, or 1..numRecBD when there are fewer cases.
                        regFim = regIni + jumpReg - 1;
                        // o registro final não pode ser maior que o último arquivo registrado no BD
                        if (regFim > numRecBD) {
                            regFim = numRecBD;
                        }
                        try {
                            // povoa tabela com novos dados
                            povoaNovosDados();
                            // Puts the caret into the first variable cell of row 0.
                            TableDataWellaren.changeSelection(regIni - 1, 1, false, false);
                            TableDataWellaren.editCellAt(regIni - 1, 1);
                            // salva dados na tabela
                            salvaTabelaDados();
                        } catch (Exception ex) {
                            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
                        } finally {
                            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        }

                        break;
                    case 2:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        salvaTabelaDados();
                        // inicia registros ajustados para o formato de tabela
                        regFim = numRecBD;
                        // Last window: with numRecBD 40 it holds cases 24..40; with 10 cases
                        // regIni clamps to 1 and the window is 1..10.
                        regIni = regFim - jumpReg + 1;
                        if (regIni < 1) {
                            regIni = 1;
                        }
                        try {
                            // povoa tabela com novos dados
                            povoaNovosDados();
                            // Selects row 16, the last row of a full window, in the last column.
                            TableDataWellaren.changeSelection(jumpReg - 1, TableDataWellaren.getColumnCount() - 1, false, false);
                            TableDataWellaren.editCellAt(jumpReg - 1, TableDataWellaren.getColumnCount() - 1);
                        } catch (Exception ex) {
                            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
                        } finally {
                            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        }

                        break;

                    default:
                        break;
                }

            } catch (Exception ex) {
                Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            // Without Ctrl: Page Up or Home and Page Down or End move by a page from the
            // remembered row, Enter on the last cell and Down on the last row move forward one
            // case, and Up at the top row moves back one.
            try {
                int op = -1;
                // Page Up
                if (evt.getKeyCode() == KeyEvent.VK_PAGE_UP) {
                    op = 1;
                }
                // Home
                if (evt.getKeyCode() == KeyEvent.VK_HOME) {
                    op = 1;
                }
                // Page Down
                if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
                    op = 2;
                }
                // End
                if (evt.getKeyCode() == KeyEvent.VK_END) {
                    op = 2;
                }
                // Enter
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    op = 3;
                }
                // Arrow Down
                if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    op = 4;
                }
                // Arrow Up
                if (evt.getKeyCode() == KeyEvent.VK_UP) {
                    op = 5;
                }
                switch (op) {
                    case 1: {
                        setCursor(Cursor.getPredefinedCursor(  Cursor.WAIT_CURSOR) );

                        // row is -1 when nothing was selected at key press; row 0 is used then.
                        if (row < 0) {
                            row = 0;
                        }
                        salvaTabelaDados();

                        // Reads the case number shown in the remembered row. Example: row 0
                        // showing case 18 gives rowp 18, so the new window is 2..18 and that case
                        // becomes the last row.
                        Object linh = TableDataWellaren.getValueAt(row, 0); // recebe objeto da tabela
                        int rowp = Integer.parseInt(linh.toString());

                        regIni = rowp - jumpReg + 1;
                        // o registro inicial não pode ser menor que 1
                        if (regIni < 1) {
                            regIni = 1;
                        }
                        regFim = regIni + jumpReg - 1;
                        if (regFim > numRecBD) {
                            regFim = numRecBD;
                        }
                        try {
                            // povoa tabela com novos dados
                            povoaNovosDados();
                            TableDataWellaren.changeSelection(0, column, false, false);
                            TableDataWellaren.editCellAt(0, column);
                        } catch (Exception ex) {
                            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
                        } finally {
                            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        }
                        break;
                    }
                    case 2: {
                        setCursor(Cursor.getPredefinedCursor(  Cursor.WAIT_CURSOR) );
                        
                        if (row < 0) {
                            row = 0;
                        }
                        salvaTabelaDados();

                        Object linh = TableDataWellaren.getValueAt(row, 0); // recebe objeto da tabela
                        int rowp = Integer.parseInt(linh.toString());

                        // The remembered row's case becomes the first row of the window. Example:
                        // case 17 with 40 cases gives 17..33; with 25 cases regFim clamps to 25
                        // and the window becomes 9..25.
                        regFim = rowp + jumpReg - 1;
                        if (regFim > numRecBD) {
                            regFim = numRecBD;
                        }
                        regIni = regFim - jumpReg + 1;
                        if (regIni < 1) {
                            regIni = 1;
                        }
                        try {
                            // povoa tabela com novos dados
                            povoaNovosDados();
                            // Selects the last row of a full window in the column that was
                            // selected at key press.
                            TableDataWellaren.changeSelection(jumpReg - 1, column, false, false);
                            TableDataWellaren.editCellAt(jumpReg - 1, column);
                        } catch (Exception ex) {
                            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
                        } finally {
                            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        }
                        break;
                    }

                    case 3:
                        
                        if (row < 0) {
                            row = 0;
                        }
                        if (column < 0) {
                            column = 0;
                        }
                        // Only Enter in the last column of row 16 moves the window; elsewhere
                        // Enter just moves the selection within the table.
                        if (row == jumpReg - 1 & TableDataWellaren.getColumnCount() - 1 == column) {
                            setCursor(Cursor.getPredefinedCursor(  Cursor.WAIT_CURSOR) );
                            salvaTabelaDados();

                            // Moves forward one case: window 1..17 becomes 2..18. At the last case
                            // regFim stays and regIni comes out as before, so the window does not
                            // change.
                            regFim += 1;
                            if (regFim > numRecBD) {
                                regFim = numRecBD;
                            }
                            regIni = regFim - jumpReg + 1;
                            if (regIni < 1) {
                                regIni = 1;
                            }
                            try {
                                // povoa tabela com novos dados
                                povoaNovosDados();
                                TableDataWellaren.changeSelection(jumpReg - 1, column, false, false);
                                TableDataWellaren.editCellAt(jumpReg - 1, column);
                            } catch (Exception ex) {
                                Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
                            } finally {
                                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            }
                        }

                        break;
                    case 4:
                        if (row < 0) {
                            row = 0;
                        }
                        // Down uses the row recorded at key press, so only a press that starts on
                        // row 16 moves the window.
                        if (row == jumpReg - 1) {
                            setCursor(Cursor.getPredefinedCursor(  Cursor.WAIT_CURSOR) );
                            salvaTabelaDados();

                            regFim += 1;
                            if (regFim > numRecBD) {
                                regFim = numRecBD;
                            }
                            regIni = regFim - jumpReg + 1;
                            if (regIni < 1) {
                                regIni = 1;
                            }
                            try {
                                // povoa tabela com novos dados
                                povoaNovosDados();
                            } catch (Exception ex) {
                                Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
                            } finally {
                                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            }

                        }

                        break;
                    case 5:
                        // Here the row is read after the release, so the selection has already
                        // moved: reaching or staying on row 0 steps the window back one case, e.g.
                        // 5..21 becomes 4..20, and at regIni 1 it stays put.
                        row = TableDataWellaren.getSelectedRow();
                        if (row < 0) {
                            row = 0;
                        }
                        if (row == 0) {
                            setCursor(Cursor.getPredefinedCursor(  Cursor.WAIT_CURSOR) );
                            salvaTabelaDados();

                            regIni -= 1;
                            if (regIni < 1) {
                                regIni = 1;
                            }
                            regFim = regIni + jumpReg - 1;
                            // o registro final não pode ser maior que o último arquivo registrado no BD
                            if (regFim > numRecBD) {
                                regFim = numRecBD;
                            }
                            try {
                                // povoa tabela com novos dados
                                povoaNovosDados();
                            } catch (Exception ex) {
                                Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
                            } finally {
                                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            }

                        }

                        break;
                    default:
                        break;
                }

            } catch (Exception ex) {
                Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

    }

    /**
     * The CSV reader runs on its own; this dialog's table is not reloaded afterwards.
     */
    private void importCSVActionPerformed(java.awt.event.ActionEvent evt) {
        ReadCSVFile csv = new ReadCSVFile();
        try {
            csv.readCSVFile();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * The CSV writer runs on its own, without this dialog saving its visible rows first.
     */
    private void exportCSVActionPerformed(java.awt.event.ActionEvent evt) {
        WriteCSVFile csv = new WriteCSVFile();
        try {
            csv.writeCSVFile();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(BDWellarenEditCreate.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Starts a stand-alone dialog on the event thread; closing its window ends the JVM, unlike
        // the dialogs opened from the menus, which only dispose themselves.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                BDWellarenEditCreate dialog = new BDWellarenEditCreate(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify
    private javax.swing.JTable TableDataWellaren;
    private javax.swing.JMenuItem abrirDB;
    private javax.swing.JMenuItem addCases;
    private javax.swing.JMenuItem addVar;
    private javax.swing.JMenuItem deletarDB;
    private javax.swing.JMenuItem deleteVar;
    private javax.swing.JMenu editar;
    private javax.swing.JMenuItem exportCSV;
    private javax.swing.JMenuItem fecharDB;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu menuCSV;
    private javax.swing.JMenuItem importCSV;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JMenu menuAjuda;
    private javax.swing.JMenuItem novoDB;
    private javax.swing.JMenuItem pasteClip;
    private javax.swing.JMenuItem removeCases;
    private javax.swing.JMenuItem sairBDWellaren;
    private javax.swing.JMenuItem salvarDB;
    // End of variables declaration
}
