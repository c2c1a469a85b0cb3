package br.com.selsaren.MR;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.MR.cadastro.GravacaoMaterialInventario;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.gui.ListaRegistrarInventario;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.MaterialInventario;
import br.com.selsaren.MR.table.TabInventario;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DadosConfiguracao;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Test helper of the inventory tests: seeds through the app's own classes (collector, synced
 * TBL_INVENTARIO, recording by a row of ListaRegistrarInventario, materials as the download stores
 * them) and taps list rows and dialogs.
 */
final class Dados {

    /** Starts the app with collector 7 and the documents (ConsultaTest.doc) in TBL_INVENTARIO. */
    static Activity inicia(String... docs) throws Exception {
        Activity app = Robolectric.buildActivity(SismaMR.class).setup().get();
        DadosConfiguracao config = new DadosConfiguracao();
        config.setColetor("7");
        new DBConfiguracao(new DBSqlDDL_MR()).save(config);
        new TabInventario().atualizaTabela(app, "[" + String.join(",", docs) + "]");
        return app;
    }

    /** Records the document "div2 - docu" by tapping its row in ListaRegistrarInventario. */
    static FichaInventario registra(String doc) {
        toca(Robolectric.buildActivity(ListaRegistrarInventario.class).setup().get(), doc, R.id.ll_opcoes);
        ok();
        return new DBInventario().getListInventarioAberto().get(0);
    }

    /** Stores materials "code,description,counted (-1 pending),location" as the download does. */
    static void materiais(Activity app, FichaInventario ficha, String... mates) throws Exception {
        ArrayList<MaterialInventario> lista = new ArrayList<>();
        for (String m : mates)
            lista.add(new Gson().fromJson(m.replaceAll("(.*),(.*),(.*),(.*)",
                    "{CODI_MATE:'$1',DESC_MATE:'$2',QTD_AFERIDA:'$3',LOCALIZACAO:'$4'}"), MaterialInventario.class));
        new GravacaoMaterialInventario(app).gravaListaMateriais(ficha, lista);
    }

    /** The rows of a query on SISMA_MR, "a,b" per line. */
    static String consulta(String sql) {
        StringBuilder sb = new StringBuilder();
        try (android.database.Cursor c = new br.com.selsaren.database.DBSqlDML(
                br.com.selsaren.database.DBConnection.getInstance(new DBSqlDDL_MR())).rawQuery(sql, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) sb.append(i > 0 ? "," : "").append(c.getString(i));
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view id in the list row whose texts contain texto. */
    static void toca(Activity a, String texto, int id) {
        idle();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (Tela.textos(rv.getChildAt(i)).contains(texto)) {
                rv.getChildAt(i).findViewById(id).performClick();
                idle();
                return;
            }
        fail(texto + " fora da lista:\n" + Tela.textos(rv));
    }

    /** Texts of the dialog on top. */
    static String dialogo() {
        idle();
        return Tela.textos(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Asserts that the dialog on top shows the text of string id texto. */
    static void mostra(int texto) {
        String d = dialogo();
        assertTrue(d, d.contains(RuntimeEnvironment.getApplication().getString(texto)));
    }

    /** OK (android.R.id.button1) of the alert on top. */
    static void ok() {
        idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
    }

    /** Picks the option (string id) of the options list on top. */
    static void escolhe(int opcao) {
        ListView lv = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < lv.getCount(); i++)
            if (lv.getItemAtPosition(i).equals(lv.getContext().getString(opcao))) {
                lv.performItemClick(null, i, i);
                idle();
                return;
            }
        fail("sem a opção " + lv.getContext().getString(opcao));
    }

    /** Picks an option (string id) of the options that the row's ll_opcoes opens. */
    static void opcao(Activity a, String linha, int opcao) {
        toca(a, linha, R.id.ll_opcoes);
        escolhe(opcao);
    }

    /** The screen that de started, built from its intent. */
    static <T extends Activity> ActivityController<T> abre(Activity de, Class<T> tela) {
        Intent i = shadowOf(de).getNextStartedActivity();
        assertEquals(tela.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(tela, i).setup();
    }
}
