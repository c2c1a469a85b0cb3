package br.com.selsaren.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import br.com.selsaren.R;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DBSqlDML;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tabela carregada do servidor pelo sincronismo: carga do JSON, consistencia, pesquisa e
 * consultas de descricao.
 */
public abstract class Tabela {

	/** Chaves de cada linha devolvida por pesquisaCodigoDescricao. */
	public static final String PESQ_CODIGO = "CODIGO";
	public static final String PESQ_DESCRICAO = "DESCRICAO";

	protected DBSqlDDL ddl;
	protected DBConnection conexao;
	protected DBSqlDML sql;
	protected String tabela;
	protected String[] colunas;

	public Tabela(DBSqlDDL ddl, String tabela, String[] colunas) {
		this.ddl = ddl;
		this.conexao = DBConnection.getInstance(ddl);
		this.sql = new DBSqlDML(conexao);
		this.tabela = tabela;
		this.colunas = colunas;
	}

	/** Grava a resposta do servidor (JSON das linhas; "#" quando nao ha). */
	public abstract void atualizaTabela(Context c, String strJSON) throws Exception;

	public abstract boolean consistencia(Context c, String[] valores) throws Exception;

	public abstract List<HashMap<String, String>> pesquisa(int tipoPesquisa, int tipoCampo, int tipoOrdem, ParametrosPesquisa parametros) throws Exception;

	public abstract String getDescricao(ParametrosPesquisa parametros);

	/**
	 * Valores na ordem das colunas da tabela.
	 */
	protected ContentValues getContent(List<String> valores) {
		ContentValues cv = new ContentValues();
		for (int i = 0; i < colunas.length && i < valores.size(); i++)
			cv.put(colunas[i], valores.get(i));
		return cv;
	}

	/**
	 * Troca todo o conteudo da tabela pelas linhas do JSON: um array de objetos cujas chaves sao
	 * os nomes das colunas (chave ausente grava NULL). Nulo, vazio ou "#" deixa a tabela vazia.
	 */
	public void atualizaTabelaCodigoDescricaoJson(Context c, String strJSON) throws Exception {
		try {
			conexao.startTransaction();
			sql.delete(tabela, null, null);
			if (strJSON != null && !strJSON.isEmpty() && strJSON.charAt(0) != '#') {
				for (JsonElement linha : JsonParser.parseString(strJSON).getAsJsonArray()) {
					JsonObject obj = linha.getAsJsonObject();
					ArrayList<String> valores = new ArrayList<>();
					for (String coluna : colunas)
						valores.add(obj.has(coluna) && !obj.get(coluna).isJsonNull() ? obj.get(coluna).getAsString() : null);
					if (sql.insert(tabela, getContent(valores)) == -1)
						throw new Exception(c.getString(R.string.G_E015) + " [" + tabela + "]");
				}
			}
			conexao.commitTransaction();
		} catch (Exception e) {
			throw new Exception(c.getString(R.string.G_E027) + "( " + tabela + " )" +
					(e.getMessage() != null ? " - " + e.getMessage() : ""));
		} finally {
			conexao.endTransaction();
		}
	}

	/**
	 * Confere se existe a linha com os valores nas colunas dadas; sem ela, lanca "<rotulo> nao
	 * cadastrado(a)".
	 */
	public boolean consistencia(Context c, String[] campos, String[] valores, int idRotulo) throws Exception {
		Cursor cur = sql.query(tabela, new String[]{"count(*)"}, getWhere(campos), valores, null, null, null);
		try {
			if (cur.moveToFirst() && cur.getInt(0) > 0)
				return true;
		} finally {
			cur.close();
		}
		throw new Exception(c.getString(idRotulo) + " " + c.getString(R.string.TABELA_NAO_CADASTRADO));
	}

	/**
	 * Lista codigo e descricao (chaves PESQ_CODIGO e PESQ_DESCRICAO); tipoOrdem 0 ordena pelo
	 * codigo, 1 pela descricao.
	 */
	public List<HashMap<String, String>> pesquisaCodigoDescricao(String fldCodigo, String fldDescricao, int tipoPesquisa, int tipoCampo, int tipoOrdem, ParametrosPesquisa parametros) {
		List<HashMap<String, String>> lista = new ArrayList<>();
		Cursor cur = sql.query(tabela, new String[]{fldCodigo, fldDescricao}, null, null, null, null,
				tipoOrdem == 1 ? fldDescricao : fldCodigo);
		try {
			while (cur.moveToNext()) {
				HashMap<String, String> linha = new HashMap<>();
				linha.put(PESQ_CODIGO, cur.getString(0));
				linha.put(PESQ_DESCRICAO, cur.getString(1));
				lista.add(linha);
			}
		} finally {
			cur.close();
		}
		return lista;
	}

	/**
	 * Descricao da linha com os valores nas colunas dadas, ou null.
	 */
	public String getDescricao(String tabela, String[] campos, String fldDescricao, String[] valores) {
		Cursor cur = sql.query(tabela, new String[]{fldDescricao}, getWhere(campos), valores, null, null, null);
		try {
			return cur.moveToFirst() ? cur.getString(0) : null;
		} finally {
			cur.close();
		}
	}

	/**
	 * Escreve as linhas da tabela no log.
	 */
	public void listaDadosTabela() {
		Cursor cur = sql.query(tabela, null, null, null, null, null, null);
		try {
			Log.d(tabela, DatabaseUtils.dumpCursorToString(cur));
		} finally {
			cur.close();
		}
	}

	private static String getWhere(String[] campos) {
		StringBuilder where = new StringBuilder();
		for (String campo : campos)
			where.append(where.length() == 0 ? "" : " AND ").append(campo).append(" = ?");
		return where.toString();
	}
}
