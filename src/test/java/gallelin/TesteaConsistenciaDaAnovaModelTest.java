/*
 * Calls each static rule of TesteaConsistenciaDaAnovaModel directly on small lists, on the event
 * thread. When a rule returns true, the matching error dialog must appear and is answered; a null
 * error means no fault and no dialog are expected. extractSingleFVs is also checked for splitting
 * a source into its effects.
 */
package gallelin;

import static gallelin.TesteaConsistenciaDaAnovaModel.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wellaren.Gui.*;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import javax.swing.DefaultListModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TesteaConsistenciaDaAnovaModelTest {

    @AfterEach
    void fechar() throws Exception {
        fecharTudo();
    }

    private static DefaultListModel<String> modelo(String... fontes) {
        DefaultListModel<String> m = new DefaultListModel<>();
        for (String f : fontes) {
            m.addElement(f);
        }
        return m;
    }

    /** Runs the rule on the sources; when it finds a fault, its dialog, titled erro, is answered. */
    private static boolean falha(Predicate<DefaultListModel<String>> regra, String erro, String... fontes) throws Exception {
        AtomicBoolean achou = new AtomicBoolean();
        // The rule runs on the event thread; its result comes out through an AtomicBoolean because
        // the lambda cannot assign a local variable.
        edt(() -> achou.set(regra.test(modelo(fontes))));
        // A null erro marks a case with no fault, so no dialog is waited for.
        if (erro != null) {
            responder(erro, "OK");
        }
        return achou.get();
    }

    @Test
    void simbolosDasFontes() throws Exception {
        // Faults covered: a doubled "(", an unclosed "(", a doubled ")", "*" beside a parenthesis,
        // and ")" before "(".
        assertTrue(falha(m -> isFVwithtwoParOrTwoAst(m), "Double Symbol \"(\"", "A", "A((B))"));
        assertTrue(falha(m -> isFVwithtwoParOrTwoAst(m), "Do not close", "A(B"));
        assertTrue(falha(m -> isFVwithtwoParOrTwoAst(m), "Double Symbol \")\"", "A(B))"));
        assertTrue(falha(m -> isFVwithtwoParOrTwoAst(m), "Double Symbol \"*, (, )\"", "A*(B)"));
        assertTrue(falha(m -> isFVwithtwoParOrTwoAst(m), "Wrong Symbols", ")A(B"));
        // Accepted forms: a single effect, a crossing, a nesting, and an Erro= line.
        assertFalse(falha(m -> isFVwithtwoParOrTwoAst(m), null, "bloco", "trat*dose", "dose(trat)", "Erro=bloco*trat"));
    }

    @Test
    void efeitosRepetidos() throws Exception {
        // A repeated within one source is a fault, while A appearing in two different sources at
        // 476 is not.
        assertTrue(falha(m -> isFVRepInside(m), "Duplicated Effect", "A", "A(B*A)"));
        assertFalse(falha(m -> isFVRepInside(m), null, "A(B*C)", "A*B"));
        // Factor order does not matter: B*A equals A*B, and A(B) equals B(A).
        assertTrue(falha(m -> isFVRep(m), "Duplicated Souce", "B*A", "A*B"));
        assertTrue(falha(m -> isFVRep(m), "Duplicated Souce", "A(B)", "B(A)"));
        // Yet A(B), A*B, A and B all count as different sources.
        assertFalse(falha(m -> isFVRep(m), null, "A(B)", "A*B", "A", "B"));
    }

    @Test
    void efeitosNoArquivo() throws Exception {
        DefaultListModel<String> arquivo = modelo("bloco", "trat", "dose");
        // An absent name is caught when it stands alone, inside a crossing and inside a nesting.
        assertTrue(falha(m -> isEveryEffectOfSVinFile(m, arquivo), "Absent Effect", "bloco", "peso"));
        assertTrue(falha(m -> isEveryEffectOfSVinFile(m, arquivo), "Absent Effect", "bloco", "trat*peso"));
        assertTrue(falha(m -> isEveryEffectOfSVinFile(m, arquivo), "Absent Effect", "bloco", "peso(trat)"));
        assertFalse(falha(m -> isEveryEffectOfSVinFile(m, arquivo), null, "bloco", "trat*dose", "dose(trat)", "Erro=bloco*trat"));
        // The Erro= prefix is dropped, and the effects come out in the order they appear.
        assertEquals(List.of("A", "B", "C"), extractSingleFVs("Erro=A(B*C)"));
    }
}
