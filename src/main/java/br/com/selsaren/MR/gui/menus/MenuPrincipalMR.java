package br.com.selsaren.MR.gui.menus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.SismaMR;
import br.com.selsaren.MR.cadastro.PersonalizacaoTelaCamposMR;
import br.com.selsaren.MR.configuracao.ConfPersonalizadaMR;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.gui.ListaInventarioAberto;
import br.com.selsaren.MR.gui.consulta.ConsultaInventario;
import br.com.selsaren.MR.login.LoginConfiguracaoMR;
import br.com.selsaren.MR.mapa.PersonalizacaoMapaMR;
import br.com.selsaren.MR.online.ConfiguracaoOnlineMR;
import br.com.selsaren.MR.table.ParametrosMR;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.TelaForcaAlteracaoSenha;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.gui.dialogs.DialogReset;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.gui.mapa.TelaMapa;
import br.com.selsaren.gui.menus.MenuPrincipal;
import br.com.selsaren.model.DadosLogin;
import br.com.selsaren.util.AppPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Activity que irá exibir os menus do sistema
 */
public class MenuPrincipalMR extends MenuPrincipal {

    private static final int ID_RESULT_ACTIVITY_FORCA_TROCA_SENHA = 15;

    private final int C_MENU_INVENTARIO = 0;
    private final int C_MENU_CONSULTA = 1;
    private final int C_MENU_MAPA = 2;

    protected FirebaseAnalytics mFirebaseAnalytics;

    public MenuPrincipalMR() {

        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Module fields are assigned before super.onCreate so the base onCreate already sees the
        // module's own implementations.
        SismaMR.contexto = this;
        sistema = 1;
        modulo = 13;
        dbSqlDDL = new DBSqlDDL_MR();
        parametros = ParametrosMR.getInstance();
        configuraOnline = new ConfiguracaoOnlineMR();
        personalizacaoTelaCampos = new PersonalizacaoTelaCamposMR();
        personalizacaoMapa = new PersonalizacaoMapaMR();
        configPersonalizada = new ConfPersonalizadaMR();
        loginConfiguracao = new LoginConfiguracaoMR();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_principal);
        setGridAndScroll(R.id.gv, R.id.scroll);

        setToolBar(R.id.menu_principal_toolbar, R.string.app_titulo, R.id.drawer_layout, R.id.nav_view);

        verificaAtualizacao();

        // Every menu action first checks for an active session and does nothing if there is none.
        // Only the inventory action logs an analytics event.
        View.OnClickListener onClickInventarioPermanente = view -> {
            if (!verificarSessaoAtiva()) return;
            fireBaseButtonEvent("BT_INVENTARIO");
            startActivity(new Intent(getContext(), ListaInventarioAberto.class));
        };

        View.OnClickListener onClickConsulta = view -> {
            if (!verificarSessaoAtiva()) return;
            startActivity(new Intent(getContext(), ConsultaInventario.class));
        };

        View.OnClickListener onClickMapa = view -> {
            if (!verificarSessaoAtiva()) return;
            Intent intent = new Intent(this, TelaMapa.class);
            intent.putExtra("PERSONALIZACAO_MAPA", personalizacaoMapa);
            startActivity(intent);
        };

        // The ids passed to ItemMenu are the C_MENU constants, so getItemMenu and the list checks
        // below must use the same values.
        ItemMenu[] itensMenu = new ItemMenu[3];
        itensMenu[0] = new ItemMenu(C_MENU_INVENTARIO, getString(R.string.FICHA_INVENTARIO), R.drawable.atalho_ficha, R.layout.adpter_gridview, onClickInventarioPermanente);
        itensMenu[1] = new ItemMenu(C_MENU_CONSULTA, getString(R.string.G_CON001), R.drawable.atalho_consulta, R.layout.adpter_gridview_light_blue, onClickConsulta);
        itensMenu[2] = new ItemMenu(C_MENU_MAPA, getString(R.string.G_GPS_APONTAMENTOS), R.drawable.atalho_mapa, R.layout.adpter_gridview_dark_blue, onClickMapa);
        setItensMenu(itensMenu);

        configuraInfoModulo();

        configuraBotoesMenuFooter();

        // Footer shortcuts reuse the grid item listeners, so they must be wired after
        // setItensMenu.
        findViewById(R.id.item_ficha1).setOnClickListener(getItemMenu(C_MENU_INVENTARIO).getOnClickListener());
        findViewById(R.id.item_consulta).setOnClickListener(getItemMenu(C_MENU_CONSULTA).getOnClickListener());
        findViewById(R.id.item_mapa).setOnClickListener(getItemMenu(C_MENU_MAPA).getOnClickListener());

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        // Sent on every creation of this activity, including recreation after a configuration
        // change.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(coletor));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ParametrosMR.getInstance().getNomeEmpresaForFirebase());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
    } // fim do método onCreate

    @Override
    protected void onResume() {

        // Reassigned on every resume so the shared context points at this activity whenever it is
        // back in front.
        SismaMR.contexto = this;
        super.onResume();

        // Both flags must be on. deveForcarTrocaSenha checks them again, so this outer check only
        // avoids building the login helper.
        if (ParametrosMR.getInstance().getHabilitaLogin()) {
            if (ParametrosMR.getInstance().getForcaTrocaSenha()) {
                verificarTrocaSenha();
            }
        }
    }

    /**
     * Runs on each resume, so the alert comes back every time the screen returns until the
     * password check passes. With no stored login it does nothing.
     */
    private void verificarTrocaSenha() {
        DadosLogin dadosLogin = Login.getDadosLogin();
        if (dadosLogin == null) return;
        final LoginConfiguracaoMR loginConfig = new LoginConfiguracaoMR();
        if (loginConfig.deveForcarTrocaSenha(this, dadosLogin)) {
            new DialogAlerta(this, getString(R.string.G_A000)
                    , getString(R.string.ALERTA_AVISO_TROCA_SENHA)
                    , v -> {
                Intent intent = new Intent(MenuPrincipalMR.this, TelaForcaAlteracaoSenha.class);
                intent.putExtras(loginConfig.getExtrasForcaTrocaSenha(MenuPrincipalMR.this, dadosLogin));
                startActivityForResult(intent, ID_RESULT_ACTIVITY_FORCA_TROCA_SENHA);
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK from the forced change, including backing out, logs the
        // user out. Other request codes go to the base class.
        if (requestCode == ID_RESULT_ACTIVITY_FORCA_TROCA_SENHA) {
            if (resultCode != RESULT_OK) {
                fazerLogout();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clears the saved login before finishing, so the next start does not reuse the session.
     */
    private void fazerLogout() {
        AppPreferences appPreferences = new AppPreferences(this);
        appPreferences.setDadosLogin(null);
        finish();
    }

    private void fireBaseButtonEvent(String menuChoice) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(coletor));
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, menuChoice);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ParametrosMR.getInstance().getNomeEmpresaForFirebase());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    protected void acaoExclucao() {

        // Tables cleared by the reset dialog for this module.
        ArrayList<DBTab> dbTabs = new ArrayList<>();

        dbTabs.add(new DBInventario());
        dbTabs.add(new DBMaterialInventario());

        new DialogReset(getContext(), dbTabs, null, new String[]{"bt"});

    }

    @Override
    protected void carregaListaItemMenu() {
        addItemMenuLista(C_MENU_INVENTARIO);
        addItemMenuLista(C_MENU_CONSULTA);

        // The map entry is listed only when the EXIBIR_BT_MAPA setting is on.
        if (ParametrosMR.getInstance().getBooleanConfig("EXIBIR_BT_MAPA")) addItemMenuLista(C_MENU_MAPA);
    }

    @Override
    protected void configuraListaMenu() {

        // The consulta footer item is not toggled here and keeps its layout visibility.
        findViewById(R.id.item_ficha1).setVisibility(containsItemMenuLista(C_MENU_INVENTARIO) ? View.VISIBLE : View.GONE);
        findViewById(R.id.item_mapa).setVisibility(containsItemMenuLista(C_MENU_MAPA) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean getUtilizaLogoutInatividade() {
        return ParametrosMR.getInstance().getUtilizaLogoutInatividade();
    }

    @Override
    protected int getTempoInatividade() {
        return ParametrosMR.getInstance().getTempoInatividade();
    }

    public Context getContext() {

        return this;
    } // fim do método getContext

} // fim da classe
