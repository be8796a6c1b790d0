package weldezo;

import valtetix.Observacao;
import valtetix.Registro;
import valtetix.Variavel;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Imports a delimited text file into a new db4o file in two passes. The first pass infers each
 * column's type, the second stores the data.
 */
public class ReadCSVFile {

    private String token;
    private File file;

    public ReadCSVFile() {

    }

    public void readCSVFile() throws FileNotFoundException, IOException {
        ChooseCSVFile chooseFile = new ChooseCSVFile();
        chooseFile.setModal(true);
        chooseFile.setResizable(true);
        chooseFile.setVisible(true);
        file = chooseFile.getFileName();
        File dbfile = chooseFile.getdbFileName();
        int opt0 = -1;
        ArrayList<String> varNames = null;
        ArrayList<Boolean> varTipos = null;
        // opt0 = 0 marks that a readable source was found. The second pass runs only when this and
        // the overwrite choice are both 0.
        if ((file != null) && (file.exists() & (!file.isDirectory()))) {
            opt0 = 0;
            // abrindo arquivo BufferedReader lê sequencialmente os caracteres
            String separador = chooseFile.getSeparador();
            BufferedReader bufRdr = new BufferedReader(new FileReader(file));
            String line = null;
            long i = 0;
            varNames = new ArrayList<>();
            varTipos = new ArrayList<>();
            boolean dataLogger = chooseFile.getDataLogger();
            int flag = -1;
            // o looping continua até a linha ser null
            while ((line = bufRdr.readLine()) != null) {
                i++;
                // split mantém os campos vazios (keeps the empty fields between separators)
                String[] campos = line.isEmpty() ? new String[0] : line.split(separador, -1);
                int col = 0;
                while (col < campos.length) {
                    // obtendo o próximo token
                    token = campos[col];
                    // With the header flag, row 1 holds the names only; types are inferred from
                    // row 2 onward.
                    if (dataLogger && i == 1) {
                        varNames.add(token);
                    } else if ((i == 1 & (!dataLogger)) | (dataLogger & i == 2)) {
                        flag = 1;
                        try {
                            Double.parseDouble(token);
                            varTipos.add(true);
                        } catch (Exception ex) {
                            varTipos.add(false);
                        }
                    } else if (flag == 1) {
                        // A row longer than the first data row adds its columns.
                        if (col == varTipos.size()) varTipos.add(true);
                        try {
                            Double.parseDouble(token);
                        } catch (Exception ex) {
                            varTipos.set(col, false);
                        }
                    }
                    col++;
                }
            }
            bufRdr.close();
        }

        int opt = -1;
        if (dbfile != null) {
            if ((dbfile.exists()) & (!dbfile.isDirectory())) {
                Object[] options = {"Sim (Yes)", "Não (No)"};
                opt = JOptionPane.showOptionDialog(null, "  Tem certeza?         (Are you sure?)  ", "Deletar arquivo! (Delete file!):", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (opt == 0) {
                    dbfile.delete();
                }
            } else {
                opt = 0;
            }
        }
        // Both the source and the target must be confirmed; a declined overwrite leaves opt at 1
        // and skips the import.
        if ((opt == 0) & (opt0 == 0)) {
            String separador = chooseFile.getSeparador();
            BufferedReader bufRdr = new BufferedReader(new FileReader(file));
            String line = null;
            long i = 0;
            boolean dataLogger = chooseFile.getDataLogger();
            int flag = -1;
            ObjectContainer db = Db4oEmbedded.openFile(dbfile.getAbsolutePath());
            try (bufRdr) {
                // Variables are stored in column order, and the loop below takes resVar.get(col)
                // as that column's variable. Without header names, columns are named "Var 1", "Var
                // 2" and so on.
                for (int index = 0; index < varTipos.size(); index++) {
                    Variavel regt;
                    if (varTipos.get(index).equals(false)) {
                        // Columns past the header's names are named "Var n" too.
                        if (varNames.size() > index) {
                            regt = new Variavel(varNames.get(index),false);
                        } else {
                            regt = new Variavel("Var " + (index + 1), false);
                        }
                    } else {
                        if (varNames.size() > index) {
                            regt = new Variavel(varNames.get(index), true);
                        } else {
                            regt = new Variavel("Var " + (index + 1), true);
                        }
                    }
                    db.store(regt);
                }
                // Armazenando os registros
                ObjectSet resVar = db.queryByExample(Variavel.class);
                long ctr = 1;
                while ((line = bufRdr.readLine()) != null) {
                    i++;
                    // split mantém os campos vazios (keeps the empty fields between separators)
                    String[] campos = line.isEmpty() ? new String[0] : line.split(separador, -1);
                    int col = 0;
                    flag = -1;
                    while (col < campos.length) {
                        // obtendo o próximo token
                        token = campos[col];
                        // With the header flag, row 1 is skipped. Each token is stored with its
                        // column's type, the Variavel's: real columns hold only numbers.
                        if ((i >= 1 & (!dataLogger)) | (dataLogger & i >= 2)) {
                            Variavel var = (Variavel) resVar.get(col);
                            Registro reg;
                            if (var.getTipo()) {
                                reg = new Registro(Double.parseDouble(token));
                            } else {
                                reg = new Registro(token);
                            }
                            Observacao obs = new Observacao(ctr, var, reg);
                            db.store(obs);
                            flag = 1;
                        }
                        col++;
                    }
                    // A short data row gets empty values, as new cases do, so each case holds
                    // every variable.
                    for (; flag == 1 && col < resVar.size(); col++) {
                        db.store(new Observacao(ctr, (Variavel) resVar.get(col), null));
                    }
                    // ctr is the observation number shared by all values of a row. flag is 1 only
                    // for a row that stored values, so a blank line does not advance it.
                    if (flag == 1) {
                        ctr++;
                    }
                }

            } finally {
                db.close();
            }
        }
        chooseFile.dispose();
    }
}
