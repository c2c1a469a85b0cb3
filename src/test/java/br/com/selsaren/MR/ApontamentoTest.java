package br.com.selsaren.MR;

import static br.com.selsaren.MR.Dados.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.gui.ListaApontamentoItens;
import br.com.selsaren.MR.gui.ListaGrupoInventario;
import br.com.selsaren.MR.gui.ListaInventarioAberto;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.MaterialInventario;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.scanner.barcode.ActBarcodeCapture;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * J10: counting the materials of an inventory by group, and the counting rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every row of the lists in the window
public class ApontamentoTest {

    Activity app;
    FichaInventario ficha;

    @Before
    public void registra() throws Exception {
        app = Dados.inicia(ConsultaTest.doc(1001, 5001, "C1", "D1", "E1"));
        ficha = Dados.registra("1001 - 5001");
    }

    /** From the open list: groups, entry for a pending item, edit, remove, codes read by the scanner screen, next group. */
    @Test
    public void contaPelosGrupos() throws Exception {
        new TabConfiguracao().atualizaTabela(app, "[{\"TIPO_LEITOR_COD_BARRA\":\"1\"}]");
        materiais(app, ficha, mate("100", "PARAFUSO", -1, "A-01"), mate("200", "PORCA", -1, "A-01"), mate("300", "ARRUELA", -1, "A-02"));
        Activity lista = Robolectric.buildActivity(ListaInventarioAberto.class).setup().get();
        toca(lista, "1001 - 5001", R.id.ll_opcoes);
        escolhe(R.string.IDENTIFICAR_MATERIAIS);
        Activity grupos = abre(lista, ListaGrupoInventario.class).get();
        assertTrue(ConsultaTest.linhas(grupos).contains("A-01\n0 de 2\nA-02\n0 de 1\n"));
        toca(grupos, "A-01", R.id.ll_opcao);
        Activity itens = abre(grupos, ListaApontamentoItens.class).get();

        itens.findViewById(R.id.radioPendentes).performClick();
        toca(itens, "100:", R.id.ll_opcoes);
        informa("7");
        assertEquals("7", qtd("100"));
        itens.findViewById(R.id.radioApont).performClick();
        toca(itens, "100:", R.id.ll_opcoes);
        escolhe(R.string.EDITAR_ITEM);
        assertEquals("7", informa("8"));
        assertEquals("8", qtd("100"));
        toca(itens, "100:", R.id.ll_opcoes);
        escolhe(R.string.REMOVER_APONTAMENTO);
        ok();
        ok();
        assertEquals("-1", qtd("100"));

        itens.findViewById(R.id.btQRCode).performClick();
        le(itens, "200");
        informa("3");
        le(itens, "100"); // the scanner screen opens again while the group has pending items
        informa("5");
        assertEquals("3", qtd("200"));
        assertTrue(dialogo(), dialogo().contains("Grupo: A-02.\nItens pendentes: 1."));
        ok();
        assertEquals("A-02", ((TextView) itens.findViewById(R.id.tvGrupo)).getText().toString());
    }

    /** Tabs counted / all / pending, and search by code or description inside the tab. */
    @Test
    public void abasEBusca() throws Exception {
        materiais(app, ficha, mate("100", "PARAFUSO", 4, "A-01"), mate("200", "PORCA", -1, "A-01"),
                mate("300", "Parafuso longo", -1, "A-01"), mate("400", "PREGO", -1, "A-02"));
        Activity itens = abreGrupo("A-01");
        assertEquals("100", codigos(itens));
        itens.findViewById(R.id.radioPendentes).performClick();
        assertEquals("300,200", codigos(itens));
        itens.findViewById(R.id.radioTodos).performClick();
        assertEquals("300,200,100", codigos(itens));
        assertEquals("300,100", busca(itens, "parafuso", "300,100"));
        assertEquals("200", busca(itens, "20", "200"));
        itens.findViewById(R.id.radioPendentes).performClick();
        assertEquals("300,200", codigos(itens));
        assertEquals("300", busca(itens, "PARAF", "300"));
    }

    /** Blank code, a code already in the group, blank description and blank quantity are refused. */
    @Test
    public void incluiManualmente() throws Exception {
        materiais(app, ficha, mate("100", "PARAFUSO", -1, "A-01"));
        Activity itens = abreGrupo("A-01");
        itens.findViewById(R.id.btAddMate).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.CODIMATE_NECESSARIA), recusa(add, "", "", ""));
        assertEquals(app.getString(R.string.ITEM_JA_EXISTE_LISTA), recusa(add, "100", "NOVO", "1"));
        assertEquals(app.getString(R.string.DESCRICAO_NECESSARIA), recusa(add, "999", "", "1"));
        assertEquals(app.getString(R.string.QTD_NECESSARIA), recusa(add, "999", "NOVO", ""));
        preenche(add, "999", "NOVO", "2");
        assertEquals("2", qtd("999"));
        assertEquals("999", codigos(itens)); // in the counted tab

        toca(itens, "999:", R.id.ll_opcoes); // a new item's count removed deletes it
        escolhe(R.string.REMOVER_APONTAMENTO);
        ok();
        ok();
        assertEquals(null, qtd("999"));
    }

    /** A finished group offers the group after it when that one is pending, else the first pending. */
    @Test
    public void proximoGrupo() throws Exception {
        materiais(app, ficha, mate("100", "PARAFUSO", -1, "A-01"), mate("200", "PORCA", -1, "A-02"),
                mate("300", "ARRUELA", -1, "A-03"), mate("400", "PREGO", 4, "A-04"));
        Activity itens = abreGrupo("A-02");
        zxing(itens, "200");
        informa("1");
        assertTrue(dialogo(), dialogo().contains("Grupo: A-03."));
        ok();
        zxing(itens, "300");
        informa("1");
        assertTrue(dialogo(), dialogo().contains("Grupo: A-01."));
    }

    Activity abreGrupo(String local) {
        return Robolectric.buildActivity(ListaApontamentoItens.class, new Intent(app, ListaApontamentoItens.class)
                .putExtra(ListaGrupoInventario.EXTRA_ID_INVENTARIO, ficha.getId())
                .putExtra(ListaGrupoInventario.EXTRA_LOCALIZACAO, local)).setup().get();
    }

    /** Types the quantity in the entry dialog and confirms it; returns the quantity it showed. */
    static String informa(String qtd) {
        Dialog d = ShadowDialog.getLatestDialog();
        EditText et = d.findViewById(R.id.qtd);
        String antes = et.getText().toString();
        et.setText(qtd);
        d.findViewById(R.id.btOk).performClick();
        idle();
        return antes;
    }

    static void preenche(Dialog add, String codigo, String descricao, String qtd) {
        ((EditText) add.findViewById(R.id.etCodiMate)).setText(codigo);
        ((EditText) add.findViewById(R.id.etDescricao)).setText(descricao);
        ((EditText) add.findViewById(R.id.qtd)).setText(qtd);
        add.findViewById(R.id.btOk).performClick();
        idle();
    }

    /** The message that refuses the typed item (its alert is closed). */
    static String recusa(Dialog add, String codigo, String descricao, String qtd) {
        preenche(add, codigo, descricao, qtd);
        String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        ok();
        return msg;
    }

    String qtd(String codigo) {
        for (MaterialInventario m : new DBMaterialInventario().getMaterialInventario(ficha.getId()))
            if (m.getCodimate().equals(codigo)) return m.getQtdAferida();
        return null;
    }

    /** The codes of the rows shown. */
    static String codigos(Activity itens) {
        idle();
        RecyclerView rv = itens.findViewById(R.id.recyclerView);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++)
            sb.append(sb.length() > 0 ? "," : "").append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_material_cab))
                    .getText().toString().replace(":", ""));
        return sb.toString();
    }

    /** Types the search; the filter runs on its own thread, so waits for the expected rows a while. */
    static String busca(Activity itens, String texto, String esperado) throws InterruptedException {
        ((SearchView) itens.findViewById(R.id.searchview)).setQuery(texto, false);
        for (int i = 0; i < 200 && !esperado.equals(codigos(itens)); i++) Thread.sleep(10);
        return codigos(itens);
    }

    /** Reads the code on the camera scanner screen that the list started, and hands its result back. */
    static void le(Activity itens, String codigo) {
        ShadowActivity.IntentForResult pedido = shadowOf(itens).getNextStartedActivityForResult();
        Activity leitor = Robolectric.buildActivity(ActBarcodeCapture.class, pedido.intent).setup().get();
        ViewGroup tela = (ViewGroup) ((ViewGroup) leitor.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) tela.getChildAt(0)).setText(codigo);
        tela.getChildAt(1).performClick();
        shadowOf(itens).receiveResult(pedido.intent, shadowOf(leitor).getResultCode(), shadowOf(leitor).getResultIntent());
        idle();
    }

    /** The embedded ZXing view delivers a decoded code to its result handler. */
    static void zxing(Activity itens, String codigo) throws Exception {
        Field f = ZXingScannerView.class.getDeclaredField("mResultHandler");
        f.setAccessible(true);
        ((ZXingScannerView.ResultHandler) f.get(itens.findViewById(R.id.qrCode)))
                .handleResult(new Result(codigo, null, null, BarcodeFormat.QR_CODE));
        idle();
    }
}
