/*
 * Builds the application's main window: a frame with an empty content pane under a menu bar
 * holding File, Analysis, Report and Help menus. The constructor sets the window icon, then
 * initComponents creates every menu and item, sets frame properties, fills and nests the menus,
 * and finally sizes and centres the frame. Only four items get listeners: Manage shows a
 * BDWellarenEditCreate, Exit asks for confirmation and ends the JVM, Report Open builds a
 * WellarenRelat window, and Anova shows an AnavaEsqWellaren and reads two list models from it.
 * Every other menu item has no listener here, so choosing it does nothing.
 */
package wellaren;

import gallelin.AnavaEsqWellaren;

import melrerio.BDWellarenEditCreate;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.TextArea;
import java.awt.Toolkit;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;

import bravedor.WellarenRelat;

public class WellarenMain extends JFrame{
    // Variáveis de declaração - não modificar                     
    private JMenu Análises;
    /**
     * Every menu, item and separator field is assigned in initComponents; none of the action
     * handlers below reads these fields.
     */
    private JMenuItem AplicarSWWellaren;
    private JMenu ArquivoWellaren;
    private JMenu CalculodeProbabilidadesWellaren;
    private JMenuItem EstimaçãoDifMedIndepWellaren;
    private JMenuItem ManipularArquivoWellaren;
    private JMenuItem RegressaoLinearWellaren;
    private JMenuItem SairWellaren;
    private JMenuItem SeleçãodeModelosWellaren;
    private JMenu ShapiroWilkWellaren;
    private JMenuItem abrirRelat;
    private JMenu ajudaWellaren;
    private JMenuItem galleLin;
    private JMenuItem calcularaiSWWellaren;
    private JMenuItem calcularprobabSWWellaren;
    private JMenuItem comparaçõesMultiplasWellaren;
    private JMenuItem conteúdoWellaren;
    private JMenuItem distFWellaren;
    private JMenuItem distPoissonWellaren;
    private JMenuItem distbinomialWellaren;
    private JMenuItem distnormalWellaren;
    private JMenuItem distquiWellaren;
    private JMenuItem disttWellaren;
    private JMenuItem esimaçãoarqutodos1popWellaren;
    private JMenuItem estatísticasdescritivasWellaren;
    private JMenuItem estimação2medempareWellaren;
    private JMenu estimaçãoWellaren;
    private JMenuItem estimaçãocoefvariaçãoWellaren;
    private JMenuItem estimaçãodesviopadrãoWellaren;
    private JMenu estimaçãodetodosWellaren;
    private JMenuItem estimaçãodif2mediasindeparquiWellaren;
    private JMenuItem estimaçãodifmedemparelhadasWellaren;
    private JMenuItem estimaçãomédiaWellaren;
    private JMenuItem estimaçãoproporçõesWellaren;
    private JMenuItem estimaçãovariânciaWellaren;
    private JMenuBar jMenuBar1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JMenuItem kernelWellaren;
    private JMenuItem planoexperimentaisWellaren;
    private JMenu relatórioWellaren;
    private JMenuItem sobreWellaren;
    private JMenuItem testehipopropoWellaren;
    private JMenuItem testehipótesedif2médiaindepWellaren;
    private JMenuItem testeshipomédiaWellaren;
    private JMenu testeshipótesesWellaren;
    private JMenuItem testhipodif2médiasemparelhadasWellaren;
    private JMenuItem testhipótesevariânciaWellaren;
    // Fim de declaração de variáveis                   
    
    // inicilização do frame 
    public WellarenMain() {
        // getResource resolves next to the WellarenMain class; if the GIF is missing it returns null
        // and ImageIcon fails.
        ImageIcon image = new ImageIcon(getClass().getResource("Wellaren.GIF"));
        // The icon is set before initComponents runs, so the icon reapplied there is this one.
        setIconImage(image.getImage());
        // Must run in the constructor, before the frame is shown, so the menu bar and size are in
        // place on first display.
        initComponents();    
    }
    
     /**
      * Works in two phases: first every component is constructed, so all fields are non-null, then
      * frame properties are set, each menu gets its text, listeners and children, menus go onto
      * the bar in the order File, Analysis, Report, Help, and last the bar and layout are
      * installed and the frame is sized and centred. Any new item must be constructed in the first
      * phase, because adding a still-null field to a menu throws NullPointerException.
      */
     private void initComponents() {
        // Inicializa a barra de menu
        jMenuBar1 = new JMenuBar();
        // Inicializa o menu Arquivo (arquivo manipulation)
        ArquivoWellaren = new JMenu();
        
        ManipularArquivoWellaren = new JMenuItem();
        
        jSeparator1 = new JSeparator();
        SairWellaren = new JMenuItem();
        
        // item Análises do menu principal
        Análises = new JMenu();
   
        galleLin = new JMenuItem();
        
        planoexperimentaisWellaren = new JMenuItem();
        
        kernelWellaren = new JMenuItem();
        
        estatísticasdescritivasWellaren = new JMenuItem();
        
        // A JMenu rather than a JMenuItem because it holds three items and sits inside Analysis as
        // a cascading submenu.
        ShapiroWilkWellaren = new JMenu();
        
        AplicarSWWellaren = new JMenuItem();
        
        calcularaiSWWellaren = new JMenuItem();
        
        calcularprobabSWWellaren = new JMenuItem();
        
        // Submenu of Analysis holding the six distribution items.
        CalculodeProbabilidadesWellaren = new JMenu();
        
        distbinomialWellaren = new JMenuItem();
        
        distPoissonWellaren = new JMenuItem();
        
        distnormalWellaren = new JMenuItem();
        
        disttWellaren = new JMenuItem();
        
        distquiWellaren = new JMenuItem();
        
        distFWellaren = new JMenuItem();
        
        // Submenu of Analysis; it also holds the by-file submenu, so menus nest three levels deep
        // here.
        estimaçãoWellaren = new JMenu();
        
        estimaçãomédiaWellaren = new JMenuItem();
        
        estimaçãoproporçõesWellaren = new JMenuItem();
        
        estimaçãovariânciaWellaren = new JMenuItem();
        
        estimaçãodesviopadrãoWellaren = new JMenuItem();
        
        estimaçãocoefvariaçãoWellaren = new JMenuItem();
        
        EstimaçãoDifMedIndepWellaren = new JMenuItem();
        
        estimaçãodifmedemparelhadasWellaren = new JMenuItem();
        
        // Nested inside Interval Estimation rather than added directly to Analysis.
        estimaçãodetodosWellaren = new JMenu();
        
        esimaçãoarqutodos1popWellaren = new JMenuItem();
        
        estimaçãodif2mediasindeparquiWellaren = new JMenuItem();
        
        estimação2medempareWellaren = new JMenuItem();
        
        testeshipótesesWellaren = new JMenu();
        
        testeshipomédiaWellaren = new JMenuItem();
        
        testehipopropoWellaren = new JMenuItem();
        
        testhipótesevariânciaWellaren = new JMenuItem();
        
        testehipótesedif2médiaindepWellaren = new JMenuItem();
        
        testhipodif2médiasemparelhadasWellaren = new JMenuItem();
        
        RegressaoLinearWellaren = new JMenuItem();
        
        SeleçãodeModelosWellaren = new JMenuItem();
        
        comparaçõesMultiplasWellaren = new JMenuItem();
        
        relatórioWellaren = new JMenu();
        
        abrirRelat = new JMenuItem();
       
        ajudaWellaren = new JMenu();
        
        conteúdoWellaren = new JMenuItem();
        
        jSeparator2 = new JSeparator();
        
        sobreWellaren = new JMenuItem();

        // Closing the frame with its title-bar button ends the JVM at once, without the
        // confirmation that the Exit item asks for.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Wellaren");
        setBackground(new java.awt.Color(255, 255, 0));
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setFont(new java.awt.Font("Arial Black", java.awt.Font.BOLD, 18));
        // Background and foreground are both pure yellow, set on the frame itself rather than on
        // its content pane.
        setForeground(new java.awt.Color(255, 255, 0));
        // Re-sets the icon already set in the constructor, and the next line does the same for the
        // icon list, so both leave the icons unchanged.
        setIconImage(getIconImage());
        setIconImages(getIconImages());
        setName("Wellaren");
        // The preferred size matters only if pack() is called, which this code never does; the
        // actual size comes from setSize at the end of this method.
        setPreferredSize(new java.awt.Dimension(1080, 850));

        // Both titles are empty, so no text is drawn and the 48-point Times font is never used;
        // the bar shows only the inner titled border's outline.
        jMenuBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createTitledBorder(""), "", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 48)));
        jMenuBar1.setMaximumSize(new java.awt.Dimension(1442, 52772));
        // Preferred height of 43 pixels gives the bar room for the border drawn around the menus.
        jMenuBar1.setPreferredSize(new java.awt.Dimension(350, 43));
        //Item menu do arquivo wellaren
        ArquivoWellaren.setText("Arquivo (File)");
        ManipularArquivoWellaren.setText("Manipular (Manage)");
        // Each anonymous listener only forwards the event to a private handler method, keeping the
        // menu's behaviour in named methods.
        ManipularArquivoWellaren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ManipularArquivoWellarenActionPerformed(evt);
            }
        });
        ArquivoWellaren.add(ManipularArquivoWellaren);
        // The separator keeps Exit visually apart from Manage within the File menu.
        ArquivoWellaren.add(jSeparator1);
        // adicionar a opção sair do sistem Wellaren
        SairWellaren.setText("Sair (Exit)");
        // Exit goes through a confirmation handler, unlike the window's close button.
        SairWellaren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SairWellarenActionPerformed(evt);
            }
        });
        ArquivoWellaren.add(SairWellaren);
        jMenuBar1.add(ArquivoWellaren);
        
        Análises.setText("Análises (Analysis)");
        galleLin.setText("Anava (Anova)");
        galleLin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                galleLinActionPerformed(evt);
            }
        });
        Análises.add(galleLin);

        planoexperimentaisWellaren.setText("Plano Experimentais (Experimental Designs)");
        // No listener is attached, so choosing this item does nothing; of all the entries under
        // Analysis, only Anova has a listener.
        Análises.add(planoexperimentaisWellaren);

        kernelWellaren.setText("Estimador de Densidade Kernel (Kernel Density Estimator)");
        Análises.add(kernelWellaren);

        estatísticasdescritivasWellaren.setText("Estatísticas Descritivas (Descriptive Statistics)");
        Análises.add(estatísticasdescritivasWellaren);

        ShapiroWilkWellaren.setText("Shapiro-Wilk Teste (Shapiro-Wilk Normality Test)");

        AplicarSWWellaren.setText("Aplicar Teste Shapiro-Wilk");
        ShapiroWilkWellaren.add(AplicarSWWellaren);

        calcularaiSWWellaren.setText("Calcular Coeficientes a(i)");
        ShapiroWilkWellaren.add(calcularaiSWWellaren);

        calcularprobabSWWellaren.setText("Calcular Probabilidades");
        ShapiroWilkWellaren.add(calcularprobabSWWellaren);

        Análises.add(ShapiroWilkWellaren);

        CalculodeProbabilidadesWellaren.setText("Cálculo de Probabilidades (Computing Probabilities)");

        distbinomialWellaren.setText("Distribuição Binomial (Binomial Distribution)");
        CalculodeProbabilidadesWellaren.add(distbinomialWellaren);

        distPoissonWellaren.setText("Distribuição Poisson (Poisson Distribution)");
        CalculodeProbabilidadesWellaren.add(distPoissonWellaren);

        distnormalWellaren.setText("Distribuição Normal (Normal Distribution)");
        CalculodeProbabilidadesWellaren.add(distnormalWellaren);

        disttWellaren.setText("Distribuição t de Student (Student t Distribution)");
        CalculodeProbabilidadesWellaren.add(disttWellaren);

        distquiWellaren.setText("Distribuição Qui-quadrado (Chi-Squared Distribution)");
        CalculodeProbabilidadesWellaren.add(distquiWellaren);

        distFWellaren.setText("Distribuição F (F Distribution)");
        CalculodeProbabilidadesWellaren.add(distFWellaren);

        Análises.add(CalculodeProbabilidadesWellaren);

        estimaçãoWellaren.setText("Estimação por Intervalo (Interval Estimation)");

        estimaçãomédiaWellaren.setText("Estimação Médias (of Mean)");
        estimaçãoWellaren.add(estimaçãomédiaWellaren);

        estimaçãoproporçõesWellaren.setText("Estimação de Proporções (of Binomial Proportions)");
        estimaçãoWellaren.add(estimaçãoproporçõesWellaren);

        estimaçãovariânciaWellaren.setText("Estimação de Variâncias (of Variances)");
        estimaçãoWellaren.add(estimaçãovariânciaWellaren);

        estimaçãodesviopadrãoWellaren.setText("Estimação de Desvio Padrão (of SD)");
        estimaçãoWellaren.add(estimaçãodesviopadrãoWellaren);

        estimaçãocoefvariaçãoWellaren.setText("Estimação de Coeficiente de Variâção (of Coefficient of Variation)");
        estimaçãoWellaren.add(estimaçãocoefvariaçãoWellaren);

        EstimaçãoDifMedIndepWellaren.setText("Estimação de 2 Médias Independentes (of Two Independent Means)");
        estimaçãoWellaren.add(EstimaçãoDifMedIndepWellaren);

        estimaçãodifmedemparelhadasWellaren.setText("Estimação de 2 Médias Emparelhadas (of Paired Two Means)");
        estimaçãoWellaren.add(estimaçãodifmedemparelhadasWellaren);

        estimaçãodetodosWellaren.setText("Estimação via Arquivo (by file)");

        esimaçãoarqutodos1popWellaren.setText("Principais Parâmetros de 1 População (One Population Parameter)");
        estimaçãodetodosWellaren.add(esimaçãoarqutodos1popWellaren);

        estimaçãodif2mediasindeparquiWellaren.setText("Estimação de 2 Médias Independente (Two Independent Mean)");
        estimaçãodetodosWellaren.add(estimaçãodif2mediasindeparquiWellaren);

        estimação2medempareWellaren.setText("Estimação 2 Médias Emparelhadas (Two Paired Means)");
        estimaçãodetodosWellaren.add(estimação2medempareWellaren);

        // Adding the by-file submenu last places it after the seven single-estimate items.
        estimaçãoWellaren.add(estimaçãodetodosWellaren);

        Análises.add(estimaçãoWellaren);

        testeshipótesesWellaren.setText("Testes de Hipóteses (Hypothesis Tests)");

        testeshipomédiaWellaren.setText("Sobre Média (Mean)");
        testeshipótesesWellaren.add(testeshipomédiaWellaren);

        testehipopropoWellaren.setText("Sobre Proporções (Binomial Proportions)");
        testeshipótesesWellaren.add(testehipopropoWellaren);

        testhipótesevariânciaWellaren.setText("Sobre Variância (Variance)");
        testeshipótesesWellaren.add(testhipótesevariânciaWellaren);

        testehipótesedif2médiaindepWellaren.setText("Sobre Diferença Entre 2 Médias Independentes (Two-Sample Means)");
        testeshipótesesWellaren.add(testehipótesedif2médiaindepWellaren);

        testhipodif2médiasemparelhadasWellaren.setText("Sobre Diferença Entre 2 Médias Emparelhadas (Paired Two-Sample means)");
        testeshipótesesWellaren.add(testhipodif2médiasemparelhadasWellaren);

        Análises.add(testeshipótesesWellaren);

        RegressaoLinearWellaren.setText("Regresão Linear (Linear Regression)");
        Análises.add(RegressaoLinearWellaren);

        SeleçãodeModelosWellaren.setText("Seleção de Modelos de Regressão (Regression Model Selection)");
        Análises.add(SeleçãodeModelosWellaren);

        comparaçõesMultiplasWellaren.setText("Comparações Múltiplas Bootstrap (Bootstrap Multiple Comparisons)");
        Análises.add(comparaçõesMultiplasWellaren);

        jMenuBar1.add(Análises);

        relatórioWellaren.setText("Relatório (Report)");

        abrirRelat.setText("Abrir (Open)");
        abrirRelat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abrirRelatActionPerformed(evt);
            }
        });
        // Open is the only item in the Report menu.
        relatórioWellaren.add(abrirRelat);

        jMenuBar1.add(relatórioWellaren);

        ajudaWellaren.setText("Ajuda (Help)");

        conteúdoWellaren.setText("Conteúdo (Help Contents)");
        // Neither Help item gets a listener here.
        ajudaWellaren.add(conteúdoWellaren);
        ajudaWellaren.add(jSeparator2);

        sobreWellaren.setText("Sobre (About)");
        ajudaWellaren.add(sobreWellaren);

        jMenuBar1.add(ajudaWellaren);

        // The menu bar lives outside the content pane, so the GroupLayout below does not size or
        // place it.
        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // A single flexible gap of minimum 0, preferred 803 and maximum Short.MAX_VALUE lets the
        // empty content pane stretch with the window; vertically the preferred gap is 420.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 803, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 420, Short.MAX_VALUE)
        );

        // An empty accessible description leaves assistive tools with no extra text for the frame.
        getAccessibleContext().setAccessibleDescription("");

        // 821 by 510 is the size shown on screen, overriding the larger preferred size set
        // earlier.
        setSize(new java.awt.Dimension(821, 510));
        // Passing null centres the frame on the screen; it must follow setSize because centring
        // uses the frame's current size.
        setLocationRelativeTo(null);
    }

    /**
     * Each click builds a new BDWellarenEditCreate owned by a fresh, never-shown JFrame, passing
     * true as its second argument; whether setVisible blocks here depends on that class.
     */
    private void ManipularArquivoWellarenActionPerformed(java.awt.event.ActionEvent evt) {
          final BDWellarenEditCreate TabelaDB = new BDWellarenEditCreate(new JFrame(), true);
          TabelaDB.setVisible(true);

    }

    
    /**
     * Asks for confirmation and ends the JVM only on Sim (Yes), skipping any cleanup other windows
     * might do.
     */
    private void SairWellarenActionPerformed(java.awt.event.ActionEvent evt) {
        String[] options = {"Sim (Yes)","Não (No)"};
        // showOptionDialog returns the index of the chosen button: Sim gives 0, which equals
        // YES_OPTION, Não gives 1, and closing the dialog gives CLOSED_OPTION, -1. Only 0 exits.
        // The null parent centres the dialog on the screen.
        int opt = JOptionPane.showOptionDialog(null, "Tem certeza? (Are you sure?)", "Sair do Wellaren! (Exit Wellaren!):", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
        if(opt == JOptionPane.YES_OPTION)
        System.exit(0);
        
        }
     
    /**
     * Each click builds a new WellarenRelat titled Wellaren Relatórios and adds a placeholder text
     * to it; this handler does not call setVisible.
     */
    private void abrirRelatActionPerformed(java.awt.event.ActionEvent evt) {
        final WellarenRelat relat = new WellarenRelat("Wellaren Relatórios");
        TextArea texto = new TextArea();
        texto.setText("Wellaren ainda não faz nada e, portanto, não emite relatórios.");
        // The same TextArea object is passed both times, its text replaced between the two calls,
        // so both additions refer to one component.
        relat.addTx1(texto);
        texto.setText("Aguarde primeiras análises! Em breve! ");
        relat.addTx1(texto);
        final Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // The size is set last, after both texts are added, and covers the full screen size
        // reported by the toolkit.
        relat.setSize(d.width , d.height);
        
    }
    
    /**
     * Shows the ANOVA setup window, then reads the chosen model terms and the file's variables
     * from it as two list models.
     */
    private void galleLinActionPerformed(java.awt.event.ActionEvent evt) {
         // Anava Esquemas Wellaren
        final AnavaEsqWellaren anvarWellaren = new AnavaEsqWellaren ();
        // Whether setVisible blocks here depends on how AnavaEsqWellaren is set up; the getters
        // below read its state right after this call.
        anvarWellaren.setVisible(true); 
        // captura modelo de anova
        DefaultListModel modeloAnova = anvarWellaren.getanovaModelVar();
        DefaultListModel varArquivo = anvarWellaren.getListVarFile();
    }    
    

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Criar e exibir forma */

        EventQueue.invokeLater(new Runnable() {
            // Runs on the event dispatch thread, unlike wellaren.Main, which builds the frame on the
            // main thread.
            public void run() {
                // Builds the same frame as wellaren.Main; initComponents already sets
                // EXIT_ON_CLOSE, so it is not set again here.
                new WellarenMain().setVisible(true);
            }
        });
    }
}
