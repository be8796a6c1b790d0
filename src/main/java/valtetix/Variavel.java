package valtetix;

/**
 * A database field: name and type, where true means real and false means text.
 */
public class Variavel {
   private String nome;
   private boolean tipo;

   public Variavel( String nomeUsr, boolean tipoUsr ) {
      this.nome = nomeUsr;
      tipo = tipoUsr;
   }

   public String getNome()
    { 
        return nome;
    }

   /**
    * Despite its name this sets nome.
    */
   public void setStr(String strUser) 
    {
        nome = strUser;
    }

    public boolean getTipo()
    {  
        return tipo;
    }
   
}
