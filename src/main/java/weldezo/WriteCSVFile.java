/*
 * Exports a db4o database written by ReadCSVFile to a text file with "; " between values. The user
 * picks an existing source database, then a target file, and must confirm before an existing
 * target is deleted. The first output line lists every stored Variavel name. Each later line holds
 * the values of one observation number, counting up from 1 and stopping at the first number with
 * no observations. opt carries the go-ahead through both choices: it is 0 only if the source
 * exists and the target is new or confirmed.
 */
package weldezo;

import valtetix.Observacao;
import valtetix.Variavel;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;

import quavero.DBWellarenFile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;

public class WriteCSVFile {
  private File file;
  public WriteCSVFile(){
    
  }
  
  public void writeCSVFile() throws FileNotFoundException, IOException {
    int opt = -1;
    JOptionPane.showMessageDialog(null, "Escolha o nome do arquivo Wellaren (origem) a ser exportado!\nWellaren file name to be exported!");
    File dbfile = DBWellarenFile.GetDBWellarenFile(true);
    if(dbfile != null){
      if ((dbfile.exists()) & (!dbfile.isDirectory())) {
                    opt = 0;
        }
    }

    // The target is asked for only after the source checks out; otherwise opt stays -1 and nothing
    // is written.
    if (opt == 0) {
      JOptionPane.showMessageDialog(null, "Entre com o nome do arquivo destino a ser criado!\nCSV File name to be created!");
      file = DBWellarenFile.GetDBWellarenFile(false);
      if (file != null) {
        if (file.exists() & (!file.isDirectory())) {
          Object[] options = {"Sim (Yes)", "Não (No)"};
          opt = JOptionPane.showOptionDialog(null, "  Tem certeza?         (Are you sure?)  ", 
                  "Deletar arquivo existente! (Delete file!):", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, 
                  null, options, options[0]);
          if (opt == 0) {
            file.delete();
          }
        } else {
          opt = 0;
        }
      }
    }
    if (opt == 0) {
      ObjectContainer db = Db4oEmbedded.openFile(dbfile.getAbsolutePath());
      try(BufferedWriter bufWrtr = new BufferedWriter(new FileWriter(file))){
        
                ObjectSet resVar = db.queryByExample(Variavel.class);
                // -1 before the first item and 1 after it, so the separator goes only between
                // names, e.g. "a; b; c".
                int ind = -1;
                while (resVar.hasNext()) {
                    if(ind == 1){
                      bufWrtr.write("; ");
                    }
                    Variavel var = (Variavel)resVar.next();
                    bufWrtr.write(var.getNome());
                    ind = 1;
                }
                bufWrtr.write("\r\n");
                long i = 1;
                boolean hasNext = true;
                do{
                  // In db4o query-by-example, null fields act as wildcards, so the prototype
                  // matches every Observacao with number i, whatever its variable.
                  Observacao proto = new Observacao(i,null,null);
                  ObjectSet result = db.queryByExample(proto);
                  if(result.size() > 0){
                    ind = -1;
                    while(result.hasNext()){
                      Observacao obs = (Observacao)result.next();
                      if(ind == 1){
                        bufWrtr.write("; ");
                      }
                      // getTipo true means numeric: the value is written from getX, otherwise from
                      // getStr. A cell never saved has no Registro and is written empty.
                      if(obs.getRegistro() == null){
                        bufWrtr.write("");
                      }else if(obs.getVariavel().getTipo()){
                        bufWrtr.write(Double.toString(obs.getRegistro().getX()));
                      }else{
                        bufWrtr.write(obs.getRegistro().getStr());
                      }
                      ind = 1;
                    }
                    bufWrtr.write("\r\n");
                  }else{
                    // ReadCSVFile numbers rows consecutively from 1, so the first number with no
                    // matches ends the export.
                    hasNext = false;
                  }
                  i++;
                }while(hasNext);

      }finally{
        db.close();
      }
    }
  }
  
}
