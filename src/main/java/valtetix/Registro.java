/*
 * Holds a single cell value, either a number or text, chosen by the constructor; isReal cannot
 * change afterwards, and each setter ignores calls for the other kind.
 */
package valtetix;

public class Registro 
{
   private double x;
   private String str;
   private boolean isReal;

   public Registro( String strUser )
   {
      x = Double.NaN;
      str = strUser;
      isReal = false;
   }
   
   public Registro(double xUser )
   {
      x = xUser;
      str = null;
      isReal = true;
   }

   public String getStr()
   { 
      return str;
   }
   
   public double getX()
   {
      return x;
   }
   
   public void setStr(String strUser) 
   {
      if( !isReal )
         this.str = strUser;
   }
   
   public void setX(double xUser) 
   {
      if( isReal )
         this.x = xUser;
   }
   
   public boolean getTipo()
   {
      return isReal;
   }
   
   @Override
    public String toString()
   {
      String strUser = null;
      
      // String.format uses the default locale, so 1.5 prints as "Valor: 1.5000000000000000" or
      // with a comma as the separator.
      if( isReal )
         strUser = String.format( "%.16f", x );
      else
         strUser = str;
      return "Valor: "+strUser;
    }
 
}
