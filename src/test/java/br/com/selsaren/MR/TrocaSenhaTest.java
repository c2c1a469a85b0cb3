/*
 * Tests the forced password change: LoginTest starts the launcher with FORCA_TROCA_SENHA on and a
 * 30-day limit, user 10 logs in with 123, and the main menu shows the change alert. Confirming it
 * opens TelaForcaAlteracaoSenha, whose result is handed back to the menu through receiveResult,
 * because the menu acts on that result: OK keeps it open, CANCELED ends the session.
 */
package br.com.selsaren.MR;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import br.com.selsaren.MR.gui.menus.MenuPrincipalMR;
import br.com.selsaren.MR.table.TabUsuario;
import br.com.selsaren.gui.TelaForcaAlteracaoSenha;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.util.AppPreferences;
import br.com.selsaren.util.DataHora;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A password 30+ days old (FORCA_TROCA_SENHA) brings the alert when the menu resumes;
 * TelaForcaAlteracaoSenha saves the new one, leaving it unsaved logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class TrocaSenhaTest {

    /**
     * Kept as a controller so the tests can pause and resume the menu and feed it the password
     * screen's result.
     */
    ActivityController<MenuPrincipalMR> menu;

    /** Logs user 10 in from the launcher, confirms the alert; the password screen it opens. */
    TelaForcaAlteracaoSenha abreTroca() throws Exception {
        // These fields are added to the launcher's configuration JSON; the 30-day limit makes user
        // 10's stored password old enough to force a change.
        Activity app = LoginTest.inicia(",\"FORCA_TROCA_SENHA\":\"1\",\"TEMPO_DIAS_TROCA_SENHA\":\"30\"");
        Login login = LoginTest.entrar(app, Login.class);
        LoginTest.digita(login, "10", "123");
        menu = Dados.abre(login, MenuPrincipalMR.class);
        Dados.mostra(R.string.ALERTA_AVISO_TROCA_SENHA);
        Dados.ok();
        return Dados.abre(menu.get(), TelaForcaAlteracaoSenha.class).get();
    }

    /**
     * Fills the new and confirmation fields and clicks save; the callers check the outcome.
     */
    static void salva(Activity tela, String senha, String confirma) {
        ((EditText) tela.findViewById(R.id.etNovaSenha)).setText(senha);
        ((EditText) tela.findViewById(R.id.etConfirmaSenha)).setText(confirma);
        tela.findViewById(R.id.btSalvar).performClick();
    }

    @After // see LoginTest.sai
    public void sai() {
        // Clears the saved login so the next test starts logged out.
        Login.setDadosLogin(null);
    }

    @Test
    public void senhaVencidaTrocadaEGravada() throws Exception {
        TelaForcaAlteracaoSenha tela = abreTroca();
        salva(tela, "456", "456");
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
        assertTrue(new TabUsuario().consistencia(tela, "10", "456"));
        // Saving also records today as the last change date, which keeps the alert from returning.
        assertEquals(DataHora.getDataAtual(), new TabUsuario().getDataUltimaTroca("10"));

        shadowOf(menu.get()).receiveResult(tela.getIntent(), Activity.RESULT_OK, null);
        int alertas = ShadowDialog.getShownDialogs().size();
        // Pausing and resuming after the OK result raises no new dialog and leaves the menu open.
        menu.pause().resume();
        assertEquals(alertas, ShadowDialog.getShownDialogs().size());
        assertFalse(menu.get().isFinishing());
    }

    @Test
    public void senhasDiferentesRecusadasESairSemGravarEncerraSessao() throws Exception {
        TelaForcaAlteracaoSenha tela = abreTroca();
        salva(tela, "456", "789");
        // Mismatched fields only show a message: the screen stays open and nothing is saved.
        Dados.mostra(R.string.SENHA_NAO_CONFERE);
        assertFalse(tela.isFinishing());

        // Going back without saving cancels; the menu then finishes, the stored login is cleared
        // and the old password 123 still holds.
        tela.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tela).getResultCode());
        shadowOf(menu.get()).receiveResult(tela.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(menu.get().isFinishing());
        assertNull(new AppPreferences(tela).getDadosLogin());
        assertTrue(new TabUsuario().consistencia(tela, "10", "123"));
    }
}
