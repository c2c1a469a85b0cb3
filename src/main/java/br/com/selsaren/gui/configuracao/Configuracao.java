/*
 * Edits the device's collector, identifier and main-server settings. onCreate loads the stored
 * row, or builds one from the Android ID and the module defaults when there is none. It fills the
 * auxiliary server from defaults when its host is empty, then copies the values into the fields.
 * salvar copies the fields back into that same object and saves it, so auxiliary values set in
 * onCreate are saved along with the edited ones.
 */
package br.com.selsaren.gui.configuracao;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.configuracao.ConfigPersonalizada;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.util.ToastUtil;

/**
 * Configuracao do aparelho (extras "configuracao" e "personalizacao"): coletor, IMEI e o
 * servidor, gravados em CONFIGURACAO_SERVIDOR. Sem configuracao gravada, o servidor vem dos
 * valores padrao do modulo. Termina com RESULT_OK quando gravou.
 */
public class Configuracao extends AppCompatActivity {

	private ConfigPersonalizada config;
	private DBConfiguracao dbConfiguracao;
	/**
	 * Loaded or created once in onCreate and reused by salvar, so columns not shown on screen keep
	 * their loaded or default values when saved.
	 */
	private DadosConfiguracao dados;
	private EditText etColetor, etIMEI, etHost, etPorta, etServico;
	private CheckBox cbCertificado;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configuracao);
		setTitle(R.string.CONF_IMEI);
		config = getIntent().getParcelableExtra("configuracao");
		PersonalizacaoTelaCampos personalizacao = getIntent().getParcelableExtra("personalizacao");
		dbConfiguracao = new DBConfiguracao(personalizacao.getDBSqlDDL());

		etColetor = findViewById(R.id.etColetor);
		etIMEI = findViewById(R.id.etIMEI);
		etHost = findViewById(R.id.etHost);
		etPorta = findViewById(R.id.etPorta);
		etServico = findViewById(R.id.etServico);
		cbCertificado = findViewById(R.id.cbCertificado);

		dados = dbConfiguracao.getConfiguracao();
		if (dados == null) {
			dados = new DadosConfiguracao();
			// ANDROID_ID fills the IMEI field as a default, and the user can overwrite it; a null
			// result becomes an empty string.
			String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			dados.setIMEI(androidId == null ? "" : androidId);
			dados.setHost(config.getServerConfigHost(this));
			dados.setPorta(config.getServerConfigPorta(this));
			dados.setServico(config.getServerConfigServico(this));
			// The module gives the certificate flag as text, and only "1" turns it on.
			dados.setUtilizaCertificado("1".equals(config.getServerConfigUtilizaCertificado(this)));
		}
		// O servidor auxiliar nao tem campos na tela: sem valor, fica o padrao do modulo.
		if (dados.getHostAux().isEmpty()) {
			dados.setHostAux(config.getServerConfigHostAux(this));
			dados.setPortaAux(config.getServerConfigPortaAux(this));
			dados.setServicoAux(config.getServerConfigServicoAux(this));
			dados.setUtilizaCertificadoAux("1".equals(config.getServerConfigUtilizaCertificadoAux(this)));
		}
		etColetor.setText(dados.getColetor());
		etIMEI.setText(dados.getIMEI());
		etHost.setText(dados.getHost());
		etPorta.setText(dados.getPorta());
		etServico.setText(dados.getServico());
		cbCertificado.setChecked(dados.isUtilizaCertificado());

		findViewById(R.id.btSalvar).setOnClickListener(v -> salvar());
	}

	private void salvar() {
		String coletor = etColetor.getText().toString().trim();
		try {
			if (coletor.isEmpty())
				throw new Exception(getString(R.string.CONF_COLETOR) + " " + getString(R.string.G_C019));
			// The whole trimmed text must be digits. "042" passes and is stored as "042", while
			// "42a" or "-1" raise the invalid-collector message.
			if (!coletor.matches("\\d+"))
				throw new Exception(getString(R.string.CONF_COLETOR_INVALIDO));
			dados.setColetor(coletor);
			dados.setIMEI(etIMEI.getText().toString().trim());
			dados.setHost(etHost.getText().toString().trim());
			dados.setPorta(etPorta.getText().toString().trim());
			dados.setServico(etServico.getText().toString().trim());
			dados.setUtilizaCertificado(cbCertificado.isChecked());
			// Any exception from saving is shown in the same alert, and the screen stays open
			// without setting a result.
			dbConfiguracao.save(dados);
		} catch (Exception e) {
			new DialogAlerta(this, getString(R.string.G_E000), e.getMessage(), null);
			return;
		}
		ToastUtil.showInfo(this, getString(R.string.CONF_GRAVADA));
		setResult(RESULT_OK);
		finish();
	}
}
