package br.com.selsaren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;

import java.util.HashMap;

/**
 * Conexao com o banco do modulo: uma por nome de banco, aberta pelo helper do tipo de conexao
 * (SQLite comum ou SQLCipher). O objeto de cada nome e sempre o mesmo; o banco e reaberto quando
 * esta fechado ou quando o contexto do aplicativo mudou (um novo processo do aplicativo).
 */
public class DBConnection {

	private static final HashMap<String, DBConnection> conexoes = new HashMap<>();

	private Context contexto;
	private android.database.sqlite.SQLiteDatabase db;
	private net.sqlcipher.database.SQLiteDatabase dbCrypto;

	private DBConnection() {
	}

	/**
	 * Este aplicativo usa o SQLite comum; o caminho do SQLCipher fica pronto para quando mudar.
	 */
	public static boolean isDatabaseTypeDefault() {
		return true;
	}

	public static synchronized DBConnection getInstance(DBSqlDDL ddl) {
		String nome = DBSqlDDL.getDataBaseName();
		DBConnection conexao = conexoes.get(nome);
		if (conexao == null) {
			conexao = new DBConnection();
			conexoes.put(nome, conexao);
		}
		conexao.abrir(ddl);
		return conexao;
	}

	private void abrir(DBSqlDDL ddl) {
		Context app = (ddl.getContexto() == null) ? contexto : ddl.getContexto().getApplicationContext();
		if (app == contexto && isAberto())
			return;
		fechar();
		contexto = app;
		// getWritableDatabase cria ou atualiza o banco pelo onCreate / onUpgrade do helper.
		if (isDatabaseTypeDefault()) {
			db = ddl.getDBSqlDDLDefault().getWritableDatabase();
		} else {
			net.sqlcipher.database.SQLiteDatabase.loadLibs(app);
			dbCrypto = ddl.getDBSqlDDLCrypto().getWritableDatabase(
					Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
		}
	}

	/**
	 * Contexto do aplicativo em que o banco foi aberto.
	 */
	public Context getContexto() {
		return contexto;
	}

	private boolean isAberto() {
		return (db != null && db.isOpen()) || (dbCrypto != null && dbCrypto.isOpen());
	}

	private void fechar() {
		try {
			if (db != null)
				db.close();
			if (dbCrypto != null)
				dbCrypto.close();
		} catch (Exception e) {
			// O banco de um contexto anterior pode ja estar fechado.
		}
		db = null;
		dbCrypto = null;
	}

	// Transacoes (podem ser aninhadas: so a mais externa grava de fato)
	public void startTransaction() {
		if (db != null) db.beginTransaction(); else dbCrypto.beginTransaction();
	}

	public void commitTransaction() {
		if (db != null) db.setTransactionSuccessful(); else dbCrypto.setTransactionSuccessful();
	}

	public void endTransaction() {
		if (db != null) db.endTransaction(); else dbCrypto.endTransaction();
	}

	// Comandos usados pelo DBSqlDML
	Cursor query(String tabela, String[] colunas, String where, String[] args, String groupBy, String having, String orderBy) {
		return (db != null) ? db.query(tabela, colunas, where, args, groupBy, having, orderBy)
				: dbCrypto.query(tabela, colunas, where, args, groupBy, having, orderBy);
	}

	Cursor rawQuery(String sql, String[] args) {
		return (db != null) ? db.rawQuery(sql, args) : dbCrypto.rawQuery(sql, args);
	}

	long insert(String tabela, ContentValues valores) {
		return (db != null) ? db.insert(tabela, null, valores) : dbCrypto.insert(tabela, null, valores);
	}

	int update(String tabela, ContentValues valores, String where, String[] args) {
		return (db != null) ? db.update(tabela, valores, where, args) : dbCrypto.update(tabela, valores, where, args);
	}

	int delete(String tabela, String where, String[] args) {
		return (db != null) ? db.delete(tabela, where, args) : dbCrypto.delete(tabela, where, args);
	}
}
