package br.com.selsaren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.configuracao.ConfigPersonalizada;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.login.LoginConfiguracao;
import br.com.selsaren.model.DadosLogin;
import br.com.selsaren.online.ConfiguracaoMenuSincronismo;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.online.Sincronismo;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.util.AppPreferences;
import br.com.selsaren.util.ToastUtil;

/**
 * Tela inicial dos modulos. O modulo liga os seus colaboradores antes de super.onCreate; aqui o
 * banco e aberto (criado / atualizado), os registros antigos sao eliminados e a tela oferece
 * Entrar, Sincronizar e Configuracao.
 */
public abstract class ActivityPrincipal extends AppCompatActivity {

	/** Contexto usado pelas classes de dados do modulo */
	public static Context contexto;

	protected DBSqlDDL dbSqlDDL;
	protected ConfigPersonalizada configPersonalizada;
	protected PersonalizacaoTelaCampos personalizacaoTelaCampos;
	protected ConfiguracaoMenuSincronismo configuracaoMenuSincronismo;
	protected LoginConfiguracao loginConfiguracao;
	protected ConfiguracaoOnline configOnline;
	protected Parametros parametros;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contexto = this;

		// Abre o banco: o helper do modulo cria ou atualiza o esquema.
		DBConnection.getInstance(dbSqlDDL);
		parametros.atualizaConfig();

		setContentView(R.layout.principal);
		((ImageView) findViewById(R.id.ivModulo)).setImageResource(configPersonalizada.getIDImgModulo());
		((TextView) findViewById(R.id.tvModulo)).setText(configPersonalizada.getDescModulo(this));
		((TextView) findViewById(R.id.tvVersao)).setText(configPersonalizada.getLabelVersaoModulo(this));
		findViewById(R.id.btEntrar).setOnClickListener(v -> entrar());
		findViewById(R.id.btSincronizar).setOnClickListener(v -> abrirSincronismo());
		findViewById(R.id.btConfiguracao).setOnClickListener(v -> configuracaoMenuSincronismo.exibeDialogConfiguracao(this));

		try {
			eliminarRegistrosAntigos(parametros.getIntegerConfig("NUMERO_DIAS"));
		} catch (Exception e) {
			new DialogAlerta(this, getString(R.string.G_E000), e.getMessage(), null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		contexto = this;
	}

	/**
	 * Limpeza do modulo na abertura: registros com mais de a_dias dias.
	 */
	public abstract void eliminarRegistrosAntigos(int a_dias) throws Exception;

	/**
	 * Chama a limpeza de cada tabela; devolve os textos dos erros (vazio quando nao houve).
	 */
	public StringBuffer eliminarRegistros(int a_dias, DBTab[] a_tabs) {
		StringBuffer l_erro = new StringBuffer();
		for (DBTab tab : a_tabs) {
			try {
				tab.eliminarRegistrosAntigos(a_dias);
			} catch (Exception e) {
				l_erro.append(l_erro.length() > 0 ? "\n" : "").append(tab.getTabela()).append(": ").append(e.getMessage());
			}
		}
		return l_erro;
	}

	/**
	 * Com o sincronismo obrigatorio (banco atualizado) abre o sincronismo; senao o login ou, sem
	 * login, o menu.
	 */
	private void entrar() {
		if (new AppPreferences(this).isForcarExecucaoSincronismo()) {
			ToastUtil.showInfo(this, getString(R.string.SINCRONISMO_OBRIGATORIO));
			abrirSincronismo();
			return;
		}
		if (loginConfiguracao.informaLoginDeAcesso()) {
			DadosLogin salvo = loginConfiguracao.habilitaSalvarDadosLogin() ? new AppPreferences(this).getDadosLogin() : null;
			if (salvo != null && loginConfiguracao.consisteDadosLogin(this, salvo)) {
				Login.setDadosLogin(salvo);
			} else {
				startActivity(new Intent(this, Login.class)
						.putExtra(Login.EXTRA_LOGIN_CONFIGURACAO, loginConfiguracao)
						.putExtra(Login.EXTRA_PERSONALIZACAO, personalizacaoTelaCampos));
				return;
			}
		}
		startActivity(new Intent(this, personalizacaoTelaCampos.getClassMenuPrincipal()));
	}

	private void abrirSincronismo() {
		startActivity(new Intent(this, Sincronismo.class)
				.putExtra("CONFIGURACAO_ONLINE", configuracaoMenuSincronismo.getConfiguracaoOnLine()));
	}
}
