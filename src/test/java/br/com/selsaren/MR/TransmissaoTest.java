/*
 * Tests of sending inventory data: each test logs user 1 in, loads one document with its materials
 * and opens Transmissao from the open-inventory list. The sent and validated state is read back
 * from the database through ENVIO, and what reached the server is read through Servidor.recebidos.
 * Servidor starts once for the class and is configured again before each test, so the checks on
 * received bodies count from the size taken before sending.
 */
package br.com.selsaren.MR;

import static br.com.selsaren.MR.Dados.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.gui.ListaInventarioAberto;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.online.ConfiguracaoOnlineMR;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.online.EstruturaFichaTransmissao;
import br.com.selsaren.online.Transmissao;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Send data against the server stand-in, the record layouts and the error path. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TransmissaoTest {

    /**
     * One row per inventory holding its ENVIO then VALIDA flag, followed by one row per material
     * with the counted quantity appended; so "114" is both flags set with quantity 4, and "00-1"
     * is neither flag set with quantity -1.
     */
    static final String ENVIO = "SELECT ENVIO || VALIDA FROM DB_INVENTARIO UNION ALL SELECT ENVIO || VALIDA || QTD_AFERIDA"
            + " FROM DB_MATERIAL_INVENTARIO";

    Activity app;
    FichaInventario ficha;

    @BeforeClass
    public static void liga() throws Exception {
        Servidor.inicia();
    }

    @AfterClass
    public static void desliga() throws Exception {
        Servidor.para();
    }

    /** User 1 records 1002 - 5002 and counts two of its three materials. */
    @Before
    public void inicia() throws Exception {
        Login.LOGIN_USUARIO_CODI = "1";
        app = Dados.inicia(ConsultaTest.doc(1002, 5002, "C", "D", "E"));
        Servidor.configura();
        ficha = registra("1002 - 5002");
        // LUVA gets quantity -1 and is not counted, so only PARAFUSO and PORCA take part in the
        // send.
        materiais(app, ficha, "100010,PARAFUSO,4,A-01", "100011,PORCA,6,A-01", "200020,LUVA,-1,B-02");
    }

    /** Enviar dados in the inventory's options. */
    ListaInventarioAberto enviarDados() {
        // A fresh list activity on each call, so a second call sees the state left by the first
        // send.
        ListaInventarioAberto lista = Robolectric.buildActivity(ListaInventarioAberto.class).setup().get();
        opcao(lista, "1002 - 5002", R.string.ENVIAR_DADOS);
        return lista;
    }

    @Test
    public void enviaEValida() throws Exception {
        // Size before sending; the count and the indexes below are taken relative to it.
        int antes = Servidor.recebidos().size();
        Activity envio = abre(enviarDados(), Transmissao.class).get();
        Servidor.espera(envio);
        assertEquals(Activity.RESULT_OK, shadowOf(envio).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("2 enviado(s), 2 validado(s)"));
        // Both flags are now set for the inventory and for the two counted materials, while the -1
        // material stays 00.
        assertEquals("11\n114\n116\n00-1\n", consulta(ENVIO));
        List<String> recebidos = Servidor.recebidos();
        // Three more bodies reach the server for one inventory with two counted materials.
        assertEquals(3, recebidos.size() - antes);
        String chave = consulta("SELECT CHAVE FROM DB_INVENTARIO").trim();
        assertTrue(recebidos.get(antes), recebidos.get(antes).contains("\"" + chave + "\""));
        assertTrue(recebidos.get(antes + 2), recebidos.get(antes + 2).contains("\"100011\""));

        // Nothing is left pending, so reopening the option shows the no-pending message.
        enviarDados();
        mostra(R.string.TRANSMISSAO_MSG_SEM_FICHA_PENDENTE);
    }

    /** Type 0: the whole record of the unsent rows; type 2: the key of the sent, unvalidated ones. CHAVE at [7]. */
    @Test
    public void layoutDosRegistros() {
        // Type 0 rows: index 2 is the table (0 inventory, 1 material) and index 7 the 24-digit
        // CHAVE shown as K; material 200020 with quantity -1 is absent.
        assertEquals("[{'tabela':'0','idRegistro':'1','campos':[1,13,0,7,'','V','7','K','1','1','01/12/2025 08:00:00','',"
                + "'1002','5002','E','0','0','','V','0','0','0','0','0','0']}]", campos(new DBInventario(), 0));
        assertEquals("[{'tabela':'1','idRegistro':'1','campos':[1,13,1,7,'','V',7,'K','1','1002','5002','100010','PARAFUSO',"
                + "'A-01','4','0','V']},{'tabela':'1','idRegistro':'2','campos':[1,13,1,7,'','V',7,'K','1','1002','5002',"
                + "'100011','PORCA','A-01','6','0','V']}]", campos(new DBMaterialInventario(), 0));

        ConfiguracaoOnlineMR config = new ConfiguracaoOnlineMR();
        // Marks the inventory and material row "1" (PARAFUSO) as sent, leaving PORCA unsent.
        config.atualizaStatusEnvio(app, "0", ficha.getId(), 1);
        config.atualizaStatusEnvio(app, "1", "1", 1);
        // Gson writes a null list as the text "null", so a type with no rows compares against
        // "null".
        assertEquals("null", campos(new DBInventario(), 0));
        // Type 2 carries only the leading fields and the key, plus the material code for
        // materials.
        assertEquals("[{'tabela':'0','idRegistro':'1','campos':[1,13,0,7,'','V','7','K','V']}]", campos(new DBInventario(), 2));
        assertEquals("[{'tabela':'1','idRegistro':'1','campos':[1,13,1,7,'','V',7,'K','100010','V']}]",
                campos(new DBMaterialInventario(), 2));
        // Once validated, the inventory leaves type 2 as well.
        config.atualizaStatusValiacao(app, "0", ficha.getId(), 1);
        assertEquals("null", campos(new DBInventario(), 2));
    }

    /** The records of the type as JSON, ' for ", the version as V and CHAVE as K. */
    static String campos(DBTab tab, int tipo) {
        // Null when the table has no rows of that type.
        EstruturaFichaTransmissao e = tab.recuperaEstruturaFichaTransmissao(tipo);
        // The 24-digit pattern runs while the quotes are still double, then every remaining "
        // becomes ', keeping the expected strings free of escapes.
        return new Gson().toJson(e == null ? null : e.getRegistros()).replace(Versao.getVersao(), "V")
                .replaceAll("\"\\d{24}\"", "'K'").replace('"', '\'');
    }

    /** A server error (nothing on the port): the message, all still pending; offline: the message. */
    @Test
    public void erroOuSemRedeDeixaPendente() throws Exception {
        // A free port with nothing listening makes the connection fail.
        Servidor.configura(Servidor.portaLivre());
        Activity envio = abre(enviarDados(), Transmissao.class).get();
        Servidor.espera(envio);
        mostra(br.com.selsaren.R.string.ONLINE_ENVIO_ERRO);
        // Dismissing the error finishes Transmissao with RESULT_CANCELED.
        ok();
        assertTrue(envio.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(envio).getResultCode());
        // Same rows as before the send: no flag was set.
        assertEquals("00\n004\n006\n00-1\n", consulta(ENVIO));

        // With no active network, the option shows the no-signal message.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        enviarDados();
        mostra(R.string.TRANSMISSAO_MSG_SEM_SINAL);
    }
}
