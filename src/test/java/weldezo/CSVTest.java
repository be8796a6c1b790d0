/*
 * Tests the data editor's CSV import and export by driving its windows through the Gui helpers,
 * then reading the resulting files back as text. importar writes the CSV into the per-test
 * temporary folder, walks the import dialog and returns the new data file. conteudo renders that
 * file for comparison. The export test builds its data file directly with criarArquivo and then
 * compares the CSV text it gets back.
 */
package weldezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static wellaren.Gui.*;

import melrerio.BDWellarenEditCreate;
import valtetix.Variavel;

import java.io.File;
import java.nio.file.Files;


import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CSVTest {

    @TempDir
    File dir;

    @AfterEach
    void fechar() throws Exception {
        // Every window is disposed after each test, so a dialog left open cannot be matched by
        // janela in the next one.
        fecharTudo();
    }

    /** Editor Arquivo CSV → Importar of texto, comma-separated with the names in the first row. */
    private File importar(String texto) throws Exception {
        File csv = new File(dir, "dados.csv");
        Files.writeString(csv.toPath(), texto);
        File db = new File(dir, "dados.db4o");
        clicar(editor(), "Importar (Import)");
        // janela polls, at most 400 times, 50 ms apart, until the import dialog is showing.
        ChooseCSVFile escolha = janela(ChooseCSVFile.class, w -> true);
        clicar(escolha, "Abrir Arquivo CSV");
        // arquivo answers the file chooser that the previous click opened.
        arquivo(csv);
        clicar(escolha, "Separador (delimiter): ,");
        clicar(escolha, "Nome das Variáveis");
        clicar(escolha, "Novo Arquivo");
        arquivo(db);
        clicar(escolha, "Ok");
        return db;
    }

    @Test
    void importarGuardaCadaValorComOTipoDaSuaColuna() throws Exception {
        File db = importar("bloco,trat,prod\n1,A,10.5\n1,B,12\n2,A,9.75\n2,B,x\n");
        // bloco holds only numbers, so it is stored as real and 1 becomes 1.0. prod has x in its
        // last row, so the whole column is text and 12 stays as written.
        assertEquals("bloco;trat$;prod$\n1.0;A;10.5\n1.0;B;12\n2.0;A;9.75\n2.0;B;x", conteudo(db));
    }

    @Test
    void importarMantemCamposVaziosPulaLinhaEmBrancoEAceitaLinhaMaisLonga() throws Exception {
        File db = importar("a,b,c\n1,,x\n2,3,y\n\n4,5,z,6\n");
        // The empty field makes b a text column holding "". The blank line is skipped, so case 3
        // is 4,5,z,6. Its extra field adds a real Var 4, which is "-" in cases 1 and 2.
        assertEquals("a;b$;c$;Var 4\n1.0;;x;-\n2.0;3;y;-\n4.0;5;z;6.0", conteudo(db));
    }

    @Test
    void exportarEscreveVaziaACelulaNuncaSalva() throws Exception {
        // This gives two cases: x holds 1.0 and 2.0, and t holds c1 and c2.
        File db = criarArquivo(new File(dir, "e.db4o"), 2, true, new Variavel("x", true), new Variavel("t", false));
        File csv = new File(dir, "e.csv");
        BDWellarenEditCreate ed = editor();
        clicar(ed, "Abrir (Open)");
        arquivo(db);
        clicar(ed, "Acrescentar Observações");
        // Adds case 3, whose cells are never saved.
        digitar("Entre com número de linhas", "1");
        clicar(ed, "Exportar (Export)");
        responder("Escolha o nome do arquivo Wellaren", "OK");
        arquivo(db);
        responder("Entre com o nome do arquivo destino", "OK");
        arquivo(csv);
        // Cells are joined by "; " and lines end in CRLF, so case 3 comes out as an empty pair.
        assertEquals("x; t\r\n1.0; c1\r\n2.0; c2\r\n; \r\n", Files.readString(csv.toPath()));
    }
}
