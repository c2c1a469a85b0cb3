package br.com.selsaren.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Comandos de dados (consulta, inclusao, alteracao e exclusao) sobre uma conexao.
 */
public class DBSqlDML {

	private final DBConnection conexao;

	public DBSqlDML(DBConnection conexao) {
		this.conexao = conexao;
	}

	public Cursor query(String tabela, String[] colunas, String where, String[] args, String groupBy, String having, String orderBy) {
		return conexao.query(tabela, colunas, where, args, groupBy, having, orderBy);
	}

	/**
	 * Consulta livre; os valores vao sempre como parametros "?".
	 */
	public Cursor rawQuery(String sql, String[] args) {
		return conexao.rawQuery(sql, args);
	}

	/**
	 * Retorna o ID da linha incluida, ou -1 quando falhou.
	 */
	public long insert(String tabela, ContentValues valores) {
		return conexao.insert(tabela, valores);
	}

	public int update(String tabela, ContentValues valores, String where, String[] args) {
		return conexao.update(tabela, valores, where, args);
	}

	public int delete(String tabela, String where, String[] args) {
		return conexao.delete(tabela, where, args);
	}
}
