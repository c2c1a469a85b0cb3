package br.com.selsaren.database;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Fotos ligadas aos registros das fichas: a tabela, o ID do registro e o arquivo da foto.
 */
public class DBFoto {

	public static final String DB_FOTO = "DB_FOTO";
	public static final String FLD_ID = "ID";
	public static final String FLD_TABELA = "TABELA";
	public static final String FLD_ID_REGISTRO = "ID_REGISTRO";
	public static final String FLD_ARQUIVO = "ARQUIVO";

	public static final String SCRIPT_DB_FOTO = "CREATE TABLE " + DB_FOTO + " ( " +
			FLD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
			FLD_TABELA + " VARCHAR2(40), " +
			FLD_ID_REGISTRO + " INTEGER, " +
			FLD_ARQUIVO + " VARCHAR2(200), " +
			DBTab.DEFINICAO_COLUNAS_ENVIO + ");";

	private final DBSqlDML sql;

	public DBFoto(DBSqlDDL ddl) {
		sql = new DBSqlDML(DBConnection.getInstance(ddl));
	}

	/**
	 * Os arquivos que alguma linha de DB_FOTO liga a um registro.
	 */
	public ArrayList<String> getArquivos() {
		ArrayList<String> arquivos = new ArrayList<>();
		Cursor c = sql.query(DB_FOTO, new String[]{FLD_ARQUIVO}, null, null, null, null, null);
		try {
			while (c.moveToNext())
				arquivos.add(c.getString(0));
		} finally {
			c.close();
		}
		return arquivos;
	}
}
