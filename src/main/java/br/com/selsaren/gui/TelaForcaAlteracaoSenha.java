/*
 * Makes a user set a new password. It reads the customisation object and the user code from the
 * intent and shows the user with the module's label. On Salvar it validates and saves through that
 * customisation object. Any failure shows an alert and keeps the screen open; success shows a
 * toast, sets RESULT_OK and finishes.
 */
package br.com.selsaren.gui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.util.ToastUtil;

/**
 * Troca obrigatoria de senha (extras de LoginConfiguracao.getExtrasForcaTrocaSenha): a nova
 * senha duas vezes, gravada pelo modulo. Termina com RESULT_OK so quando gravou; sair sem gravar
 * devolve RESULT_CANCELED.
 */
public class TelaForcaAlteracaoSenha extends AppCompatActivity {

	private PersonalizacaoTelaCampos personalizacao;
	private String codigoUsuario;
	private EditText etNovaSenha, etConfirmaSenha;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_forca_alteracao_senha);
		setTitle(R.string.TROCA_SENHA_TITULO);
		personalizacao = getIntent().getParcelableExtra("EXTRA_PERSONALIZACAO_CAMPOS");
		codigoUsuario = getIntent().getStringExtra("EXTRA_CODIGO_USUARIO");

		((TextView) findViewById(R.id.tvUsuario)).setText(
				personalizacao.getLabelUsuarioAlteracaoSenha(this) + ": " + codigoUsuario);
		etNovaSenha = findViewById(R.id.etNovaSenha);
		etConfirmaSenha = findViewById(R.id.etConfirmaSenha);
		findViewById(R.id.btSalvar).setOnClickListener(v -> salvar());
	}

	private void salvar() {
		String senha = etNovaSenha.getText().toString();
		try {
			// The module's own check runs first, so its error is shown before the blank and
			// mismatch checks are reached.
			personalizacao.consistenciaUsuarioAlteracaoSenha(this, codigoUsuario);
			// Only blankness is judged on the trimmed text. A non-blank password is compared and
			// saved exactly as typed, spaces included.
			if (senha.trim().isEmpty())
				throw new Exception(getString(R.string.NOVA_SENHA) + " " + getString(R.string.G_C019));
			if (!senha.equals(etConfirmaSenha.getText().toString()))
				throw new Exception(getString(R.string.SENHA_NAO_CONFERE));
			personalizacao.atualizaSenhaUsuario(this, codigoUsuario, senha);
		} catch (Exception e) {
			new DialogAlerta(this, getString(R.string.G_E000), e.getMessage(), null);
			return;
		}
		ToastUtil.showInfo(this, getString(R.string.SENHA_ALTERADA));
		setResult(RESULT_OK);
		finish();
	}
}
