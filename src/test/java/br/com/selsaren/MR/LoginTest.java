/*
 * Exercises the launcher's Entrar with login enabled. inicia seeds one user and the login flags,
 * entrar taps Entrar and builds the screen it starts, and digita fills the Login form and submits
 * it. Login keeps the logged-in data in static fields, so the @After clears them to keep tests
 * independent. The checks cover the user search dialog, wrong and right passwords, a saved login
 * that skips the form, and a saved login whose user is unknown.
 */
package br.com.selsaren.MR;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import br.com.selsaren.MR.gui.menus.MenuPrincipalMR;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.MR.table.TabUsuario;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.model.DadosLogin;
import br.com.selsaren.util.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Entrar (HABILITA_LOGIN) opens Login, which checks USUARIO, opens the menu and
 * (SALVAR_DADOS_LOGIN) saves the login that the next Entrar re-checks.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Launcher with collector 7, user 10 (Ana, password 123) and HABILITA_LOGIN, SALVAR_DADOS_LOGIN. */
    static Activity inicia(String config) throws Exception {
        Activity app = Dados.inicia();
        new TabUsuario().atualizaTabela(app,
                "[{\"CODIUSUA\":\"10\",\"DESCRICAO\":\"Ana\",\"SENHA\":\"123\",\"DATA_ULTIMA_TROCA\":\"01/01/2020\"}]");
        // config is spliced into the same JSON object, so callers pass extra keys that start with
        // a comma, for example ,"HABILITA_PESQUISA_LOGIN":"1".
        new TabConfiguracao().atualizaTabela(app, "[{\"HABILITA_LOGIN\":\"1\",\"SALVAR_DADOS_LOGIN\":\"1\"" + config + "}]");
        return app;
    }

    /** Taps Entrar on the launcher and builds the screen it opens. */
    static <T extends Activity> T entrar(Activity app, Class<T> tela) {
        app.findViewById(R.id.btEntrar).performClick();
        return Dados.abre(app, tela).get();
    }

    /** Types the password (and the user, when given) on Login and taps its Entrar. */
    static void digita(Activity login, String usuario, String senha) {
        if (usuario != null) ((EditText) login.findViewById(R.id.etLogin)).setText(usuario);
        ((EditText) login.findViewById(R.id.etSenha)).setText(senha);
        login.findViewById(R.id.btEntrar).performClick();
        // Runs the work the tap posted, so the caller can check the dialog or screen it produced.
        Dados.idle();
    }

    /** Login's statics outlive the test: the next tests start logged out. */
    @After
    public void sai() {
        Login.setDadosLogin(null);
    }

    @Test
    public void senhaErradaRecusadaCertaAbreMenuELoginSalvoPulaTela() throws Exception {
        Activity app = inicia(",\"HABILITA_PESQUISA_LOGIN\":\"1\"");
        Login login = entrar(app, Login.class);
        login.findViewById(R.id.btPesquisar).performClick();
        ListView usuarios = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("10 - Ana", usuarios.getItemAtPosition(0));
        // Picking "10 - Ana" from the search list fills the user field. That is why the later
        // digita calls pass null for the user.
        usuarios.performItemClick(null, 0, 0);
        Dados.idle();

        digita(login, null, "999");
        Dados.mostra(R.string.LOGIN_SENHA_INVALIDA);
        assertNull(shadowOf(login).getNextStartedActivity());

        digita(login, null, "123");
        Dados.abre(login, MenuPrincipalMR.class);
        assertEquals("10", Login.LOGIN_USUARIO_CODI);
        assertTrue(login.isFinishing());

        // A fresh launcher now goes straight to the menu, because the saved login is checked again
        // instead of Login being shown.
        entrar(Robolectric.buildActivity(SismaMR.class).setup().get(), MenuPrincipalMR.class);
    }

    @Test
    public void usuarioEmBrancoOuDesconhecidoRecusadoELoginSalvoInvalidoPedeLogin() throws Exception {
        Activity app = inicia(",\"TIPO_TECLADO_LOGIN_SENHA\":\"1\"");
        // A saved login for user 99, who is not in USUARIO, so Entrar still shows the Login form.
        new AppPreferences(app).setDadosLogin(new DadosLogin("99", "99", "Removido"));
        Login login = entrar(app, Login.class);
        assertEquals(View.GONE, login.findViewById(R.id.btPesquisar).getVisibility());
        assertTrue("numeric password masked", ((EditText) login.findViewById(R.id.etSenha))
                .getTransformationMethod() instanceof PasswordTransformationMethod);

        // A blank user is refused with G_C019. User 11 is unknown and gets ERRO_USUARIO instead.
        digita(login, " ", "123");
        Dados.mostra(R.string.G_C019);
        digita(login, "11", "123");
        Dados.mostra(R.string.ERRO_USUARIO);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
