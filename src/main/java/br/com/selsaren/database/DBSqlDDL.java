package br.com.selsaren.database;

import android.content.Context;

/**
 * Banco de dados do modulo: nome, versao e o helper do esquema (o comum ou o criptografado) que
 * o modulo escolhe. Nome e versao ficam estaticos, um banco por aplicativo.
 */
public class DBSqlDDL {

	private static String dataBaseName;
	private static int dataBaseVersion;

	private final Context contexto;
	private DBSqlDDLDefault dbSqlDDLDefault;
	private DBSqlDDLCrypto dbSqlDDLCrypto;

	public DBSqlDDL(Context ctx, String name, int version) {
		this.contexto = ctx;
		dataBaseName = name;
		dataBaseVersion = version;
	}

	public static String getDataBaseName() {
		return dataBaseName;
	}

	public static int getDataBaseVersion() {
		return dataBaseVersion;
	}

	public Context getContexto() {
		return contexto;
	}

	public void setDBSqlDDLDefault(DBSqlDDLDefault ddl) {
		this.dbSqlDDLDefault = ddl;
	}

	public DBSqlDDLDefault getDBSqlDDLDefault() {
		return dbSqlDDLDefault;
	}

	public void setDBSqlDDLCrypto(DBSqlDDLCrypto ddl) {
		this.dbSqlDDLCrypto = ddl;
	}

	public DBSqlDDLCrypto getDBSqlDDLCrypto() {
		return dbSqlDDLCrypto;
	}
}
