package weldezo;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Entry point that runs one CSV import: it opens the chooser dialog and converts the chosen file
 * into a db4o database.
 */
public class WeldeZo {

    /**
     * @param args the command line arguments
     * @throws java.io.FileNotFoundException
     */
    public static void main(String[] args) throws FileNotFoundException, IOException{
        ReadCSVFile teste = new ReadCSVFile();
        teste.readCSVFile();
    }
    
}
