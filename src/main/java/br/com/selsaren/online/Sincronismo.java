package br.com.selsaren.online;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.R;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.gui.dialogs.DialogWait;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.table.Tabela;
import br.com.selsaren.util.Global;
import br.com.selsaren.util.ToastUtil;

import java.util.Vector;

/**
 * Tela de sincronismo (extra "CONFIGURACAO_ONLINE"): o usuario escolhe a opcao e cada passo pede
 * ao servidor a sua tabela, um apos o outro. As respostas so sao gravadas depois que todas
 * chegaram, numa transacao: sem servidor, ou com erro, as tabelas ficam como estavam.
 * Termina com RESULT_OK.
 */
public class Sincronismo extends AppCompatActivity implements WebService.CallBackWebService {

    private ConfiguracaoOnline config;
    private String[] respostas;
    private int passo;
    private TextView tvProgresso;
    private Button btSincronizar;
    private RadioGroup rgOpcoes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_sincronismo);
        setTitle(R.string.ONLINE_SINC_TITULO);
        config = getIntent().getParcelableExtra("CONFIGURACAO_ONLINE");
        tvProgresso   = findViewById(R.id.tv_sinc_progresso);
        btSincronizar = findViewById(R.id.bt_sinc_sincronizar);

        // Uma opcao por nome do modulo; escolher refaz a lista de passos.
        rgOpcoes = findViewById(R.id.rg_sinc_opcoes);
        for (String opcao : getResources().getStringArray(config.getIDOpcoesSincronismo())) {
            RadioButton rb = new RadioButton(this);
            rb.setText(opcao);
            rgOpcoes.addView(rb);
        }
        rgOpcoes.setOnCheckedChangeListener((rg, id) -> config.setIDSincronismo(this, rg.indexOfChild(rg.findViewById(id))));
        ((RadioButton) rgOpcoes.getChildAt(0)).setChecked(true);

        btSincronizar.setOnClickListener(v -> sincronizar());
        // Com TELA_SINC_AUTOMATICA ligado o sincronismo comeca ao abrir a tela.
        if (config.executarSincTelaProgressoAutomaticamente())
            sincronizar();
    }

    private void sincronizar() {
        if (!Global.isOnline(this)) {
            showMessageOffLine();
            return;
        }
        habilitar(false);
        respostas = new String[config.getQuantidadeSinc()];
        executarPasso(0);
    }

    /**
     * Opcoes e botao ficam travados enquanto a lista de passos esta em uso.
     */
    private void habilitar(boolean habilitado) {
        btSincronizar.setEnabled(habilitado);
        for (int i = 0; i < rgOpcoes.getChildCount(); i++)
            rgOpcoes.getChildAt(i).setEnabled(habilitado);
    }

    /**
     * Pede a tabela do passo i; depois do ultimo, grava tudo.
     */
    private void executarPasso(int i) {
        passo = i;
        if (i == respostas.length) {
            gravar();
            return;
        }
        tvProgresso.setText(getString(R.string.ONLINE_SINC_PASSO,
                config.getDescricaoSincronismo(this, config.getSincronismo(i)), i + 1, respostas.length));
        new WebService.ExecutaMetodoWS(i, this, null).execute();
    }

    private void gravar() {
        try {
            DBConnection conexao = DBConnection.getInstance(config.getDBSqlDDL());
            conexao.startTransaction();
            try {
                for (int i = 0; i < respostas.length; i++) {
                    int assinatura = config.getSincronismo(i);
                    Tabela tabela = config.recuperaTabela(assinatura);
                    if (tabela != null && config.atualizaTabela(assinatura))
                        tabela.atualizaTabela(this, respostas[i]);
                }
                conexao.commitTransaction();
            } finally {
                conexao.endTransaction();
            }
            config.atualizaInfoSincronismo(this);
        } catch (Exception e) {
            // A configuracao relida durante a gravacao desfeita volta a do banco.
            Parametros.descartaConfig();
            onPostExecuteError(passo, e.getMessage());
            return;
        }
        ToastUtil.showInfo(this, getString(R.string.ONLINE_SINC_SUCESSO));
        setResult(RESULT_OK);
        finish();
    }

    // ------------------------------------------------ CallBackWebService
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessageOffLine() {
        new DialogAlerta(this, getString(R.string.G_ONLINE), getString(R.string.INFO_SYNC_SEM_INTERNET), true);
    }

    @Override
    public DialogWait onPreExecute(int TAG) {
        // O progresso fica no texto da tela.
        return null;
    }

    @Override
    public void onPostExecuteError(int TAG, String mensagemErro) {
        tvProgresso.setText("");
        habilitar(true);
        new DialogAlerta(this, getString(R.string.G_E000), getString(R.string.ONLINE_SINC_ERRO) + "\n\n" + mensagemErro, null);
    }

    @Override
    public void onPostExecuteSuccess(int TAG, String jsonRetorno) {
        respostas[TAG] = jsonRetorno;
        executarPasso(TAG + 1);
    }

    @Override
    public byte getSincServico() {
        return config.getServicoSincronismo(config.getSincronismo(passo));
    }

    /**
     * Os parametros do modulo com a assinatura do passo no fim (ver WebService).
     */
    @Override
    public Vector<?> getSincInformacao() {
        int assinatura = config.getSincronismo(passo);
        String login = (Login.LOGIN_USUARIO_CODI == null) ? "" : Login.LOGIN_USUARIO_CODI;
        Vector<Object> parametros = new Vector<>(assinatura == 1000 ? config.configuraSincronismoIMEI(this) : config.configuraSincronismo(login));
        parametros.add(assinatura);
        return parametros;
    }

    @Override
    public String getSincMetodo() {
        return config.getMetodoSincronismo(config.getSincronismo(passo));
    }
}
