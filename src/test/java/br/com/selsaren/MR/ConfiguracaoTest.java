/*
 * Opens Configuração from the main screen and checks that the host field starts with the flavor
 * default. It saves a blank collector and then a non-numeric one, confirming each error alert, and
 * checks that nothing reached the database. It then saves a valid collector with a new host and
 * port, checks the stored row and that login reaches MenuPrincipalMR.
 */
package br.com.selsaren.MR;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.gui.menus.MenuPrincipalMR;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.gui.configuracao.Configuracao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Configuração shows the server defaults, refuses a blank or non-numeric collector, saves a
 * good one into CONFIGURACAO_SERVIDOR, and Entrar then lets in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfiguracaoTest {

    Configuracao tela;

    /**
     * Only the collector is typed; every other field keeps what the screen currently shows.
     */
    void salva(String coletor) {
        ((EditText) tela.findViewById(R.id.etColetor)).setText(coletor);
        tela.findViewById(R.id.btSalvar).performClick();
    }

    @Test
    public void coletorInvalidoRecusadoEConfiguracaoGravada() throws Exception {
        Activity app = Robolectric.buildActivity(SismaMR.class).setup().get();
        app.findViewById(R.id.btConfiguracao).performClick();
        tela = Dados.abre(app, Configuracao.class).get();
        assertEquals(app.getString(R.string.FLAVOR_CONFIG_SERVER_HOST),
                ((EditText) tela.findViewById(R.id.etHost)).getText().toString());
        salva(" ");
        Dados.mostra(R.string.G_C019);
        Dados.ok();
        salva("12a");
        Dados.mostra(R.string.CONF_COLETOR_INVALIDO);
        Dados.ok();
        assertFalse(tela.isFinishing());
        DBConfiguracao db = new DBConfiguracao(new DBSqlDDL_MR());
        // A refused save keeps the screen open and writes nothing, so no configuration row exists
        // yet.
        assertNull(db.getConfiguracao());

        ((EditText) tela.findViewById(R.id.etHost)).setText("127.0.0.1");
        ((EditText) tela.findViewById(R.id.etPorta)).setText("9090");
        salva("12");
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
        assertTrue(tela.isFinishing());
        DadosConfiguracao dados = db.getConfiguracao();
        // The service field was never touched, so the stored value is still the flavor default.
        assertEquals("12 127.0.0.1 9090 " + app.getString(R.string.FLAVOR_CONFIG_SERVER_SERVICO),
                dados.getColetor() + " " + dados.getHost() + " " + dados.getPorta() + " " + dados.getServico());

        LoginTest.entrar(app, MenuPrincipalMR.class);
    }
}
