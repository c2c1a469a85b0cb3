package br.com.selsaren.MR;

import static br.com.selsaren.MR.Dados.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioGroup;

import br.com.selsaren.MR.gui.ListaInventarioAberto;
import br.com.selsaren.MR.table.ParametrosMR;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.MR.table.TabInventario;
import br.com.selsaren.online.Sincronismo;
import br.com.selsaren.util.AppPreferences;
import br.com.selsaren.util.DataHora;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sync from the launcher and materials download, against the server stand-in; the JSON load rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SincronismoTest {

    /** Rows of CONFIGURACAO_IMEI, CONFIGURACAO, USUARIO, EMPRESA, TBL_INVENTARIO. */
    static final String TABELAS = "SELECT (SELECT count(*) FROM CONFIGURACAO_IMEI), (SELECT count(*) FROM CONFIGURACAO), "
            + "(SELECT count(*) FROM USUARIO), (SELECT count(*) FROM EMPRESA), (SELECT count(*) FROM TBL_INVENTARIO)";

    Activity app;

    @BeforeClass
    public static void liga() throws Exception {
        Servidor.inicia();
    }

    @AfterClass
    public static void desliga() throws Exception {
        Servidor.para();
    }

    @Before
    public void inicia() throws Exception {
        app = Robolectric.buildActivity(SismaMR.class).setup().get();
        Servidor.configura();
    }

    /** Sincronizar on the launcher, the option's radio, Sincronizar; runs until the screen ends or alerts. */
    Activity sincroniza(int opcao) throws Exception {
        app.findViewById(R.id.btSincronizar).performClick();
        Activity s = abre(app, Sincronismo.class).get();
        ((RadioGroup) s.findViewById(br.com.selsaren.R.id.rg_sinc_opcoes)).getChildAt(opcao).performClick();
        s.findViewById(br.com.selsaren.R.id.bt_sinc_sincronizar).performClick();
        Servidor.espera(s);
        return s;
    }

    @Test
    public void usuariosECompleto() throws Exception {
        AppPreferences pref = new AppPreferences(app);
        pref.setForcarExecucaoSincronismo(true);
        assertEquals(Activity.RESULT_OK, shadowOf(sincroniza(1)).getResultCode());
        // After the users option, only IMEI, configuration and three users are stored. EMPRESA and
        // TBL_INVENTARIO stay empty, and the forced-sync flag stays set.
        assertEquals("1,1,3,0,0\n", consulta(TABELAS));
        assertTrue(pref.isForcarExecucaoSincronismo());

        assertEquals(Activity.RESULT_OK, shadowOf(sincroniza(0)).getResultCode());
        assertEquals(app.getString(R.string.ONLINE_SINC_SUCESSO), ShadowToast.getTextOfLatestToast());
        // The complete sync fills the remaining tables, clears the forced flag, and records
        // today's date and the server's app version.
        assertEquals("1,1,3,2,2\n", consulta(TABELAS));
        assertFalse(pref.isForcarExecucaoSincronismo());
        assertEquals(DataHora.getDataAtual() + ",ANDMR-130.027.2\n",
                consulta("SELECT DATA_CONTROLE_SINCRONISMO, VERSAO_APP_WS FROM CONFIGURACAO_SERVIDOR"));
        assertEquals("Empresa Exemplo", ParametrosMR.getInstance().getConfig("NOME_EMPRESA"));
    }

    /** With TELA_SINC_AUTOMATICA on, the sync screen starts the chosen option on opening. */
    @Test
    public void sincronizaAoAbrir() throws Exception {
        new TabConfiguracao().atualizaTabela(app, "[{\"TELA_SINC_AUTOMATICA\":\"1\"}]");
        app.findViewById(R.id.btSincronizar).performClick();
        Activity s = abre(app, Sincronismo.class).get();
        // No option or button is tapped: with the setting on, opening the screen is enough.
        Servidor.espera(s);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
    }

    /** Server unreachable, or a table that can't be stored: the message, no table changes, settings as stored. */
    @Test
    public void erroNaoAlteraNada() throws Exception {
        new TabInventario().atualizaTabela(app, "[" + ConsultaTest.doc(9, 9, "C", "D", "E") + "]");
        // A port where nothing listens makes the connection fail. The result is ONLINE_SINC_ERRO
        // with the sync screen still open.
        Servidor.configura(Servidor.portaLivre());
        Activity s = sincroniza(0);
        mostra(br.com.selsaren.R.string.ONLINE_SINC_ERRO);
        ok();
        assertFalse(s.isFinishing());

        Servidor.configura();
        // served, but not an Inventario
        Servidor.comInventarios(original -> "//\n[{\"COD_DIV2\": []}]", () -> sincroniza(0));
        mostra(br.com.selsaren.R.string.ONLINE_SINC_ERRO);
        // Only the TBL_INVENTARIO row seeded at the start remains. TRANSMITIR_DADOS and the server
        // date and version also stay unset.
        assertEquals("0,0,0,0,1\n", consulta(TABELAS));
        assertEquals(0, ParametrosMR.getInstance().getIntegerConfig("TRANSMITIR_DADOS"));
        assertEquals("null,null\n", consulta("SELECT DATA_CONTROLE_SINCRONISMO, VERSAO_APP_WS FROM CONFIGURACAO_SERVIDOR"));
    }

    /** 1002 - 5002 gets its five materials, 1001 - 5001 ("#") none. */
    @Test
    public void materiaisDoInventario() throws Exception {
        // Both documents are loaded and registered, and only 1002's id is kept for the final
        // query.
        new TabInventario().atualizaTabela(app, "[" + ConsultaTest.doc(1001, 5001, "C", "D", "E") + ","
                + ConsultaTest.doc(1002, 5002, "C", "D", "E") + "]");
        registra("1001 - 5001");
        String id = registra("1002 - 5002").getId();
        Activity lista = Robolectric.buildActivity(ListaInventarioAberto.class).setup().get();

        opcao(lista, "1002 - 5002", R.string.SINCRONIZAR_MATERIAIS);
        Servidor.espera(lista);
        mostra(R.string.ITENS_RECUPERADOS_SUCESSO);
        ok();
        opcao(lista, "1001 - 5001", R.string.SINCRONIZAR_MATERIAIS);
        Servidor.espera(lista);
        mostra(R.string.SEM_RESULTADOS);
        ok();
        // served, but not a list of MaterialInventario
        Servidor.comInventarios(original -> original.replaceFirst("\"materiais\": \\[\\]", "\"materiais\": [{\"CODI_MATE\": []}]"), () -> {
            opcao(lista, "1001 - 5001", R.string.SINCRONIZAR_MATERIAIS);
            Servidor.espera(lista);
            return null;
        });
        mostra(R.string.G_ERRO_GRAVACAO);
        // Each of 1002's five materials arrives uncounted (-1), and 1001's failed retry added no
        // rows.
        assertEquals(id + ",100010,A-01,-1\n" + id + ",100011,A-01,-1\n" + id + ",200020,B-02,-1\n" + id + ",200021,B-02,-1\n"
                + id + ",300030,C-03,-1\n", consulta("SELECT ID_INVENTARIO, CODI_MATE, LOCALIZACAO, QTD_AFERIDA"
                + " FROM DB_MATERIAL_INVENTARIO ORDER BY CODI_MATE"));
    }

    /** On "#" (no rows) TabConfiguracao keeps its row, TabInventario ends empty. */
    @Test
    public void cargaJsonVazia() throws Exception {
        new TabConfiguracao().atualizaTabela(app, "[{\"NOME_EMPRESA\":\"X\"}]");
        new TabInventario().atualizaTabela(app, "[" + ConsultaTest.doc(9, 9, "C", "D", "E") + "]");
        new TabConfiguracao().atualizaTabela(app, "#");
        new TabInventario().atualizaTabela(app, "#");
        // UNION ALL stacks both results in one column: the kept name X, then a row count of zero.
        assertEquals("X\n0\n", consulta("SELECT NOME_EMPRESA FROM CONFIGURACAO UNION ALL SELECT count(*) FROM TBL_INVENTARIO"));
    }
}
