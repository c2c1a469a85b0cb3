/*
 * Sends each pending ficha to the server in turn, then sends the already sent records again to
 * have them validated, and marks every record the server returns in each phase. Only one call runs
 * at a time: each successful answer starts the next ficha, so fichas, passo and validando always
 * describe the call in flight. The count for each table is kept in resumo and shown when the work
 * ends. Any error shows a dialog and closes the screen, so no later ficha is sent and RESULT_OK is
 * not set.
 */
package br.com.selsaren.online;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.R;
import br.com.selsaren.database.DBTab.RegistroTransmissao;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.gui.dialogs.DialogWait;
import br.com.selsaren.util.Global;
import br.com.selsaren.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Tela de envio (extra "CONFIGURACAO_ONLINE"): manda ao servidor as fichas pendentes
 * (configuraEnvio), uma chamada por ficha, e marca como enviados os registros que ele aceitou;
 * depois manda os enviados e ainda nao validados (configuraValidacao) e marca os que ele tem.
 * Um erro do servidor deixa pendentes os registros daquela ficha em diante. Termina com RESULT_OK.
 */
public class Transmissao extends AppCompatActivity implements WebService.CallBackWebService {

    /**
     * Read from the intent extra; it supplies the fichas of both phases and the status updates.
     */
    private ConfiguracaoOnline config;
    /**
     * Fichas of the current phase; the list is replaced when the validation phase starts.
     */
    private ArrayList<FichaTransmissao> fichas;
    /**
     * False while sending and true once validation starts; it chooses the server method, the
     * status column and the resumo counter.
     */
    private boolean validando;
    /**
     * Index of the ficha being sent; getSincInformacao reads it while the call is being prepared.
     */
    private int passo;
    /** Por codigo de tabela: {enviados, validados} */
    private final Map<String, int[]> resumo = new LinkedHashMap<>();
    /**
     * The whole screen is this text view, which shows progress and then the summary.
     */
    private TextView tvProgresso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvProgresso = new TextView(this);
        // Turns 16 dp into pixels, for example 32 px at density 2.0.
        int margem = (int) (16 * getResources().getDisplayMetrics().density);
        tvProgresso.setPadding(margem, margem, margem, margem);
        setContentView(tvProgresso);
        setTitle(R.string.TRANSMISSAO_TITLE_ENVIO);
        config = getIntent().getParcelableExtra("CONFIGURACAO_ONLINE");

        // Offline, fichas stays null and no call is made.
        if (!Global.isOnline(this)) {
            showMessageOffLine();
            return;
        }
        // Null means nothing is pending; an empty list goes straight to validation.
        fichas = config.configuraEnvio(this);
        if (fichas == null) {
            new DialogAlerta(this, getString(R.string.TRANSMISSAO_TITLE_ENVIO), getString(R.string.TRANSMISSAO_MSG_SEM_FICHA_PENDENTE), v -> finish());
            return;
        }
        enviarFicha(0);
    }

    /**
     * Manda a ficha i da fase atual; depois da ultima do envio comeca a validacao.
     */
    private void enviarFicha(int i) {
        // Must be set before execute(), because ExecutaMetodoWS asks for the parameters through
        // getSincInformacao on that call.
        passo = i;
        if (i < fichas.size()) {
            tvProgresso.setText(getString(validando ? R.string.ONLINE_VALIDANDO : R.string.ONLINE_ENVIANDO, fichas.get(i).getDescricao()));
            // The index goes out as TAG, so the answer can find its ficha.
            new WebService.ExecutaMetodoWS(i, this, null).execute();
        } else if (!validando) {
            validando = true;
            fichas = config.configuraValidacao(this, 2);
            // With no list, the next call finds index 0 out of range and ends at concluir.
            if (fichas == null)
                fichas = new ArrayList<>();
            enviarFicha(0);
        } else {
            concluir();
        }
    }

    private void concluir() {
        StringBuilder texto = new StringBuilder();
        // One line per table, in the order tables were first seen; for example table "12" with {3,
        // 2} gives 3 sent and 2 validated. The key must parse as an int.
        for (Map.Entry<String, int[]> e : resumo.entrySet())
            texto.append(getString(R.string.ONLINE_ENVIO_RESUMO, config.getDescricaoEnvio(this, Integer.parseInt(e.getKey())),
                    e.getValue()[0], e.getValue()[1])).append('\n');
        tvProgresso.setText(texto);
        ToastUtil.showInfo(this, texto.toString().trim());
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
        new DialogAlerta(this, getString(R.string.TRANSMISSAO_TITLE_ENVIO), getString(R.string.TRANSMISSAO_MSG_SEM_SINAL), v -> finish());
    }

    /**
     * Returns no dialog, so ExecutaMetodoWS shows none.
     */
    @Override
    public DialogWait onPreExecute(int TAG) {
        // O progresso fica no texto da tela.
        return null;
    }

    /**
     * Closes the screen when the dialog is dismissed; the following fichas stay pending.
     */
    @Override
    public void onPostExecuteError(int TAG, String mensagemErro) {
        new DialogAlerta(this, getString(R.string.G_E000), getString(R.string.ONLINE_ENVIO_ERRO) + "\n\n" + mensagemErro, v -> finish());
    }

    /**
     * Marca os registros da ficha que o servidor devolveu (enviados ou validados).
     */
    @Override
    public void onPostExecuteSuccess(int TAG, String jsonRetorno) {
        // Keys are "table/id", for example ["12","345"] becomes "12/345".
        HashSet<String> devolvidos = new HashSet<>();
        try {
            for (String[] r : new Gson().fromJson(jsonRetorno, String[][].class))
                devolvidos.add(r[0] + "/" + r[1]);
            // Every table in the ficha gets a resumo entry, so tables with nothing accepted still
            // show 0.
            for (RegistroTransmissao r : fichas.get(TAG).getEstrutura().getRegistros()) {
                int[] qtd = resumo.computeIfAbsent(r.getTabela(), k -> new int[2]);
                if (!devolvidos.contains(r.getTabela() + "/" + r.getIdRegistro()))
                    continue;
                // Records marked before an exception stay marked.
                if (validando)
                    config.atualizaStatusValiacao(this, r.getTabela(), r.getIdRegistro(), 1);
                else
                    config.atualizaStatusEnvio(this, r.getTabela(), r.getIdRegistro(), 1);
                qtd[validando ? 1 : 0]++;
            }
        } catch (Exception e) {
            // A body that is not an array of pairs, or a pair with fewer than two items, ends the
            // run as an error.
            onPostExecuteError(TAG, e.getMessage());
            return;
        }
        enviarFicha(TAG + 1);
    }

    @Override
    public byte getSincServico() {
        // Service 0 makes getUrl use the main server.
        return 0;
    }

    @Override
    public Vector<?> getSincInformacao() {
        // The records of the current ficha go out as the JSON body.
        return new Vector<>(fichas.get(passo).getEstrutura().getRegistros());
    }

    @Override
    public String getSincMetodo() {
        return validando ? WebService.METODO_VALIDACAO : WebService.METODO_ENVIO;
    }
}
