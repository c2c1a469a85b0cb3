package br.com.selsaren.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper do esquema aberto pela API SQLite do Android; o modulo escreve onCreate e onUpgrade.
 */
public abstract class DBSqlDDLDefault extends SQLiteOpenHelper {

	public DBSqlDDLDefault(Context ctx, String name, int version) {
		super(ctx, name, null, version);
	}
}
