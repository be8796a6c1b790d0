/*
 * Checks a list of ANOVA sources of variation typed as text, where a source is a plain effect
 * name, a crossed term such as "A*B", a nested term such as "A(B)", or any of these behind an
 * "Erro=" prefix. Each public check scans the whole model, stops at the first problem, shows a
 * bilingual error dialog naming it, and returns true when something is wrong. extractSingleFVs
 * splits one source into its single effect names and is shared by the duplicate checks and the
 * file-presence check. The class keeps no state, so the checks can be called in any order.
 */
package gallelin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Only static methods and no fields, so callers use the class without creating an instance.
 */
public class TesteaConsistenciaDaAnovaModel {

    /**
     * Returns true once a duplicated source is found. Plain names need an exact text match. Nested
     * and crossed sources are compared by the effects they contain, so position inside the term
     * does not matter.
     */
    public static boolean isFVRep(DefaultListModel<String> anova){ //direto o anova
        boolean rep = false;
        int nFV=anova.getSize();
        for (int i=0;i<nFV && ! rep;i++){
           String str = anova.elementAt(i);
           // Anything without "(" or "*" is treated as a plain name and compared as a whole
           // string.
           boolean isComplex = str.contains("(") || str.contains("*"); //significa que é complexo (interno ou aninhado)
           if(!isComplex){
            // Only later entries are compared, so each pair is checked once and j ends on the
            // matching entry for the message.
            int j=i+1;
            boolean achou = false;
            while(j<nFV && !achou){
              achou = str.equals(anova.elementAt(j)); 
              if(!achou) j++;
            }  
            if(achou){ rep=true; 
              JPanel frame=new JPanel();
              JOptionPane.showMessageDialog(frame,"Fonte de Variação Duplicada!\n Duplicated Source of Variation!\n"+anova.elementAt(i)+ " and "+anova.elementAt(j),"Duplicated Souce of Variation Error",JOptionPane.ERROR_MESSAGE); 
            }
           } 
           else{ // str é complexo 
               if (str.contains("(")){ // é aninhado
                   List <String> myStr=extractSingleFVs(str);
                   int jj=i+1; boolean achou=false;
                   while(jj<anova.size() && !achou){
                       List <String> myStr2=extractSingleFVs(anova.elementAt(jj));
                       // A candidate must also be nested and yield as many effects; then every
                       // effect of the first must appear in the second. Example: "A*B(C)" gives
                       // [A,B,C] and "B*A(C)" gives [B,A,C], so they are reported as duplicates.
                       if ((myStr.size()==myStr2.size()) && anova.elementAt(jj).contains("(")){
                           int kk=0; boolean naoAchou1 =false;
                           while(kk<myStr.size() && !naoAchou1){
                               String stri1=myStr.get(kk);
                               int mm=0; boolean achou2 =false;
                               while(mm<myStr2.size() && !achou2){
                                   String stri2=myStr2.get(mm);
                                   if (stri1.equals(stri2)){ achou2=true;}
                                   if(!achou2) mm++;
                               }
                               if (achou2) kk++;
                               else naoAchou1=true;
                           }
                           // naoAchou1 still false means no effect of the current source was
                           // missing from the candidate.
                           if(!naoAchou1) achou=true;
                       }
                       if(!achou) jj++;
                   }
                   if(achou){ rep=true; 
                   JPanel frame=new JPanel();
                   JOptionPane.showMessageDialog(frame,"Fonte de Variação Duplicada!\n Duplicated Source of Variation!\n"+anova.elementAt(i)+ " and "+anova.elementAt(jj),"Duplicated Souce of Variation Error",JOptionPane.ERROR_MESSAGE); 
                   }
               }
               else{ // é cruzado
                  List <String> myStr=extractSingleFVs(str);
                  int jj=i+1; boolean achou=false;
                  while(jj<anova.size() && !achou){
                       List <String> myStr2=extractSingleFVs(anova.elementAt(jj));
                       // Crossed candidates must contain "*" and no "(", so a crossed term is
                       // never matched against a nested one of the same size.
                       if ((myStr.size()==myStr2.size()) && !anova.elementAt(jj).contains("(") && anova.elementAt(jj).contains("*")){
                           int kk=0; boolean naoAchou1 =false;
                           while(kk<myStr.size() && !naoAchou1){
                               String stri1=myStr.get(kk);
                               int mm=0; boolean achou2 =false;
                               while(mm<myStr2.size() && !achou2){
                                   String stri2=myStr2.get(mm);
                                   if (stri1.equals(stri2)){ achou2=true;}
                                   if(!achou2) mm++;
                               }
                               if (achou2) kk++;
                               else naoAchou1=true;
                           }
                           if(!naoAchou1) achou=true;
                       }
                       if(!achou) jj++;
                   }
                   if(achou){ rep=true; 
                   JPanel frame=new JPanel();
                   JOptionPane.showMessageDialog(frame,"Fonte de Variação Duplicada!\n Duplicated Source of Variation!\n"+anova.elementAt(i)+ " and "+anova.elementAt(jj),"Duplicated Souce of Variation Error",JOptionPane.ERROR_MESSAGE); 
                   }
               }
           }
        }
        // The outer loop ends on the first duplicate, so at most one dialog is shown per call.
        return rep;
    }
    
    /**
     * Returns the single effect names of one source, in textual order. Example: "A*B(C*D)" splits
     * on "(" into "A*B" and "C*D)", loses the trailing ")", then each part splits on "*", giving
     * [A,B,C,D].
     */
    public static List<String> extractSingleFVs(String fv1){
       String fv=fv1;
       List <String> minhasSinglesFVs=new ArrayList<>();
       String [] str=null;
       // substring(5) drops exactly the five characters of "Erro=", so the prefix is expected at
       // the start.
       if (fv.contains("Erro=")){ fv=fv.substring(5,fv.length());}
       if (fv.contains("(")){
         str=fv.split("\\(");
         // Removes the last character of the part after "(", which is the closing ")" when it ends
         // the string, so "A(B)" gives [A,B].
         if(str.length>1 && fv.contains(")")){ str[1]=str[1].substring(0,str[1].length()-1);}
         minhasSinglesFVs.addAll(Arrays.asList(str));
       }
       else { if (fv.contains("*")){
                 str=fv.split("\\*");
                 minhasSinglesFVs.addAll(Arrays.asList(str));
               }
             }
       // Only nested sources are flattened here; crossed ones were already split on "*" above.
       List<String> aux=new ArrayList<>();
       if(fv.contains("(")){
           for(int i=0;i<minhasSinglesFVs.size();i++){
               String termo=minhasSinglesFVs.get(i);
               String [] str2=null;
               if(termo.contains("*")){
                   str2=termo.split("\\*");
                   aux.addAll(Arrays.asList(str2));
               }
               else{ aux.add(termo); }
           }
           minhasSinglesFVs=aux;
       }
       // A plain name becomes a one-element list, so "Erro=A" gives [A].
       if(!fv.contains("(") && !fv.contains("*")){
           minhasSinglesFVs.add(fv);
       }
       return minhasSinglesFVs;
    }
    
    
    
    /**
     * Returns true when one nested or crossed source names the same effect twice, as in "A*A" or
     * "A(A)". Plain names are skipped because they hold a single effect.
     */
    public static boolean isFVRepInside(DefaultListModel<String> anova){
        boolean repIns=false;
        int jj=0,kk=0;
        int nFV=anova.getSize();
        for (int i=0;i<nFV && ! repIns;i++){
           String str = anova.elementAt(i);
           boolean isComplex = str.contains("(") || str.contains("*");  //significa que é complexo (interno ou aninhado)
           if (isComplex){
              List <String> myStr=extractSingleFVs(str);
              jj=0;
              boolean achou=false;
              while(jj<myStr.size() && !achou){
                  String stri1=myStr.get(jj);
                  // kk starts after jj so each pair is tested once; when a match is found, both
                  // indices stay on it and the dialog prints the two equal effects.
                  kk=jj+1;
                  while(kk<myStr.size() && !achou){
                      String stri2=myStr.get(kk);
                      if (stri1.equals(stri2)){ achou=true;}
                      if(!achou) kk++;
                  }
                  if(!achou) jj++;
              }
              if(achou){repIns=true;
              JPanel frame=new JPanel();
              JOptionPane.showMessageDialog(frame,"Fonte de Variação com Efeitos Duplicados Internamente!\n Internally Duplicated Effects in Source of Variation!\n"+myStr.get(jj)+ " and "+myStr.get(kk)+"\n" + "em (at):"+anova.elementAt(i),"Duplicated Effect Souce of Variation Error",JOptionPane.ERROR_MESSAGE); 
              }
           }
        }
        return repIns;
    }
    
    /*Verifica nas FVs, nesta ordem:
        - duplo "(" [sempre aninhado]
        - "(" que não foi fechado com ")"
        - duplo ")"
        - símbolos *, (, ) contíguos
        - ")" antes do "(" [(, ) têm que ser na sequencia ()]
      Para no primeiro erro encontrado e o informa num painel.
    */
    public static boolean isFVwithtwoParOrTwoAst(DefaultListModel<String> anova){
        // toCheck holds "(" for the first pass and is reused for ")" in the third pass.
        boolean repSimbolo=false; char toCheck='(';
        int nFV=anova.getSize();
        int i=0;
        // i is only advanced while no problem is found, so after the loop it still points at the
        // offending entry shown in the dialog.
        while (i<nFV && ! repSimbolo){
           String str = anova.elementAt(i); 
           boolean isComplex = str.contains("(") || str.contains("*"); //significa que é complexo (interno ou aninhado)
           if (isComplex){
            int j=0, count=0;
            for(j=0;j<str.length();j++){
                if(str.charAt(j)==toCheck) count++;                
            }
            // For example, "A(B(C))" has two "(" and fails here.
            if (count>1){ repSimbolo=true;  }
           }
           if(!repSimbolo){ i++; }
        } 
        if (repSimbolo){JPanel frame=new JPanel();JOptionPane.showMessageDialog(frame,"Fonte de Variação com Duplo \"(\" em:\n Double \"(\" is not allowed at:\n"+anova.elementAt(i),"Double Symbol \"(\" not Allowed",JOptionPane.ERROR_MESSAGE);}
        if(!repSimbolo){
        i=0;
        while (i<nFV && ! repSimbolo){
           String str = anova.elementAt(i); 
           boolean isComplex = str.contains("(");
           if (isComplex){
            // Only whether a ")" exists is tested here; its count and position are handled by the
            // later passes.
            if (!str.contains(")")){
            repSimbolo=true;  
           }
          }
           if(!repSimbolo){ i++; }
        } /*fim do laço para verificar se tem "(" não fechado*/
        if (repSimbolo){JPanel frame=new JPanel();JOptionPane.showMessageDialog(frame,"Fonte de Variação não Fechou \"(\" em:\n The \"(\" were not close at:\n"+anova.elementAt(i),"Do not close  Symbol \"(\" Error",JOptionPane.ERROR_MESSAGE);
        }
        }
        if(!repSimbolo){
         toCheck=')';
         i=0;
         while (i<nFV && ! repSimbolo){
           String str = anova.elementAt(i); 
           // A plain name holding ")" but no "(" or "*" is not counted here.
           boolean isComplex = str.contains("(") || str.contains("*"); //significa que é complexo (interno ou aninhado)
           if (isComplex){
            int j=0, count=0;
            for(j=0;j<str.length();j++){
                if(str.charAt(j)==toCheck) count++;                
            }
            if (count>1){ repSimbolo=true;  }
           }
           if(!repSimbolo){ i++; }
        } 
        if (repSimbolo){JPanel frame=new JPanel();JOptionPane.showMessageDialog(frame,"Fonte de Variação com Duplo \")\" em:\n Double \")\" is not allowed at:\n"+anova.elementAt(i),"Double Symbol \")\" not Allowed",JOptionPane.ERROR_MESSAGE);}
        } //if do repSimbolo==false para verificar o duplo )
        if(!repSimbolo){
         char toCheck1='*';
         char toCheck2='(';
         char toCheck3=')';
         i=0;
         while (i<nFV && ! repSimbolo){
           String str = anova.elementAt(i); 
           boolean isComplex = str.contains("(") || str.contains("*"); //significa que é complexo (interno ou aninhado)
           if (isComplex){
            int j=0, count=0;
            for(j=0;j<str.length();j++){
                // Every pair of neighbouring characters is checked, the last too, as in "A(B*)".
                // Any two symbols in a row fail, including "()" and ")(".
                if((str.charAt(j)==toCheck1 || str.charAt(j)==toCheck2 || str.charAt(j)==toCheck3) && (j+1<str.length()) ){ 
                   char myChar=str.charAt(j+1);
                   // count becomes 1 when any of the three symbols follows another; repeated "*"
                   // is caught only when adjacent, as in "A**B".
                   if(myChar==toCheck1) count=1;
                   if(myChar==toCheck2) count=1;
                   if(myChar==toCheck3) count=1;
                }
            }
            if (count==1){ repSimbolo=true;  }
           }
           if(!repSimbolo){ i++; }
        } 
        if (repSimbolo){JPanel frame=new JPanel();JOptionPane.showMessageDialog(frame,"Fonte de Variação com Duplo Símbolo \"*, (, )\" Contíguos em:\n Double Symbols \"*,), (\"is not allowed at:\n"+anova.elementAt(i),"Double Symbol \"*, (, )\" not Allowed",JOptionPane.ERROR_MESSAGE);}
        }
        /*caso )nome(*/
        if(!repSimbolo){
         char toCheck1='(';
         char toCheck2=')';
         i=0;
         while (i<nFV && ! repSimbolo){
           String str = anova.elementAt(i); 
           // Both symbols must be present; earlier passes already limit each to one, so first
           // positions decide the order.
           boolean isComplex = str.contains("(") && str.contains(")"); //significa que é complexo (interno ou aninhado) e tem parenteses fechados
           if (isComplex){
            int count=0, i1=-1, i2=-1;
            // Example: ")A(B" gives i1=2 and i2=0, so the order is wrong and the pass fails.
            i1=str.indexOf(toCheck1); i2=str.indexOf(toCheck2);
            if(i1>i2){ count=1; }
            if (count==1){ repSimbolo=true; }
           }
           if(!repSimbolo){ i++; }
        } 
        if (repSimbolo){JPanel frame=new JPanel();JOptionPane.showMessageDialog(frame,"Fonte de Variação com Símbolo \")\" antes de \"(\" em:\n Symbol \")\" Appeared Before \"(\" at:\n"+anova.elementAt(i),"Wrong Symbols \"positions\" ",JOptionPane.ERROR_MESSAGE);}
        }
        
        
        
        
        // True means one of the five passes failed and only its dialog was shown; false means all
        // passed.
        return repSimbolo;
    }
    
    /**
     * Returns true when some effect of a source is not among the names in arquivo, compared as
     * exact strings. It stops and shows a dialog at the first such source.
     */
    public static boolean isEveryEffectOfSVinFile(DefaultListModel<String> anova,DefaultListModel<String> arquivo){
        boolean isNotInfile = false;
        int nFV=anova.getSize();
        int nVar=arquivo.getSize();
        for (int i=0;i<nFV && ! isNotInfile;i++){
           String str = anova.elementAt(i); 
           boolean isComplex = str.contains("(") || str.contains("*"); //significa que é complexo (interno ou aninhado)
           if (!isComplex){
              int j=0; boolean achou=false;
              while(j<nVar && !achou){
                  // A plain name must match one entry of arquivo exactly.
                  if(str.equals(arquivo.elementAt(j))) { achou = true; }
                  if(!achou) j++;
              }   
              if(!achou){ isNotInfile=true; 
              JPanel frame=new JPanel();
              JOptionPane.showMessageDialog(frame,"Fonte de Variação Com efeitos Não Presentes no Arquivo:\n Source of Variation With Effects not In File!\n"+anova.elementAt(i),"Absent Effect in File Error",JOptionPane.ERROR_MESSAGE);
              }
           }
           else{
            if (str.contains("(")){
                List <String> myStr=extractSingleFVs(str);
                // achou starts true so the loop is entered, is reset for each effect, and stays
                // false after the first effect missing from arquivo; an empty effect list leaves
                // it true.
                int jj=0; boolean achou=true;
                while(jj<myStr.size() && achou){
                    int kk=0; String myStr1=myStr.get(jj); achou=false;
                    while(kk<nVar && !achou){
                        if(myStr1.equals(arquivo.elementAt(kk))) { achou = true; }
                        if(!achou){kk++;}
                    }  
                    if(achou){ jj++;}
                }
                if(!achou){ isNotInfile=true; 
                JPanel frame=new JPanel();
                JOptionPane.showMessageDialog(frame,"Fonte de Variação Com efeitos Não Presentes no Arquivo:\n Source of Variation With Effects not In File!\n"+anova.elementAt(i),"Absent Effect in File Error",JOptionPane.ERROR_MESSAGE);
                }
            }
            else { // é cruzado
              // Same lookup as the nested branch, on the effects split from "*".
              List <String> myStr=extractSingleFVs(str);  
              int jj=0; boolean achou=true;
                while(jj<myStr.size() && achou){
                    int kk=0; String myStr1=myStr.get(jj); achou=false;
                    while(kk<nVar && !achou){
                        if(myStr1.equals(arquivo.elementAt(kk))) { achou = true; }
                        if(!achou){kk++;}
                    }  
                    if(achou){ jj++;}
                }
                if(!achou){ isNotInfile=true; 
                JPanel frame=new JPanel();
                JOptionPane.showMessageDialog(frame,"Fonte de Variação Com efeitos Não Presentes no Arquivo:\n Source of Variation With Effects not In File!\n"+anova.elementAt(i),"Absent Effect in File Error",JOptionPane.ERROR_MESSAGE);
                }
              }
            }
          }
        // The loop ends at the first source with a missing effect, so at most one dialog is shown.
        return isNotInfile;
    }
    
}
