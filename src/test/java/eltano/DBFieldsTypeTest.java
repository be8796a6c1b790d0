/*
 * Checks how DBFieldsType.ValidaNumero treats a number, a word, zero and empty text, running every
 * call on the event thread.
 */
package eltano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static wellaren.Gui.*;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DBFieldsTypeTest {

    @AfterEach
    void fechar() throws Exception {
        fecharTudo();
    }

    @Test
    void numeroDeRegistrosInvalidoVoltaAoUltimoBom() throws Exception {
        // The dialog is built on the event thread through naEdt, as Swing requires.
        DBFieldsType campos = naEdt(DBFieldsType::new);
        JTextField n = new JTextField("7");
        edt(() -> campos.ValidaNumero(n));
        assertEquals(7, campos.nrecords);

        n.setText("sete");
        edt(() -> campos.ValidaNumero(n));
        // Only text that is not a number brings up a dialog; zero at 328 is refused silently, and
        // 7 is put back in the field.
        responder("Formato inválido", "OK");
        assertEquals(7, campos.nrecords);
        assertEquals("7", n.getText());

        n.setText("0");
        edt(() -> campos.ValidaNumero(n));
        assertEquals(7, campos.nrecords);
        assertEquals("7", n.getText());

        n.setText("");
        edt(() -> campos.ValidaNumero(n));
        // Empty text does not restore the last good value; it gives 20.
        assertEquals(20, campos.nrecords);
    }
}
