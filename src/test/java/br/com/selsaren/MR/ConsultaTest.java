/*
 * Seeds three inventory documents through Dados: one open with two materials in group A-01, one of
 * them counted, one recorded and then closed, and one open with no materials. The tests then drive
 * ConsultaInventario through its row texts, its row taps, the filter dialog with its label of
 * applied filters, and the path down to the group and item screens. linhas lays each list out by
 * hand so that every row is bound before its texts are read.
 */
package br.com.selsaren.MR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.gui.consulta.ConsultaApontamentoItens;
import br.com.selsaren.MR.gui.consulta.ConsultaGrupoInventario;
import br.com.selsaren.MR.gui.consulta.ConsultaInventario;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Consulta lists every inventory, the filter dialog narrows the list, and an inventory opens
 * its groups and a group its items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every row of the lists in the window
public class ConsultaTest {

    /** A document of TBL_INVENTARIO as the server sends it. */
    static String doc(int div2, int docu, String centro, String deposito, String ext) {
        // The values are placed into the JSON object that TabInventario.atualizaTabela stores; the
        // start and forecast timestamps are fixed so that every row reads the same.
        return String.format("{\"COD_DIV2\":\"%s\",\"NUME_DOC\":\"%s\",\"DATAHORA_INIC\":\"01/12/2025 08:00\","
                + "\"DATAHORA_PREV\":\"31/12/2025 18:00\",\"CENTRO\":\"%s\",\"DEPOSITO\":\"%s\",\"DOC_EXT\":\"%s\"}",
                div2, docu, centro, deposito, ext);
    }

    ConsultaInventario tela;

    /** 1001 - 5001 open with two materials (one counted), 1002 - 5002 closed, 1002 - 5003 open and empty. */
    @Before
    public void registraInventarios() throws Exception {
        Activity app = Dados.inicia(doc(1001, 5001, "C1", "D1", "E1"), doc(1002, 5002, "C2", "D2", "E2"),
                doc(1002, 5003, "C2", "D1", "E3"));
        Dados.materiais(app, Dados.registra("1001 - 5001"), "100,PARAFUSO,4,A-01", "200,PORCA,-1,A-01");
        // Closed right after being recorded, so its row shows ENCERRADO together with a
        // closing-date line.
        new DBInventario().encerraInventario(app, Dados.registra("1002 - 5002"));
        Dados.registra("1002 - 5003");
        tela = Robolectric.buildActivity(ConsultaInventario.class).setup().get();
    }

    @Test
    public void filtraEAbreAteOsItens() {
        String lista = linhas(tela);
        assertTrue(lista, lista.contains("1002 - 5002\nENCERRADO") && lista.contains("Encerramento:")
                && lista.contains("1002 - 5003\nABERTO") && lista.contains("1\n / \n2"));
        Dados.toca(tela, "1002 - 5003", R.id.ll_opcoes);
        assertEquals(tela.getString(R.string.NENHUM_ITEM_CADASTRADO), ShadowToast.getTextOfLatestToast());
        // An inventory with no materials only shows a toast and starts no screen.
        assertNull(shadowOf(tela).getNextStartedActivity());

        // The label lists only the filled filters, followed by the status.
        assertEquals("Centro: C1 - Status: Todos", filtra("C1", "", "", R.id.radioTodos));
        assertEquals("1001 - 5001", cabecalhos());
        Dados.toca(tela, "1001 - 5001", R.id.ll_opcoes);
        Activity grupos = Dados.abre(tela, ConsultaGrupoInventario.class).get();
        assertTrue(linhas(grupos).contains("A-01\n1 de 2"));
        Dados.toca(grupos, "A-01", R.id.ll_opcao);
        Activity itens = Dados.abre(grupos, ConsultaApontamentoItens.class).get();
        // The all-items tab shows the pending 200 first, with its quantity as -, then 100; the
        // counted tab keeps only 100.
        assertEquals("200:\nPORCA\nQuantidade:\n-\n100:\nPARAFUSO\nQuantidade:\n4\n", linhas(itens));
        itens.findViewById(R.id.radioApont).performClick();
        assertEquals("100:\nPARAFUSO\nQuantidade:\n4\n", linhas(itens));
    }

    /** Text filters match whole values in any case; blank ones leave the status radio alone. */
    @Test
    public void regrasDoFiltro() {
        // c2 and d1 match C2 and D1 regardless of case, and only 1002 - 5003 has both values.
        assertEquals("Centro: c2 - Depósito: d1 - Status: Todos", filtra("c2", "d1", "", R.id.radioTodos));
        assertEquals("1002 - 5003", cabecalhos());
        // With every text filter blank, the status radio becomes the only filter.
        assertEquals("Status: Encerrados", filtra("", "", "", R.id.radioEncerrados));
        assertEquals("1002 - 5002", cabecalhos());
        assertEquals("Doc. externo: E3 - Status: Abertos", filtra("", "", "E3", R.id.radioAberto));
        assertEquals("1002 - 5003", cabecalhos());
        filtra("", "", "", R.id.radioTodos);
        assertEquals(3, cabecalhos().split(",").length);
    }

    /** Opens the filter dialog, fills it and confirms; returns the applied-filters label. */
    String filtra(String centro, String deposito, String ext, int status) {
        tela.findViewById(R.id.btFiltro).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(1)).setText(centro);
        ((EditText) d.findViewById(2)).setText(deposito);
        ((EditText) d.findViewById(3)).setText(ext);
        d.findViewById(status).performClick();
        d.findViewById(R.id.btOk).performClick();
        return ((TextView) tela.findViewById(R.id.et_filtros_aplicados)).getText().toString();
    }

    String cabecalhos() {
        StringBuilder sb = new StringBuilder();
        for (String l : linhas(tela).split("\n"))
            if (l.matches("\\d+ - \\d+")) sb.append(sb.length() > 0 ? "," : "").append(l);
        return sb.toString();
    }

    /** Texts of every row of the screen's list (laid out tall enough to hold them all). */
    static String linhas(Activity a) {
        Dados.idle();
        View rv = a.findViewById(R.id.recyclerView);
        // Measuring and laying out by hand at a fixed 480 by 9000 px makes the RecyclerView bind
        // every row, not just those a normal window would show, before the texts are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 9000);
        return Tela.textos(rv);
    }
}
