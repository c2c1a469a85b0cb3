/*
 * Maps the EMPRESA table of company codes and descriptions. Import, validation, search and
 * description lookup are passed to the generic code/description helpers of Tabela, using this
 * table's two columns.
 */
package br.com.selsaren.MR.table;

import android.content.Context;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.HashMap;
import java.util.List;

public class TabEmpresa extends Tabela {

    private static String TBL_EMPRESA = "EMPRESA";
    private static String FLD_CODIGO = "CODIEMPR";
    private static String FLD_DESCRICAO = "DESCRICAO";

    public static String SCRIPT_EMPRESA = "CREATE TABLE " + TBL_EMPRESA + " (    " +
            FLD_CODIGO     + " VARCHAR2(5), " +
            FLD_DESCRICAO  + " VARCHAR2(40)" + ")";

    /**
     * The index on CODIEMPR serves the lookups by code made by getDescricao and consistencia.
     */
    public static String SCRIPT_EMPRESA_INDEX = "CREATE INDEX IF NOT EXISTS IDX_" + TBL_EMPRESA + " ON " + TBL_EMPRESA + " (" + FLD_CODIGO + " ASC)";

    public TabEmpresa() {
        super(new DBSqlDDL_MR(), TBL_EMPRESA, new String[]{FLD_CODIGO, FLD_DESCRICAO});
    }

    @Override
    public void atualizaTabela(Context c, String strJSON) throws Exception {
        super.atualizaTabelaCodigoDescricaoJson(c, strJSON);
    }

    @Override
    public boolean consistencia(Context c, String[] valores) throws Exception {
        // Only the code column is used as the key for validation, with R.string.EMPRESA passed as
        // the label resource.
        return super.consistencia(c, new String[]{FLD_CODIGO}, valores, R.string.EMPRESA);
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int tipoPesquisa, int tipoCampo, int tipoOrdem, ParametrosPesquisa parametros) throws Exception {
        return super.pesquisaCodigoDescricao(FLD_CODIGO, FLD_DESCRICAO, tipoPesquisa, tipoCampo, tipoOrdem, parametros);
    }

    /**
     * Looks up DESCRICAO by CODIEMPR.
     */
    public String getDescricao(String codEmpresa) {
        // The code is bound as the single key value for the CODIEMPR condition.
        return super.getDescricao(TBL_EMPRESA, new String[] {FLD_CODIGO}, FLD_DESCRICAO, new String[]{codEmpresa});
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametros) {
        // The company code is read from the search parameters under R.integer.CAMPO. When it is
        // missing, this returns an empty string instead of null.
        String info = parametros.getInfo(R.integer.CAMPO);
        if (info != null)
            return getDescricao(info);
        return "";
    }
}
