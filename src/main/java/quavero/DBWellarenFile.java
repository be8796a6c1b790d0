package quavero;

import java.io.File;

import javax.swing.JFileChooser;

/* DBWellarenFile: pacote para operar um JfileChoose para salver um arquivo de banco de dados e para abri-lo
*/

public class DBWellarenFile {
    // obter nome válio de arquivo
    public static File GetDBWellarenFile(boolean isOpen) {
                

        // A new chooser is built on each call, so no directory or selection carries over from an
        // earlier call.
        JFileChooser dbFileChoose = new JFileChooser();
        // configurar JfileChooser para exibir arquivos e diretórios
        dbFileChoose.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);         
        
        int result;
        if (isOpen)
               result = dbFileChoose.showOpenDialog(dbFileChoose);
        else
               result = dbFileChoose.showSaveDialog(dbFileChoose);
 
     
        // Only CANCEL_OPTION is tested; any other result, including ERROR_OPTION, reaches
        // getSelectedFile.
        if (result == JFileChooser.CANCEL_OPTION){
            return null;
        }else{
            File file = dbFileChoose.getSelectedFile();
            // A selected File whose name is empty gives null, the same result as a cancel.
            if ((file.getName().equals(""))){
                   return null;
            }else{
                return file;
            }

        }
    }
    
    // main para testar a nossa classe de interagir com o JfileChoose
    public static void main(String args[]){
        // false opens the save dialog, so the chosen name may point to a file that does not exist
        // yet.
        File fileName = GetDBWellarenFile(false);
        if (fileName != null){

            if (fileName.exists())
                System.out.printf(fileName.getName()+" existe!\n");
            else
                System.out.printf(fileName.getName()+" não existe!\n");

            System.out.printf(fileName.isFile() ? "é arquivo\n" : "não é arquivo\n");

            System.out.printf(fileName.isDirectory()? "é diretórino\n" : "não é diretório\n");

            System.out.printf(fileName.getAbsolutePath()+"\n");                                
        }else{
            System.out.printf("Não é nome válido \n");      
        } 
    }

}
