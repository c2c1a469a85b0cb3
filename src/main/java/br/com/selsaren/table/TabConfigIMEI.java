/*
 * Holds the device settings that come from the server, replacing the whole table with each JSON
 * load. When the flag is set, a load also copies the validity date and version limits of the first
 * row into the server configuration, leaving IMEI and collector as they were. Consistency always
 * passes, and search and description return null.
 */
package br.com.selsaren.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBSqlDDL;

import java.util.HashMap;
import java.util.List;

/**
 * Configuracao do aparelho mantida no servidor pelo seu IMEI (validade e versoes do aplicativo).
 */
public class TabConfigIMEI extends Tabela {

	public static final String TBL_CONFIGURACAO_IMEI = "CONFIGURACAO_IMEI";
	/**
	 * The order matters: atualizaDBConfiguracao skips indexes 0 and 1 (IMEI and COLETOR).
	 */
	public static final String[] COLUNAS = {"IMEI", "COLETOR", "DATA_LIMITE_UTILIZACAO",
			"VERSAO_LIMITE_ACESSO_ATUAL", "VERSAO_LIMITE_ACESSO_TOTAL", "VERSAO_APP_WS"};

	public static final String SCRIPT_CONFIGURACAO_IMEI = "CREATE TABLE " + TBL_CONFIGURACAO_IMEI + " ( " +
			"IMEI VARCHAR2(25), COLETOR INTEGER(5), DATA_LIMITE_UTILIZACAO VARCHAR2(10), " +
			"VERSAO_LIMITE_ACESSO_ATUAL INTEGER(3), VERSAO_LIMITE_ACESSO_TOTAL INTEGER(3), VERSAO_APP_WS VARCHAR2(20) )";

	/** Quando true, a carga tambem leva os dados para CONFIGURACAO_SERVIDOR. */
	private boolean sincronismoForUpdateDBConfiguracao = false;

	public TabConfigIMEI(DBSqlDDL ddl) {
		super(ddl, TBL_CONFIGURACAO_IMEI, COLUNAS);
	}

	/**
	 * Only affects later calls to atualizaTabela.
	 */
	public void setSincronismoForUpdateDBConfiguracao(boolean atualiza) {
		this.sincronismoForUpdateDBConfiguracao = atualiza;
	}

	@Override
	public void atualizaTabela(Context c, String strJSON) throws Exception {
		// This runs first so that the copy reads the new rows; "#" empties the table, and then
		// nothing is copied.
		atualizaTabelaCodigoDescricaoJson(c, strJSON);
		if (sincronismoForUpdateDBConfiguracao)
			atualizaDBConfiguracao();
	}

	/**
	 * Copia validade e versoes da primeira linha para CONFIGURACAO_SERVIDOR; coletor, IMEI e
	 * servidor ficam como o usuario configurou.
	 */
	private void atualizaDBConfiguracao() {
		Cursor cur = sql.query(tabela, null, null, null, null, null, null);
		try {
			// With an empty table, CONFIGURACAO_SERVIDOR is not changed.
			if (!cur.moveToFirst())
				return;
			ContentValues valores = new ContentValues();
			// Copies indexes 2 to 5, from DATA_LIMITE_UTILIZACAO to VERSAO_APP_WS, as strings; an
			// empty cell is written as null.
			for (int i = 2; i < COLUNAS.length; i++)
				valores.put(COLUNAS[i], cur.getString(cur.getColumnIndexOrThrow(COLUNAS[i])));
			new DBConfiguracao(ddl).atualizar(valores);
		} finally {
			cur.close();
		}
	}

	@Override
	public boolean consistencia(Context c, String[] valores) {
		// Every value is accepted.
		return true;
	}

	@Override
	public List<HashMap<String, String>> pesquisa(int tipoPesquisa, int tipoCampo, int tipoOrdem, ParametrosPesquisa parametros) {
		return null;
	}

	@Override
	public String getDescricao(ParametrosPesquisa parametros) {
		return null;
	}
}
