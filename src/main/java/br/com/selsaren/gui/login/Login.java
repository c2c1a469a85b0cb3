/*
 * Signs a user in. Entrar asks the login configuration to check the typed login and password. It
 * then records the session in static state read by the rest of the app, optionally saves it in
 * preferences, and opens the module's main menu. The search button, shown only when the
 * configuration enables it, lists users from the module's table and fills the login field with the
 * chosen code.
 */
package br.com.selsaren.gui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.login.LoginConfiguracao;
import br.com.selsaren.model.DadosLogin;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;
import br.com.selsaren.util.AppPreferences;

import java.util.HashMap;
import java.util.List;

/**
 * Tela de login (extras EXTRA_LOGIN_CONFIGURACAO e EXTRA_PERSONALIZACAO): usuario e senha
 * conferidos pelo modulo; aceito, guarda o usuario logado e abre o menu principal.
 */
public class Login extends AppCompatActivity {

	public static final String EXTRA_LOGIN_CONFIGURACAO = "LOGIN_CONFIGURACAO";
	public static final String EXTRA_PERSONALIZACAO = "personalizacao";

	/** Codigo do usuario logado (null sem login) */
	public static String LOGIN_USUARIO_CODI;
	/**
	 * Static, so it outlives this activity and can be read through getDadosLogin after finish.
	 * setDadosLogin also updates LOGIN_USUARIO_CODI from it.
	 */
	private static DadosLogin dadosLogin;

	private LoginConfiguracao loginConfiguracao;
	private PersonalizacaoTelaCampos personalizacao;
	private EditText etLogin, etSenha;

	/**
	 * Dados do usuario logado, ou null.
	 */
	public static DadosLogin getDadosLogin() {
		return dadosLogin;
	}

	/**
	 * Marca o usuario logado (null encerra a sessao).
	 */
	public static void setDadosLogin(DadosLogin a_dados) {
		dadosLogin = a_dados;
		// Data whose getCodigo returns "12" sets LOGIN_USUARIO_CODI to "12"; passing null clears
		// both fields together.
		LOGIN_USUARIO_CODI = (a_dados == null) ? null : a_dados.getCodigo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		setTitle(R.string.LOGIN_TITULO);
		loginConfiguracao = getIntent().getParcelableExtra(EXTRA_LOGIN_CONFIGURACAO);
		personalizacao = getIntent().getParcelableExtra(EXTRA_PERSONALIZACAO);

		etLogin = findViewById(R.id.etLogin);
		etSenha = findViewById(R.id.etSenha);
		etLogin.setInputType(loginConfiguracao.getTipoTecladoLogin());
		etSenha.setInputType(loginConfiguracao.getTipoTecladoSenha());

		View btPesquisar = findViewById(R.id.btPesquisar);
		btPesquisar.setVisibility(loginConfiguracao.loginHabilitaPesquisaUsuario() ? View.VISIBLE : View.GONE);
		btPesquisar.setOnClickListener(v -> pesquisarUsuario());
		findViewById(R.id.btEntrar).setOnClickListener(v -> entrar());
	}

	private void entrar() {
		try {
			// consisteUsuario signals a rejected login by throwing. Its message is shown and no
			// session is recorded.
			loginConfiguracao.consisteUsuario(this, etLogin, etSenha);
		} catch (Exception e) {
			new DialogAlerta(this, getString(R.string.G_E000), e.getMessage(), null);
			return;
		}
		// The session keeps the typed login, trimmed, plus the code and description the
		// configuration reports once the check has passed.
		DadosLogin dados = new DadosLogin(etLogin.getText().toString().trim(),
				loginConfiguracao.getUsuarioCodigo(), loginConfiguracao.getUsuarioDescricao());
		setDadosLogin(dados);
		if (loginConfiguracao.habilitaSalvarDadosLogin())
			new AppPreferences(this).setDadosLogin(dados);

		// finish removes the login screen, so going back from the menu does not return here.
		startActivity(new Intent(this, personalizacao.getClassMenuPrincipal()));
		finish();
	}

	/**
	 * Lista os usuarios da tabela do modulo (a mesma do campo usuario da troca de senha) para
	 * escolher um.
	 */
	private void pesquisarUsuario() {
		List<HashMap<String, String>> usuarios;
		try {
			Tabela tabela = personalizacao.getTabelaPesquisa(personalizacao.getIdObjetoUsuarioAlteracaoSenha());
			usuarios = tabela.pesquisa(0, 0, 1, new ParametrosPesquisa());
		} catch (Exception e) {
			new DialogAlerta(this, getString(R.string.G_E000), e.getMessage(), null);
			return;
		}
		// An empty result gets an informative alert instead of an empty chooser.
		if (usuarios.isEmpty()) {
			new DialogAlerta(this, getString(R.string.G_INFO), getString(R.string.SEM_RESULTADOS), null);
			return;
		}
		String[] itens = new String[usuarios.size()];
		// Items are built in list order, so the index the dialog passes back picks the same row. A
		// row with code "12" and description "Operador" shows as "12 - Operador".
		for (int i = 0; i < itens.length; i++)
			itens[i] = usuarios.get(i).get(Tabela.PESQ_CODIGO) + " - " + usuarios.get(i).get(Tabela.PESQ_DESCRICAO);
		new AlertDialog.Builder(this)
				.setTitle(R.string.PESQUISAR_USUARIO)
				.setItems(itens, (d, i) -> {
					// Only the code goes into the login field, and focus then moves to the
					// password.
					etLogin.setText(usuarios.get(i).get(Tabela.PESQ_CODIGO));
					etSenha.requestFocus();
				})
				.show();
	}
}
