/*
 * Runs DBWellarenFile.main, chooses the temporary directory in its dialog, and checks the exact
 * printed lines, ending with the absolute path.
 */
package quavero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static wellaren.Gui.*;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DBWellarenFileTest {

    @TempDir
    File dir;

    @AfterEach
    void fechar() throws Exception {
        fecharTudo();
    }

    @Test
    void mainImprimeOQueAchou() throws Exception {
        // saida captures what main prints while the second step answers the file dialog.
        String impresso = saida(() -> DBWellarenFile.main(new String[0]), () -> arquivo(dir));
        assertEquals(dir.getName() + " existe!\nnão é arquivo\né diretórino\n" + dir.getAbsolutePath() + "\n", impresso);
    }
}
