/*
 * Removes the observations of the variables a user checks in the DelVar dialog. The dialog is
 * shown modally first. Once it is hidden, the file is reopened with cascading delete on
 * Observacao. For each checked row, walked from last to first, every Observacao whose var field
 * holds that row's Variavel is deleted.
 */
package melrerio;

import valtetix.Observacao;
import valtetix.Variavel;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;
import com.db4o.config.EmbeddedConfiguration;
import com.db4o.query.Query;
import com.db4o.ta.TransparentActivationSupport;

import javax.swing.JTable;

public class DeleteVar {
    public static void deleteVar(ObjectContainer db,String nomeDB){

      db = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), nomeDB);
      db.close();
     try{
        DelVar removeVa = new DelVar(db,nomeDB);
        removeVa.setModal(true);
        removeVa.setResizable(false);
        removeVa.setVisible(true);
        JTable table = removeVa.getTable();
       EmbeddedConfiguration config = Db4oEmbedded.newConfiguration();
       // These settings apply only to this session; cascadeOnDelete makes deleting an Observacao
       // also delete the objects held in its fields.
       config.common().objectClass(Observacao.class).updateDepth(10);
       config.common().add(new TransparentActivationSupport());
       config.common().objectClass(Observacao.class).cascadeOnUpdate(true);
        config.common().objectClass(Observacao.class).cascadeOnDelete(true);
            db = Db4oEmbedded.openFile(config, nomeDB);
       ObjectSet reg = db.queryByExample(Variavel.class);

       int nvar = table.getModel().getRowCount();
       // With no rows i starts at -1; getValueAt then throws, obj1 becomes null, and nothing is
       // deleted.
       int i = nvar-1;
       
       do{
            Object obj1, obj2;
       
            try{
               obj1 = removeVa.getTable().getModel().getValueAt(i, 0);
               obj2 = removeVa.getTable().getModel().getValueAt(i, 1);
               }
               catch(Exception e)
                   {
                      obj1 = null;
                      obj2 = true;
                   }

          if(obj1!=null)
          {
           if(obj2.toString().equalsIgnoreCase("true"))
           {
           // Row i is mapped to the i-th Variavel of this query, which holds only while both
           // queries return the variables in the same order.
           Variavel regV = (Variavel) reg.get(i);
           Query query = db.query();
           query.constrain(Observacao.class);
           // Constraining the field by the stored object matches only the observations that point
           // to that very Variavel.
           query.descend("var").constrain(regV);
           ObjectSet res = query.execute();
           while(res.hasNext())
              db.delete(res.next());

           }
           }
         i--;
           }while (i >= 0);

           }
           finally{
                db.close(); //close Db4o
                }

        }

 }
