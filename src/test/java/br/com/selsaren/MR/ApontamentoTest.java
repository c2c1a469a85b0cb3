/*
 * Robolectric tests of counting an inventory's materials group by group, seeded through Dados with
 * one recorded document that each test fills with materials tied to location groups. Quantities
 * are typed into entry dialogs that the items screen opens from a row tap, from the separate
 * scanner screen started for result, or from the embedded ZXing view, whose private result handler
 * and camera wrapper are reached by reflection. Results are checked in the group and item rows, in
 * the next-group alert and in the stored counted quantity read back from the database. Every
 * helper idles the main looper so posted work finishes before it reads.
 */
package br.com.selsaren.MR;

import static br.com.selsaren.MR.Dados.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.gui.*;
import br.com.selsaren.MR.model.*;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.scanner.barcode.ActBarcodeCapture;

import com.google.zxing.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** Counting an inventory's materials group by group, and the counting rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every list row in the window
public class ApontamentoTest {

    /**
     * Set again before each test: app is the started main screen and ficha is the recorded
     * inventory 1001 - 5001 that every test stores its materials into.
     */
    Activity app;
    FichaInventario ficha;

    @Before
    public void registra() throws Exception {
        // TBL_INVENTARIO gets one document, and registra records it by tapping its row in the
        // registration list.
        app = Dados.inicia(ConsultaTest.doc(1001, 5001, "C1", "D1", "E1"));
        ficha = Dados.registra("1001 - 5001");
    }

    @Test
    public void contaPelosGrupos() throws Exception {
        // With this setting btQRCode starts a scanner activity for result, which le answers; the
        // tests without this row read through the embedded qrCode view instead.
        new TabConfiguracao().atualizaTabela(app, "[{\"TIPO_LEITOR_COD_BARRA\":\"1\"}]"); // scanner screen
        // A quantity of -1 marks an item as pending, so A-01 has two pending items and A-02 has
        // one, shown below as 0 de 2 and 0 de 1.
        materiais(app, ficha, "100,PARAFUSO,-1,A-01", "200,PORCA,-1,A-01", "300,ARRUELA,-1,A-02");
        Activity lista = Robolectric.buildActivity(ListaInventarioAberto.class).setup().get();
        opcao(lista, "1001 - 5001", R.string.IDENTIFICAR_MATERIAIS);
        Activity grupos = abre(lista, ListaGrupoInventario.class).get();
        assertTrue(ConsultaTest.linhas(grupos).contains("A-01\n0 de 2\nA-02\n0 de 1\n"));
        toca(grupos, "A-01", R.id.ll_opcao);
        Activity itens = abre(grupos, ListaApontamentoItens.class).get();

        itens.findViewById(R.id.radioPendentes).performClick();
        toca(itens, "100:", R.id.ll_opcoes);
        // On the pending tab, tapping the row opens the quantity dialog directly.
        informa("7");
        itens.findViewById(R.id.radioApont).performClick();
        opcao(itens, "100:", R.string.EDITAR_ITEM);
        // informa returns the text the field held before typing, so editing proposes the stored 7
        // and then replaces it with 8.
        assertEquals("7", informa("8"));
        assertEquals("8", qtd("100"));
        opcao(itens, "100:", R.string.REMOVER_APONTAMENTO);
        ok();
        ok();
        // Two alerts are confirmed in turn, and removing the count puts the item back to pending,
        // stored as -1.
        assertEquals("-1", qtd("100"));

        itens.findViewById(R.id.btQRCode).performClick();
        le(itens, "200");
        informa("3");
        le(itens, "100"); // reopened while the group has items pending
        informa("5");
        assertEquals("3", qtd("200"));
        // Once 100 is counted, A-01 has no pending items left, so the alert offers A-02 and its
        // single pending item; confirming switches the screen's group label to it.
        assertTrue(dialogo().contains("Grupo: A-02.\nItens pendentes: 1."));
        ok();
        assertEquals("A-02", ((TextView) itens.findViewById(R.id.tvGrupo)).getText().toString());
    }

    /** Tabs counted / all / pending; search by code or description within the tab. */
    @Test
    public void abasEBusca() throws Exception {
        // Only 100 is counted, so within A-01 the counted tab shows 100 alone and the pending tab
        // shows 300 and 200; in every check the rows come in descending code order.
        materiais(app, ficha, "100,PARAFUSO,4,A-01", "200,PORCA,-1,A-01", "300,Parafuso longo,-1,A-01", "400,PREGO,-1,A-02");
        Activity itens = grupo("A-01");
        assertEquals("100", busca(itens, "", "100"));
        itens.findViewById(R.id.radioTodos).performClick();
        // The description search ignores case: parafuso matches both PARAFUSO and Parafuso longo.
        assertEquals("300,100", busca(itens, "parafuso", "300,100"));
        // A partial code matches as well: 20 finds only 200.
        assertEquals("200", busca(itens, "20", "200"));
        itens.findViewById(R.id.radioPendentes).performClick(); // clears the search
        assertEquals("300,200", busca(itens, "", "300,200"));
    }

    @Test
    public void incluiManualmente() throws Exception {
        materiais(app, ficha, "100,PARAFUSO,-1,A-01");
        Activity itens = grupo("A-01");
        itens.findViewById(R.id.btAddMate).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // The add dialog stays open across refusals and is checked in turn for an empty code, a
        // code already in the list, a missing description and a missing quantity; 0 marks the
        // entry that is accepted.
        recusa(add, "", "", "", R.string.CODIMATE_NECESSARIA);
        recusa(add, "100", "NOVO", "1", R.string.ITEM_JA_EXISTE_LISTA);
        recusa(add, "999", "", "1", R.string.DESCRICAO_NECESSARIA);
        recusa(add, "999", "NOVO", "", R.string.QTD_NECESSARIA);
        recusa(add, "999", "NOVO", "2", 0);
        assertEquals("2", qtd("999"));
        assertEquals("999", busca(itens, "", "999"));
        opcao(itens, "999:", R.string.REMOVER_APONTAMENTO); // a new item goes away
        ok();
        ok();
        // A hand-added item is stored counted with 2; removing its count deletes the row instead
        // of setting it back to -1, so qtd returns null.
        assertNull(qtd("999"));
    }

    /** A finished group offers the group after it when that one is pending, else the first pending. */
    @Test
    public void proximoGrupo() throws Exception {
        // Item 400 is already counted, so only A-01, A-02 and A-03 are pending, and the test
        // starts on A-02.
        materiais(app, ficha, "100,PARAFUSO,-1,A-01", "200,PORCA,-1,A-02", "300,ARRUELA,-1,A-03", "400,PREGO,4,A-04");
        Activity itens = grupo("A-02");
        zxing(itens, "200");
        informa("1");
        // Finishing A-02 offers A-03, the pending group right after it.
        assertTrue(dialogo().contains("Grupo: A-03."));
        ok();
        zxing(itens, "300");
        informa("1");
        // The group after A-03 is A-04, which is already counted, so the offer falls back to the
        // first pending group, A-01.
        assertTrue(dialogo().contains("Grupo: A-01."));
        // zxing empties the handler field before delivering the code, so a non-null handler here
        // shows that the screen set it again after the read.
        assertNotNull("the preview reads again", leitor(itens));
    }

    /** The embedded camera is released while the screen is away and opened again on return. */
    @Test
    public void cameraAoSairEVoltar() throws Exception {
        materiais(app, ficha, "100,PARAFUSO,-1,A-01");
        ActivityController<ListaApontamentoItens> tela = tela("A-01");
        tela.get().findViewById(R.id.btQRCode).performClick();
        Camera camera = camera(tela.get());
        tela.pause();
        // Pausing the screen releases the camera its view held; resume opens a new one, so camera
        // is asked again instead of reusing the old object.
        assertTrue(shadowOf(camera).isReleased());
        tela.resume();
        assertFalse(shadowOf(camera(tela.get())).isReleased());
    }

    /** The camera that the embedded view opened on its own thread. */
    static Camera camera(Activity itens) throws Exception {
        Field f = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        f.setAccessible(true);
        // The view fills its private camera wrapper from another thread, so the field is polled up
        // to 300 times at 10 ms intervals (about 3 s), idling the main looper each time.
        for (int i = 0; i < 300; i++, Thread.sleep(10)) {
            idle();
            CameraWrapper c = (CameraWrapper) f.get(itens.findViewById(R.id.qrCode));
            if (c != null) return c.mCamera;
        }
        throw new AssertionError("camera nao abriu");
    }

    Activity grupo(String local) {
        return tela(local).get();
    }

    /**
     * Opens the items screen directly with the inventory id and location as extras, skipping the
     * list and group screens.
     */
    ActivityController<ListaApontamentoItens> tela(String local) {
        return Robolectric.buildActivity(ListaApontamentoItens.class, new Intent(app, ListaApontamentoItens.class)
                .putExtra(ListaGrupoInventario.EXTRA_ID_INVENTARIO, ficha.getId())
                .putExtra(ListaGrupoInventario.EXTRA_LOCALIZACAO, local)).setup();
    }

    /**
     * Reads from the database, not the screen: the stored counted quantity for the code in this
     * inventory, or null when no row has that code.
     */
    String qtd(String codigo) {
        for (MaterialInventario m : new DBMaterialInventario().getMaterialInventario(ficha.getId()))
            if (m.getCodimate().equals(codigo)) return m.getQtdAferida();
        return null;
    }

    /** Types the quantity in the entry dialog d (default: on top) and confirms; returns the one it showed. */
    static String informa(String qtd) {
        // The newest dialog is taken to be the quantity entry.
        return informa(ShadowDialog.getLatestDialog(), qtd);
    }

    static String informa(Dialog d, String qtd) {
        EditText et = d.findViewById(R.id.qtd);
        String antes = et.getText().toString();
        et.setText(qtd);
        d.findViewById(R.id.btOk).performClick();
        // Idling after OK lets the work posted by the dialog finish before the caller asserts.
        idle();
        return antes;
    }

    /** Fills and confirms the add-by-hand dialog; the refusal (string id, 0 none) is shown and closed. */
    static void recusa(Dialog add, String codigo, String descricao, String qtd, int msg) {
        ((EditText) add.findViewById(R.id.etCodiMate)).setText(codigo);
        ((EditText) add.findViewById(R.id.etDescricao)).setText(descricao);
        informa(add, qtd);
        // A msg of 0 means the entry is accepted, so no refusal alert is waiting to be closed.
        if (msg == 0) return;
        mostra(msg);
        ok();
    }

    /** Types the search and waits for its filter thread: the codes of the rows shown. */
    static String busca(Activity itens, String texto, String esperado) throws Exception {
        ((SearchView) itens.findViewById(R.id.searchview)).setQuery(texto, false);
        String codigos = "";
        // Filtering runs on its own thread, so the rows are read again up to 100 times at 10 ms
        // until they equal esperado; on timeout the last reading is returned, and the caller's
        // assertEquals shows it.
        for (int i = 0; i < 100 && !esperado.equals(codigos); i++, Thread.sleep(10)) {
            idle();
            RecyclerView rv = itens.findViewById(R.id.recyclerView);
            StringBuilder sb = new StringBuilder();
            // A hidden list yields an empty string, and each row contributes the text of its
            // header view.
            for (int j = 0; rv.isShown() && j < rv.getChildCount(); j++)
                sb.append(j > 0 ? "," : "").append(((TextView) rv.getChildAt(j).findViewById(R.id.tv_material_cab)).getText());
            // Headers show codes as "100:", so the colons are dropped to compare against plain
            // codes.
            codigos = sb.toString().replace(":", "");
        }
        return codigos;
    }

    /** Types the code on the scanner screen that the list started and hands its result back. */
    static void le(Activity itens, String codigo) {
        // Takes the request the list started for result and builds the scanner screen from that
        // same intent.
        IntentForResult pedido = shadowOf(itens).getNextStartedActivityForResult();
        Activity leitor = Robolectric.buildActivity(ActBarcodeCapture.class, pedido.intent).setup().get();
        // On the scanner screen the first child under the content root holds the text field at
        // index 0 and the confirm button at index 1.
        ViewGroup tela = (ViewGroup) ((ViewGroup) leitor.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) tela.getChildAt(0)).setText(codigo);
        tela.getChildAt(1).performClick();
        // The scanner's result code and intent are handed back to the list as if the scanner had
        // returned, then the looper is idled so the list reacts.
        shadowOf(itens).receiveResult(pedido.intent, shadowOf(leitor).getResultCode(), shadowOf(leitor).getResultIntent());
        idle();
    }

    /** The embedded ZXing view hands a decoded code to its result handler, which it drops until resumed. */
    static void zxing(Activity itens, String codigo) throws Exception {
        ZXingScannerView.ResultHandler h = leitor(itens);
        // The handler is captured first and the view's field is then emptied, so the code still
        // reaches the screen while a later non-null leitor can only come from the screen setting
        // it again.
        handler().set(itens.findViewById(R.id.qrCode), null);
        h.handleResult(new Result(codigo, null, null, BarcodeFormat.QR_CODE));
        idle();
    }

    static ZXingScannerView.ResultHandler leitor(Activity itens) throws Exception {
        return (ZXingScannerView.ResultHandler) handler().get(itens.findViewById(R.id.qrCode));
    }

    /**
     * Reflection on the private mResultHandler field of ZXingScannerView, shared by leitor and
     * zxing.
     */
    static Field handler() throws Exception {
        Field f = ZXingScannerView.class.getDeclaredField("mResultHandler");
        f.setAccessible(true);
        return f;
    }
}
