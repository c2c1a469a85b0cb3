/*
 * Imports the CONFIGURACAO settings table from a JSON array, inside one transaction. Each array
 * element becomes a row holding the shared configuration columns plus this app's barcode reader
 * type. Once the import has committed, the shared ParametrosMR object reloads its values and the
 * table contents are listed. Search and description return null, and validation always accepts.
 */
package br.com.selsaren.MR.table;

import android.content.Context;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.model.ConfiguracaoMR;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.TabSysConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabConfiguracao extends TabSysConfig {

    /**
     * An app-specific column, added to the create script and passed through getColunas to the
     * parent constructor alongside the shared columns.
     */
    public static String FLD_TIPO_LEITOR_COD_BARRA = "TIPO_LEITOR_COD_BARRA";
    /**
     * The app-specific column is kept last, after all shared columns, to line up with the slot
     * written after the shared fields in atualizaTabelaJSON.
     */
    public static String SCRIPT_CONFIGURACAO = "CREATE TABLE " + "CONFIGURACAO" + " ( " +
            "CONSISTE_DATA INTEGER(1),  " +
            "NUMERO_DIAS INTEGER(3),  " +
            "TIPO_PESQUISA INTEGER(1),  " +
            "TIPO_ORDENACAO INTEGER(1),  " +
            "SINCRONISMO INTEGER(1),  " +
            "TRANSMITIR_DADOS INTEGER(1),  " +
            "EXIBIR_DESCRICAO INTEGER(1),  " +
            "CONFIRMAR_DATA_HORA INTEGER(1),  " +
            "HABILITA_LOGIN INTEGER(1),  " +
            "HABILITA_PESQUISA_LOGIN INTEGER(1),  " +
            "TIPO_TECLADO_LOGIN_SENHA INTEGER(1),  " +
            "EXIBIR_BT_CONSULTA_ONLINE INTEGER(1),  " +
            "EXIBIR_BT_MAPA INTEGER(1),  " +
            "CONECTAR_PLAYSERVICE_GPS INTEGER(1),  " +
            "TIPO_SINCRONISMO INTEGER(1),  " +
            "NOME_EMPRESA VARCHAR(50), " +
            "TELA_SINC_AUTOMATICA INTEGER(1),  " +
            "RETORNO_LISTA_ITENS_GRAVACAO INTEGER(1),  " +
            "JSON_CONFIG_GPS VARCHAR(100)," +
            "SALVAR_DADOS_LOGIN INTEGER(1),  " +
            "DIR_DOWNLOAD_APP_FROM_FILE_INI VARCHAR(100)," +
            "ALTURA_LINHA_LISTA_PESQ INTEGER(1),  " +
            "UTILIZA_LOGOUT_INATIVIDADE INTEGER(1),  " +
            "PAD_TEMPO_LOGOUT_INATIVIDADE VARCHAR(5),  " +
            "FORCA_TROCA_SENHA INTEGER(1),  " +
            "TEMPO_DIAS_TROCA_SENHA VARCHAR(5),  " +
            // Campos especificos deste aplicativo
            FLD_TIPO_LEITOR_COD_BARRA + " INTEGER(1) " +
            ");";
    /**
     * Holds only the columns this app adds to the shared configuration layout.
     */
    private final static String[] colunasModulo = {
            FLD_TIPO_LEITOR_COD_BARRA
    };
    /**
     * Values expected in TIPO_LEITOR_COD_BARRA, choosing between the two QR code readers.
     */
    public static int LEITOR_QRCODE_ZXING = 0;
    public static int LEITOR_QRCODE_SELSAREN = 1;

    public TabConfiguracao() {
        //noinspection StaticInitializerReferencesSubClass
        super(new DBSqlDDL_MR(), "CONFIGURACAO", getColunas(colunasModulo));
    }

    /**
     * The import runs first and finishes its own transaction, so atualizaConfig reads the new rows
     * rather than the old ones.
     */
    @Override
    public void atualizaTabela(Context c, String strJSON) throws Exception {
        atualizaTabelaJSON(c, strJSON);

        // Atualiza configuracao do sistema no Objeto de Parametros
        ParametrosMR.getInstance().atualizaConfig();

        listaDadosTabela();
    }

    public void atualizaTabelaJSON(Context c, String strJSON) throws Exception {

        try {
            conexao.startTransaction();

            // Null, empty or '#'-prefixed input commits an empty transaction and returns, and this
            // method deletes nothing.
            if ((strJSON == null) || (strJSON.isEmpty()) || (strJSON.charAt(0) == '#')) {

                conexao.commitTransaction();

                return;
            }

            List<ConfiguracaoMR> listConfiguracao;

            Gson gson = (new GsonBuilder()).setPrettyPrinting().create();


            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds ConfiguracaoMR objects instead of generic maps.
            Type listType = (new TypeToken<ArrayList<ConfiguracaoMR>>() {
            }).getType();
            listConfiguracao = gson.fromJson(strJSON, listType);

            // One array, sized by getQtdConfig, is reused for every element, so each row
            // overwrites the slots of the previous one.
            String[] valores = new String[(new ConfiguracaoMR()).getQtdConfig()];
            int indiceValues;

            if (listConfiguracao != null && !listConfiguracao.isEmpty()) {

                for (ConfiguracaoMR configuracao : listConfiguracao) {

                    // Null entries in the parsed list are skipped rather than inserted.
                    if (configuracao == null)
                        continue;

                    // valuesGenerico fills the shared slots and returns the next index, where the
                    // barcode type is written. For example, if it writes the 26 shared columns of
                    // the script, the barcode type goes into valores[26].
                    indiceValues = super.valuesGenerico(valores, configuracao);

                    // Associa os campos especificos de cada aplicativo
                    valores[indiceValues] = configuracao.getTipo_leitor_cod_barra();

                    // Insere a configuracao
                    super.atualizaTabelaJSON(c, valores);
                }
            }

            conexao.commitTransaction();

        } catch (Exception e) {
            // Any failure skips the commit and is rethrown with the resource message and table
            // name. A null message appends "Desconhecido" without the " - " separator.
            throw new Exception(c.getString(R.string.G_E027) + "( " + "CONFIGURACAO" + " )" +
                (e.getMessage() != null ? " - " + e.getMessage() : "Desconhecido"));
        } finally {
            // Runs on every path, including the early return for empty input.
            conexao.endTransaction();
        }
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int iOrderType, int iRecordType, int tipoReferencia, ParametrosPesquisa parametros) {
        return null;
    }

    @Override
    public boolean consistencia(Context c, String aValues[]) throws Exception {
        return true;
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametros) {
        return null;
    }
}
