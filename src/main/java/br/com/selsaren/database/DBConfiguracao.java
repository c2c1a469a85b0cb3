package br.com.selsaren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import br.com.selsaren.util.DataHora;

/**
 * A configuracao do aparelho, linha unica de CONFIGURACAO_SERVIDOR.
 */
public class DBConfiguracao {

	public static final String TBL_CONFIGURACAO_SERVIDOR = "CONFIGURACAO_SERVIDOR";

	private final DBSqlDML sql;

	public DBConfiguracao(DBSqlDDL ddl) {
		sql = new DBSqlDML(DBConnection.getInstance(ddl));
	}

	/**
	 * A configuracao gravada, ou null quando o aparelho ainda nao foi configurado.
	 */
	public DadosConfiguracao getConfiguracao() {
		Cursor c = sql.query(TBL_CONFIGURACAO_SERVIDOR, null, null, null, null, null, null);
		try {
			if (!c.moveToFirst())
				return null;
			ContentValues valores = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(c, valores);
			return new DadosConfiguracao(valores);
		} finally {
			c.close();
		}
	}

	/**
	 * Numero do coletor ("" sem configuracao).
	 */
	public String getNumeroColetor() {
		DadosConfiguracao dados = getConfiguracao();
		return (dados == null) ? "" : dados.getColetor();
	}

	public String getIMEI() {
		DadosConfiguracao dados = getConfiguracao();
		return (dados == null) ? "" : dados.getIMEI();
	}

	/**
	 * Grava a configuracao: altera a linha existente ou inclui a primeira.
	 */
	public void save(DadosConfiguracao dados) throws Exception {
		if (atualizar(dados.getValores()) == 0 && sql.insert(TBL_CONFIGURACAO_SERVIDOR, dados.getValores()) == -1)
			throw new Exception(TBL_CONFIGURACAO_SERVIDOR);
	}

	/**
	 * Altera as colunas dadas na linha da configuracao; retorna as linhas alteradas.
	 */
	public int atualizar(ContentValues valores) {
		return sql.update(TBL_CONFIGURACAO_SERVIDOR, valores, null, null);
	}

	/**
	 * Marca a data e a hora da ultima gravacao de dados.
	 */
	public void atualizarDataHoraGravacao(Context context) {
		ContentValues valores = new ContentValues();
		valores.put("DATA_CONTROLE_GRAVA", DataHora.getDataAtual());
		valores.put("HORA_CONTROLE_GRAVA", DataHora.getHoraAtual(true));
		atualizar(valores);
	}

	/**
	 * Marca a data do ultimo sincronismo completo.
	 */
	public void atualizarDataSincronismo(Context context) {
		ContentValues valores = new ContentValues();
		valores.put("DATA_CONTROLE_SINCRONISMO", DataHora.getDataAtual());
		atualizar(valores);
	}
}
