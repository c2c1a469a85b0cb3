package br.com.selsaren.online;

import android.content.Context;
import android.os.AsyncTask;

import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.gui.dialogs.DialogWait;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Chamada ao servidor da empresa.
 * <pre>
 * Protocolo: POST em http[s]://HOST:PORTA/SERVICO/metodo (CONFIGURACAO_SERVIDOR; os campos *_AUX
 * quando o servico pedido nao e 0 e o servidor auxiliar esta habilitado), corpo = os parametros
 * em um array JSON (Gson); resposta 200 = o texto do corpo, outro codigo = erro com esse texto.
 *   Sincronismo (Sincronismo): metodo getMetodoSincronismo(passo), parametros
 *     configuraSincronismo(login) + [passo]: [sistema, modulo, login, coletor, IMEI, versao, passo];
 *     materiais de um inventario (ListaInventarioAberto.consomeWS): o passo 5 vai no lugar do login
 *     e o filtro no fim: [sistema, modulo, "5", coletor, IMEI, versao, [codiDiv2, numeDocu]].
 *     Resposta: as linhas da tabela do passo em JSON, "#" quando nao ha nenhuma.
 *   Envio (Transmissao): metodo "envio_dados", parametros = os registros da ficha
 *     [{"tabela", "idRegistro", "campos": [...]}, ...]; resposta [[tabela, idRegistro], ...] dos
 *     registros que o servidor aceitou.
 *   Validacao (Transmissao): metodo "validacao_dados", os mesmos parametros; resposta
 *     [[tabela, idRegistro], ...] dos registros que o servidor tem guardados.
 * </pre>
 */
public class WebService {

    public static final String METODO_ENVIO     = "envio_dados";
    public static final String METODO_VALIDACAO = "validacao_dados";

    /**
     * Endereco do metodo no servidor principal, ou no auxiliar quando o servico nao e 0 e ele esta
     * habilitado.
     */
    public static String getUrl(Context ctx, byte servico, String metodo) throws Exception {
        // O banco do modulo ja esta aberto: a conexao e a do nome dado pelo modulo.
        DadosConfiguracao dc = new DBConfiguracao(new DBSqlDDL(ctx, DBSqlDDL.getDataBaseName(), DBSqlDDL.getDataBaseVersion())).getConfiguracao();
        if (dc == null)
            throw new Exception(DBConfiguracao.TBL_CONFIGURACAO_SERVIDOR);

        boolean aux = servico != 0 && dc.isUtilizaServicoAux();
        return ((aux ? dc.isUtilizaCertificadoAux() : dc.isUtilizaCertificado()) ? "https://" : "http://")
                + (aux ? dc.getHostAux() : dc.getHost()) + ":" + (aux ? dc.getPortaAux() : dc.getPorta())
                + "/" + (aux ? dc.getServicoAux() : dc.getServico()) + "/" + metodo;
    }

    /**
     * POST dos parametros em JSON; retorna o corpo da resposta. Roda fora da thread principal.
     */
    public static String post(String url, Vector<?> parametros) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setConnectTimeout(15000);
            con.setReadTimeout(60000);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = con.getOutputStream()) {
                os.write(new Gson().toJson(parametros).getBytes(StandardCharsets.UTF_8));
            }
            int codigo = con.getResponseCode();
            InputStream is = (codigo == HttpURLConnection.HTTP_OK) ? con.getInputStream() : con.getErrorStream();
            ByteArrayOutputStream corpo = new ByteArrayOutputStream();
            if (is != null)
                try (InputStream in = is) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; )
                        corpo.write(b, 0, n);
                }
            if (codigo != HttpURLConnection.HTTP_OK)
                throw new Exception("HTTP " + codigo + " " + corpo.toString("UTF-8"));
            return corpo.toString("UTF-8");
        } finally {
            con.disconnect();
        }
    }

    private static String mensagem(Exception e) {
        return (e.getMessage() == null) ? e.toString() : e.getMessage();
    }

    /**
     * Quem chama o servidor pelo ExecutaMetodoWS: informa o que pedir e recebe a resposta.
     */
    public interface CallBackWebService {
        Context getContext();

        void showMessageOffLine();

        /** Dialogo exibido durante a chamada (null: nenhum) */
        DialogWait onPreExecute(int TAG);

        void onPostExecuteError(int TAG, String mensagemErro);

        void onPostExecuteSuccess(int TAG, String jsonRetorno);

        byte getSincServico();

        Vector<?> getSincInformacao();

        String getSincMetodo();
    }

    /**
     * Executa uma chamada em segundo plano e devolve o resultado ao callBack na thread principal.
     * TAG volta ao callBack para identificar a chamada.
     */
    public static class ExecutaMetodoWS extends AsyncTask<Void, Void, String> {

        private final int TAG;
        private final CallBackWebService callBack;
        private Vector<?> parametros;
        private String url;
        private DialogWait dialogWait;
        private String erro;

        /**
         * parametros: os desta chamada; null pede ao callBack (getSincInformacao).
         */
        public ExecutaMetodoWS(int TAG, CallBackWebService callBack, Vector<?> parametros) {
            this.TAG        = TAG;
            this.callBack   = callBack;
            this.parametros = parametros;
        }

        @Override
        protected void onPreExecute() {
            // O que pedir e para onde sao lidos aqui, na thread principal.
            try {
                if (parametros == null)
                    parametros = callBack.getSincInformacao();
                url = getUrl(callBack.getContext(), callBack.getSincServico(), callBack.getSincMetodo());
            } catch (Exception e) {
                erro = mensagem(e);
            }
            dialogWait = callBack.onPreExecute(TAG);
            if (dialogWait != null)
                dialogWait.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            if (erro == null)
                try {
                    return post(url, parametros);
                } catch (Exception e) {
                    erro = mensagem(e);
                }
            return null;
        }

        @Override
        protected void onPostExecute(String resultado) {
            if (dialogWait != null)
                dialogWait.dismiss();
            if (erro != null)
                callBack.onPostExecuteError(TAG, erro);
            else
                callBack.onPostExecuteSuccess(TAG, resultado);
        }
    }
}
