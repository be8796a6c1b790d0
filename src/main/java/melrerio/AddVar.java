/*
 * Adds new variables to a db4o data file and gives every existing record an empty observation for
 * each one. addVar shows the AddVariaveis dialog modally and stores a Variavel for each row that
 * has a non-blank name. It then queries the variables again and stores an Observacao with a null
 * value for each record number and each new variable. isVazio decides which names count as blank.
 */
package melrerio;

import valtetix.BDManipular;
import valtetix.Observacao;
import valtetix.Variavel;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;

public class AddVar {
       public static void addVar(ObjectContainer db,String nomeDB){
           // Opening and closing once makes db4o create the file if it does not exist yet, before
           // the session that is kept open for the work.
           db = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), nomeDB);
           db.close();
           try{
            db = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), nomeDB);
            long numbRecords = BDManipular.determineSize(db);
            //Variaveis
           ObjectSet  reg = db.queryByExample(Variavel.class);   //seleciona todas vars da base
           // Variables stored after this point are expected to appear from index oldNumbVar onward
           // in the second query.
           int oldNumbVar = reg.size();
           // add vars do box de dialogo com table
           AddVariaveis addVa = new AddVariaveis();
           addVa.setModal(true);
           addVa.setResizable(false);
           addVa.setVisible(true);

         int nvar = addVa.getTable().getModel().getRowCount();
         int i = 0;
     // The do-while always runs at least once; with zero rows getValueAt throws, obj1 becomes
     // null, and nothing is stored.
     do{
         Object obj1, obj2;

         try{
             obj1 = addVa.getTable().getModel().getValueAt(i, 0);
             obj2 = addVa.getTable().getModel().getValueAt(i, 1);
             if (obj1 != null)
                 {
                       if (isVazio(obj1))
                         obj1 = null;
                 }

         }
             catch(Exception e)
               {
                   obj1 = null;
                   obj2 = true;
               }

           if(obj1!=null)
            {
            Variavel regt;
           // The checkbox value becomes the Variavel's boolean, so a checked (real) field gives
           // true and an unchecked (text) field gives false.
           if(obj2.toString().equalsIgnoreCase("true"))
           regt = new Variavel(obj1.toString(),true);
           else
           regt = new Variavel(obj1.toString(),false);
            db.store(regt);
            }
         i++;
           }while (i < nvar);
           // The rows are read, so the hidden dialog is released.
           addVa.dispose();


           //registros

           reg = db.queryByExample(Variavel.class);   //seleciona todas vars da base
           int newNumbVar = reg.size();

          // Record numbers run from 1 to numbRecords. For example, 3 records and 2 new variables
          // store 6 observations, each with a null value.
          for(long ict = 1;ict<=numbRecords;ict++){
           for (int jc = oldNumbVar; jc < newNumbVar; jc++){
               Variavel regt = (Variavel) reg.get(jc); //select Variavel by registro
               Observacao regO = new Observacao(ict,regt,null);
               db.store(regO);         //salvar observacao
             }
          }

           }
           finally{
           db.close(); //close Db4o
           }
       }

    /**
     * Returns true when the text is empty or made only of the space character; tabs and other
     * whitespace count as content. For example, "  " gives true, while " a" stops at index 1 and
     * gives false.
     */
    public static boolean isVazio(Object obj1){
        String str = obj1.toString();
        int n = str.length();
        String compare = " ";
        boolean isvazio = true;
        int i = 0;

        if(n>0){
               do {
                   if (str.charAt(i) != compare.charAt(0)) {
                            isvazio = false;
                          }
                     i++;
               }
               while (isvazio && (i < n));
             }
              return isvazio;
       }

   }
