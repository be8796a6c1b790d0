/*
 * Joins a record number to a Variavel and to that cell's Registro value, which is null when
 * created by BDManipular. The field var is read by name in a db4o query there, so renaming it
 * breaks that query.
 */
package valtetix;

public class Observacao
{
   private Registro reg;
   private Variavel var;
   private long regNumber;

   // constructor
   public Observacao(long regN, Variavel varUser, Registro regUser)
   {
       reg = regUser;
       var = varUser;
       regNumber = regN;
   }

   // Getteres and Setteres
   public Registro getRegistro()
   {
      return reg;
   }
   public void setRegistro( Registro regUser )
   {
      reg = regUser;
   }
   public Variavel getVariavel()
   {
      return var;
   }
   public void setVariavel( Variavel varUser )
   {
      var = varUser;
   }
   public long getRegNumber()
   {
      return regNumber;
   }
   public void setRegNumber( long regNumbUser )
   {
      regNumber = regNumbUser;
   }
}
