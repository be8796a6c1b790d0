/*
 * Builds a db4o database from user choices: a file is picked, created or overwritten after
 * confirmation, and then the DBFieldsType dialog collects field names, types and a record count.
 * If the names pass the checks (at least one non-blank name and no repeats), one Variavel is
 * stored per name, followed by nrecords Observacao objects per variable with a null Registro. If
 * the checks fail, the new file is deleted. The outcome is left in the static fileNameDB and
 * isFileCreated, which main reads after calling wellarenCriarBD.
 */
package valtetix;

import eltano.DBFieldsType;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;
import com.db4o.config.EmbeddedConfiguration;
import com.db4o.query.Query;
import com.db4o.ta.TransparentActivationSupport;

import quavero.DBWellarenFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class BDManipular
{   private static long nrecords;
   public static String fileNameDB;
   /**
    * True at the end of wellarenCriarBD only if the file was created and populated; cancel,
    * refusal to overwrite, a directory, or invalid names all leave it false.
    */
   public static boolean isFileCreated;
   public static EmbeddedConfiguration config;

  public static void wellarenCriarBD()
   {
       isFileCreated = false;
       // A null result is treated as the user cancelling the file choice.
       File fileName = DBWellarenFile.GetDBWellarenFile(false);
       if( fileName != null )
       {
          deepUpdateAndDelete();
          fileNameDB = fileName.getAbsolutePath();
          ObjectContainer db = null;
          // A path that does not exist yet gets an empty database file at once.
          if( !fileName.exists() & !fileName.isDirectory() )
          {
             criarDB4o(db,fileNameDB);
             isFileCreated = true;
          }
          else
          {
             // An existing regular file is deleted and recreated only if the user answers "Sim
             // (Yes)"; otherwise isFileCreated stays false and nothing is written.
             if( fileName.exists() & !fileName.isDirectory() )
             {
                Object[] options = {"Sim (Yes)", "Não (No)"};
                int opt = JOptionPane.showOptionDialog( null, "Tem certeza? (Are you sure?)", "Sobrescrevê-lo! (Rewrite it!):",
                                                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if( opt == JOptionPane.YES_OPTION )
                {
                   new File(fileNameDB).delete();
                   criarDB4o(db,fileNameDB);
                   isFileCreated = true;
                }
             }
             else
             {
                // Empty name marks that no database was chosen.
                fileNameDB = "";
                isFileCreated = false;
                JOptionPane.showMessageDialog( null, "Isso é um diretório!(This is Directory)" );
             }
          }
          if( isFileCreated)
          {
             ArrayList<Object> nomesVariaveis = new ArrayList<Object>();
             ArrayList<Object> tiposVariaveis = new ArrayList<Object>();
             // Shows the modal field dialog; true means the entered names failed validation.
             boolean isInconsistente = CriarVariaveis( nomesVariaveis,tiposVariaveis );
             if( !isInconsistente )
             {
                db = Db4oEmbedded.openFile(fileNameDB);
                try
                {
                   for(int i =0; i < nomesVariaveis.size(); i++ )
                   {
                      Variavel regt;
                      // Column 1 holds a Boolean, so toString gives "true" for real fields and
                      // "false" for text fields.
                      if( tiposVariaveis.get(i).toString().equals("true") )
                         regt = new Variavel( nomesVariaveis.get(i).toString(), true );
                      else
                         regt = new Variavel( nomesVariaveis.get(i).toString(), false );
                      
                      db.store( regt ); 
                   }
                   
                   // All stored Variavel objects are fetched, and the loop below indexes this set
                   // from 0 up to the name count, so it must contain at least that many.
                   ObjectSet reg = db.queryByExample(Variavel.class);
                   // For example, 3 names and nrecords 20 store 60 Observacao objects, with record
                   // numbers 1 to 20 for each variable.
                   for(long ict = 1; ict <= nrecords; ict++ )
                   {
                      for(int jc = 0; jc < nomesVariaveis.size(); jc++ )
                      {
                         Variavel regt = (Variavel)reg.get(jc);
                         Observacao regO = new Observacao(ict,regt,null);
                         db.store( regO );
                      }
                   }
                }
                finally
                {
                  db.close();
                }
             }
             else
             {
             	// The file was created above, so invalid names leave no database behind.
             	JOptionPane.showMessageDialog( null, "Deletando!(Erasing file!)" );
             	new File(fileNameDB).delete();
             	isFileCreated = false;
             }
          }
       }
       else
       {
          JOptionPane.showMessageDialog( null, "Cancelado(Cancelled)" );
       }    	   
   }

   // Builds a configuration with update depth 5 and cascading update/delete for Observacao.
   public static void deepUpdateAndDelete()
   {
      config = Db4oEmbedded.newConfiguration();
      config.common().objectClass(Observacao.class).updateDepth(5);
      config.common().add(new TransparentActivationSupport());
      config.common().objectClass(Observacao.class).cascadeOnUpdate(true);
      config.common().objectClass(Observacao.class).cascadeOnDelete(true);
   }

    
/**
 * Opening and closing creates an empty database file; db is reassigned only locally, so the
 * caller's variable stays null.
 */
public static void criarDB4o(ObjectContainer db,String dbName)
{
    db = Db4oEmbedded.openFile(dbName);
    db.close();
}
    
public static boolean CriarVariaveis( ArrayList<Object> nomesVariaveis, ArrayList<Object> tiposVariaveis )
{
    boolean isInconsistente = false;
    DBFieldsType dbFields = new DBFieldsType();
    // Modality makes setVisible(true) block until "Next Step" hides the dialog, so the table is
    // read only after the user finishes.
    dbFields.setModal(true);
    dbFields.setResizable(false);
    dbFields.setVisible(true);
    
    if( VerificaInconsistencias( dbFields, nomesVariaveis, tiposVariaveis ) )
    {
          JOptionPane.showMessageDialog( null, "Erros foram encontrados! (Errors were found!)", 
                                               "Mensagem de erros! (Errors message!)", JOptionPane.WARNING_MESSAGE );
          isInconsistente = true;
    }
    else
    {
         // nrecords is copied only for valid input, so a failed attempt keeps the previous count.
         nrecords = dbFields.nrecords;
    }
    return isInconsistente;
}//end CriarVariaveis

/**
 * Collects the non-blank names and their types in row order into the two lists, then reports true
 * if no names remain or a name repeats. The do-while runs once even for an empty table; the read
 * of row 0 then throws and is caught, so that row is treated as empty.
 */
private static boolean VerificaInconsistencias(DBFieldsType dbFields, 
                                               ArrayList<Object> nomesV, ArrayList<Object> tiposV )
{
    boolean isInconsistente = false;
 
    Object obj1;
    Object obj2;
     
    int n = dbFields.getTable().getModel().getRowCount();
    int i = 0;
    do
    {
       try
       {
           obj1 = dbFields.getTable().getModel().getValueAt(i, 0);
           obj2 = dbFields.getTable().getModel().getValueAt(i, 1);
           if( obj1 != null )
              if( isVazio( obj1 ) ) obj1 = null;
       }
       catch(Exception e)
       {
           obj1 = null;
           obj2 = null;
       }
       
       if( obj1 != null )
       {
    	  nomesV.add(obj1);
    	  tiposV.add(obj2);
       }
       
    }while( ++i < n );
        
    // No message is shown here for an empty list; CriarVariaveis shows the general error.
    if( nomesV.isEmpty() ) isInconsistente = true;
    else
       isInconsistente = VerificaRepeticao(nomesV);
        
    return isInconsistente;
 }//end VerificaInconsistencias

    /**
     * Compares every pair with equals, so case and trailing spaces make names different:
     * ["x","y","x"] matches at i=0, j=2 and returns true. A duplicate shows this warning and then
     * the general error from CriarVariaveis.
     */
    private static boolean VerificaRepeticao(ArrayList nomesV)
    {
       boolean isInconsistente = false;
       
       int n = nomesV.size();
       Object obj1;
       Object obj2;
        
       for( int i = 0; i < n-1; i++ )
       {
          obj1 = nomesV.get(i);
          for( int j = i+1; j < n; j++ )
          {
             obj2 = nomesV.get(j);
             if( obj1.equals(obj2) )
             {
                isInconsistente = true;
                break;
             }
             if( isInconsistente )
                break;
          }
       }
       if( isInconsistente )
       {
           JOptionPane.showMessageDialog( null, "Erros foram encontrados! (Errors were found!)", 
                                                "Nome de campos repetidos! (Replicate field names!)", JOptionPane.WARNING_MESSAGE );
       }
       return isInconsistente;
    }     //end VerificaRepeticao  
    
 /**
  * Returns true for an empty string or one made only of ' ' characters: "" and "  " are blank,
  * while " a" is not. A tab counts as content because only the space character is compared.
  */
 public static boolean isVazio( Object obj1 )
 {
    String str = obj1.toString();
    int n =  str.length();
    String compare = " ";
    int i = 0;
    boolean isvazio = true;
    
    if( n > 0 )
    {
       do
       {
    	  if( str.charAt(i) != compare.charAt(0) )
    	  {
    		  isvazio = false;
    	  }
       }while( isvazio & (++i < n) );
    }
        
    return isvazio;
 }//end isVazio
 
 /**
  * Counts the Observacao objects linked to the first Variavel in the query result, which gives the
  * record count for that variable; 3 variables with 20 records each give 20. It returns 0 when no
  * variables are stored.
  */
 @SuppressWarnings("unused") 
 public static long determineSize( ObjectContainer db ) 
 {
       long n;
       //faz a query na variável
       ObjectSet reg = db.queryByExample(Variavel.class);
       
       if( reg.size() > 0 )
       {
          //pega a variável
          Variavel regV = (Variavel)reg.get(0);
    	  //pega a observação da variável
          Query query = db.query();
          query.constrain(Observacao.class);
          // The constraint follows the field names var and nome, so renaming those fields in
          // Observacao or Variavel makes the query match nothing without any error.
          query.descend("var").descend("nome").constrain(regV.getNome());
          ObjectSet result = query.execute();
          n = result.size();
       }
       else
          n = 0;
	   
       return n;
}

// query-by-example
@SuppressWarnings("unused")
public static void retrieveAllRegsQBE(ObjectContainer db) 
{
   // find all observacoes in the database
   ObjectSet result = db.queryByExample(Observacao.class);

   if (!result.isEmpty()) 
   {
      listResult(result);
   }
}

/**
 * Prints only the number of results.
 */
public static void listResult(ObjectSet result) {
   System.out.println(result.size());
}

/**
 * Prints the count, followed by each element's toString on its own line.
 */
public static void listResult(List result) {
   System.out.println(result.size());
   for(int x = 0;x < result.size();x++){
      System.out.println(result.get(x));
   }
}

   /**
    * Reopens the file only after a successful creation; the count from determineSize is discarded.
    */
   public static void main(String[] args) {
      wellarenCriarBD();
      if( isFileCreated )
      {
         ObjectContainer db = Db4oEmbedded.openFile(fileNameDB);
         try 
         {
            // conta os registros da primeira variável
            determineSize( db );
            // recupera todos os registros da observacao via QBE
            retrieveAllRegsQBE( db );
         } 
         finally 
         {
            db.close();
         }
      }
   }
}
