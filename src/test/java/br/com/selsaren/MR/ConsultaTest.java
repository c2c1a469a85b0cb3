package br.com.selsaren.MR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import br.com.selsaren.MR.cadastro.GravacaoInventario;
import br.com.selsaren.MR.cadastro.GravacaoMaterialInventario;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.gui.consulta.ConsultaApontamentoItens;
import br.com.selsaren.MR.gui.consulta.ConsultaGrupoInventario;
import br.com.selsaren.MR.gui.consulta.ConsultaInventario;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.Inventario;
import br.com.selsaren.MR.model.MaterialInventario;
import br.com.selsaren.MR.table.TabInventario;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * J14: Consulta lists every inventory, the filter dialog narrows the list, and an inventory opens
 * its groups and a group its items.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultaTest {

    /** Three documents (COD_DIV2 - NUME_DOC, CENTRO, DEPOSITO, DOC_EXT) synced into TBL_INVENTARIO. */
    static final String INVENTARIOS = "[" + doc(1001, 5001, "C1", "D1", "E1") + "," + doc(1002, 5002, "C2", "D2", "E2")
            + "," + doc(1002, 5003, "C2", "D1", "E3") + "]";

    static String doc(int div2, int docu, String centro, String deposito, String ext) {
        return String.format("{\"COD_DIV2\":\"%s\",\"NUME_DOC\":\"%s\",\"DATAHORA_INIC\":\"01/12/2025 08:00\","
                + "\"DATAHORA_PREV\":\"31/12/2025 18:00\","
                + "\"CENTRO\":\"%s\",\"DEPOSITO\":\"%s\",\"DOC_EXT\":\"%s\"}", div2, docu, centro, deposito, ext);
    }

    ConsultaInventario tela;

    /** 1001-5001 open with two materials (one counted), 1002-5002 closed, 1002-5003 open and empty. */
    @Before
    public void registraInventarios() throws Exception {
        Activity app = Robolectric.buildActivity(SismaMR.class).setup().get();
        new TabInventario().atualizaTabela(app, INVENTARIOS);
        for (Inventario inv : new TabInventario().getAllListInventario())
            new GravacaoInventario(app).gravarDados(inv, null);
        for (FichaInventario f : new DBInventario().getAllListInventario())
            if (f.getNumeDocu().equals("5001"))
                new GravacaoMaterialInventario(app).gravaListaMateriais(f, new Gson().fromJson("[{\"CODI_MATE\":\"100\","
                        + "\"DESC_MATE\":\"PARAFUSO\",\"QTD_AFERIDA\":\"4\",\"LOCALIZACAO\":\"A-01\"},{\"CODI_MATE\":"
                        + "\"200\",\"DESC_MATE\":\"PORCA\",\"LOCALIZACAO\":\"A-01\"}]",
                        new TypeToken<ArrayList<MaterialInventario>>() {
                        }.getType()));
            else if (f.getNumeDocu().equals("5002"))
                new DBInventario().encerraInventario(app, f);
        tela = Robolectric.buildActivity(ConsultaInventario.class).setup().get();
    }

    @Test
    public void filtraEAbreAteOsItens() {
        String lista = linhas(tela);
        assertTrue(lista, lista.contains("1002 - 5002") && lista.contains("ENCERRADO") && lista.contains("1002 - 5003"));
        filtra("", "", "E3", R.id.radioTodos);
        assertEquals("1002 - 5003", cabecalhos());
        tela.findViewById(R.id.ll_opcoes).performClick();
        assertEquals(tela.getString(R.string.NENHUM_ITEM_CADASTRADO), ShadowToast.getTextOfLatestToast());
        assertEquals("Centro: C1 - Status: Todos", filtra("C1", "", "", R.id.radioTodos));
        assertEquals("1001 - 5001", cabecalhos());

        tela.findViewById(R.id.ll_opcoes).performClick();
        Activity grupos = abre(tela, ConsultaGrupoInventario.class);
        assertTrue(linhas(grupos).contains("A-01\n1 de 2"));
        grupos.findViewById(R.id.ll_opcao).performClick();
        Activity itens = abre(grupos, ConsultaApontamentoItens.class);
        assertEquals("200:\nPORCA\nQuantidade:\n-\n100:\nPARAFUSO\nQuantidade:\n4\n", linhas(itens));
        itens.findViewById(R.id.radioPendentes).performClick();
        assertEquals("200:\nPORCA\nQuantidade:\n-\n", linhas(itens));
    }

    /** Text filters must all match whole (any case); blank ones with a status radio filter by status only. */
    @Test
    public void regrasDoFiltro() {
        assertEquals("Centro: c2 - Depósito: d1 - Status: Todos", filtra("c2", "d1", "", R.id.radioTodos));
        assertEquals("1002 - 5003", cabecalhos());
        filtra("C", "", "", R.id.radioTodos);
        assertEquals("", cabecalhos());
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
        return tela.<android.widget.TextView>findViewById(R.id.et_filtros_aplicados).getText().toString();
    }

    String cabecalhos() {
        StringBuilder sb = new StringBuilder();
        for (String l : linhas(tela).split("\n"))
            if (l.matches("\\d+ - \\d+")) sb.append(sb.length() > 0 ? "," : "").append(l);
        return sb.toString();
    }

    /** Texts of every row of the screen's list (laid out tall enough to hold them all). */
    static String linhas(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 9000);
        return Tela.textos(rv);
    }

    static Activity abre(Activity de, Class<? extends Activity> tela) {
        Intent i = shadowOf(de).getNextStartedActivity();
        assertEquals(tela.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(tela, i).setup().get();
    }
}
