/*
 * Names a field and records whether it holds real values (true) or text (false); nome is queried
 * by field name in BDManipular.
 */
package valtetix;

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

   public void setNome(String nomeUsr) 
    {
        nome = nomeUsr;
    }

    public boolean getTipo()
    {  
        return tipo;
    }
   
}
