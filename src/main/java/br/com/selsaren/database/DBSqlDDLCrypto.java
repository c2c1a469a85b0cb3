package br.com.selsaren.database;

import android.content.Context;

import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Helper do esquema aberto pelo SQLCipher (banco criptografado); o modulo escreve onCreate e
 * onUpgrade.
 */
public abstract class DBSqlDDLCrypto extends SQLiteOpenHelper {

	public DBSqlDDLCrypto(Context ctx, String name, int version) {
		super(ctx, name, null, version);
	}
}
