package wellaren;

import valtetix.Observacao;
import valtetix.Registro;
import valtetix.Variavel;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;

import melrerio.BDWellarenEditCreate;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Answers the program's windows as a user would: each step waits for the window to show, then acts
 * on the event thread. Also writes and reads the data files the tests use.
 */
public final class Gui {

    private Gui() {
    }

    /** Runs r on the event thread and waits until it has run or stopped in a modal dialog. */
    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeLater(r);
        SwingUtilities.invokeAndWait(() -> { });
    }

    public static <T> T naEdt(Callable<T> c) throws Exception {
        AtomicReference<T> valor = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                valor.set(c.call());
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        return valor.get();
    }

    /** Waits for a showing window of the type that p accepts. */
    public static <T extends Window> T janela(Class<T> tipo, Predicate<T> p) throws Exception {
        for (int i = 0; i < 400; i++) {
            T achada = naEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (tipo.isInstance(w) && w.isShowing() && p.test(tipo.cast(w))) {
                        return tipo.cast(w);
                    }
                }
                return null;
            });
            if (achada != null) {
                return achada;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Janela não apareceu: " + tipo.getSimpleName());
    }

    /** First component of the type under c (menus included) whose text starts with texto. */
    public static <T extends Component> T achar(Container c, Class<T> tipo, String texto) {
        // A JMenu's items sit in its popup, not in getComponents. Without them, menu items would
        // never be found.
        List<Component> filhos = new ArrayList<>(List.of(c.getComponents()));
        if (c instanceof JMenu) {
            filhos.addAll(List.of(((JMenu) c).getMenuComponents()));
        }
        // The search is depth-first, and the first match wins. A null texto matches any component
        // of the type.
        for (Component f : filhos) {
            if (tipo.isInstance(f) && (texto == null || texto(f).startsWith(texto))) {
                return tipo.cast(f);
            }
            if (f instanceof Container) {
                T achado = achar((Container) f, tipo, texto);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    private static String texto(Component f) {
        if (f instanceof AbstractButton) {
            return ((AbstractButton) f).getText();
        }
        // Other components give "", so any non-empty texto matches only buttons and labels.
        return f instanceof JLabel ? ((JLabel) f).getText() : "";
    }

    /** Clicks the button or menu item whose text starts with texto in the showing window w. */
    public static void clicar(Window w, String texto) throws Exception {
        AbstractButton b = naEdt(() -> achar(w, AbstractButton.class, texto));
        if (b == null) {
            throw new AssertionError("Botão não achado: " + texto);
        }
        // The click goes through edt so that a modal dialog it opens does not hold up the test.
        edt(b::doClick);
    }

    /** Waits for a message, option or input dialog whose text holds mensagem. */
    public static Window dialogo(String mensagem) throws Exception {
        return janela(Window.class, w -> {
            JOptionPane p = achar(w, JOptionPane.class, null);
            // String.valueOf keeps a null message from failing. The title is checked only when an
            // option pane is present.
            return p != null && (String.valueOf(p.getMessage()).contains(mensagem)
                    || (w instanceof java.awt.Dialog && ((java.awt.Dialog) w).getTitle().contains(mensagem)));
        });
    }

    /** Answers the dialog that holds mensagem with the button botao. */
    public static void responder(String mensagem, String botao) throws Exception {
        clicar(dialogo(mensagem), botao);
    }

    /** Types valor into the input dialog that holds mensagem, then OK. */
    public static void digitar(String mensagem, String valor) throws Exception {
        Window w = dialogo(mensagem);
        // The first text field in the dialog gets the value.
        edt(() -> achar(w, JTextField.class, null).setText(valor));
        clicar(w, "OK");
    }

    /** Chooses f in the file chooser that shows next. */
    public static void arquivo(File f) throws Exception {
        Window w = janela(Window.class, j -> achar(j, JFileChooser.class, null) != null);
        JFileChooser fc = achar(w, JFileChooser.class, null);
        edt(() -> {
            // approveSelection acts as the chooser's Open or Save button.
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
    }

    /** The data editor, opened as Arquivo → Manipular opens it. */
    public static BDWellarenEditCreate editor() throws Exception {
        // The editor is modal, with a fresh owner frame. edt returns while it shows.
        edt(() -> new BDWellarenEditCreate(new JFrame(), true).setVisible(true));
        return janela(BDWellarenEditCreate.class, w -> true);
    }

    public interface Passos {
        void run() throws Exception;
    }

    /** Runs a start's main on its own thread, answers it with passos and returns what it printed. */
    public static String saida(Runnable main, Passos passos) throws Exception {
        PrintStream antes = System.out;
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        // Autoflush puts each println into saida at once.
        System.setOut(new PrintStream(saida, true));
        try {
            Thread inicio = new Thread(main);
            inicio.start();
            passos.run();
            // After 20 s this goes on and returns whatever was printed so far.
            inicio.join(20000);
            return saida.toString();
        } finally {
            // System.out is restored even when a step fails.
            System.setOut(antes);
        }
    }

    /** Disposes every window, as many rounds as it takes for the flows they held to end. */
    public static void fecharTudo() throws Exception {
        // Disposing a dialog can let its flow go on and open another window. Several rounds with
        // pauses close those too.
        for (int i = 0; i < 5; i++) {
            edt(() -> {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            });
            Thread.sleep(100);
        }
    }

    /**
     * Writes a data file as the program does: the variables, then one Observacao per case and
     * variable. With valores, case k holds k in real variables and "c" + k in text ones; else none.
     */
    public static File criarArquivo(File f, int casos, boolean valores, Variavel... vars) {
        ObjectContainer db = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), f.getAbsolutePath());
        try {
            for (Variavel v : vars) {
                db.store(v);
            }
            // Cases are numbered from 1, as conteudo reads them.
            for (long k = 1; k <= casos; k++) {
                for (Variavel v : vars) {
                    // Without valores every Registro is null, and conteudo shows "-".
                    Registro r = !valores ? null : v.getTipo() ? new Registro((double) k) : new Registro("c" + k);
                    db.store(new Observacao(k, v, r));
                }
            }
        } finally {
            db.close();
        }
        return f;
    }

    /**
     * The file as text: a line of variable names (text ones end in $), then one line per case
     * from 1 on; "-" for a value never saved.
     */
    public static String conteudo(File f) {
        StringBuilder s = new StringBuilder();
        ObjectContainer db = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), f.getAbsolutePath());
        try {
            List<String> nomes = new ArrayList<>();
            for (Object v : db.queryByExample(Variavel.class)) {
                nomes.add(((Variavel) v).getNome() + (((Variavel) v).getTipo() ? "" : "$"));
            }
            s.append(String.join(";", nomes));
            ObjectSet caso;
            // In a db4o query by example, zero and null fields are ignored, so this matches case k
            // alone. A k of 0 would match every observation. Reading stops at the first case
            // number with nothing stored.
            for (long k = 1; !(caso = db.queryByExample(new Observacao(k, null, null))).isEmpty(); k++) {
                List<String> valores = new ArrayList<>();
                for (Object o : caso) {
                    Registro r = ((Observacao) o).getRegistro();
                    // Double.toString shows a stored 1 as "1.0".
                    valores.add(r == null ? "-" : r.getTipo() ? Double.toString(r.getX()) : r.getStr());
                }
                s.append("\n").append(String.join(";", valores));
            }
        } finally {
            db.close();
        }
        return s.toString();
    }
}
