package br.com.selsaren.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDML;

import java.io.IOException;

/**
 * A linha da tabela CONFIGURACAO guardada em memoria; atualizaConfig a rele do banco. O modulo
 * liga contexto, conexao e sql.
 */
public abstract class Parametros {

	protected Context contexto;
	protected DBConnection conexao;
	protected DBSqlDML sql;

	private ContentValues config;
	/** Contexto da conexao quando a linha foi lida: outro contexto e outro banco. */
	private Context contextoConfig;
	/** Sobe quando o banco volta atras (descartaConfig): a linha lida antes fica velha. */
	private static int descartes;
	private int descartesConfig;

	public abstract boolean getForcaTrocaSenha();

	public abstract int getTempoDiasTrocaSenha();

	public abstract int getDiasDesdeUltimaTrocaSenha(String codigoUsuario);

	/**
	 * Rele a configuracao; sem linha (antes do primeiro sincronismo) fica vazia.
	 */
	public void atualizaConfig() {
		ContentValues valores = new ContentValues();
		Cursor c = sql.query("CONFIGURACAO", null, null, null, null, null, null);
		try {
			if (c.moveToFirst())
				DatabaseUtils.cursorRowToContentValues(c, valores);
		} finally {
			c.close();
		}
		config = valores;
		contextoConfig = conexao.getContexto();
		descartesConfig = descartes;
	}

	/** A linha em memoria de cada Parametros e relida na proxima consulta (sincronismo desfeito). */
	public static void descartaConfig() {
		descartes++;
	}

	/**
	 * Valor da coluna; IOException quando a coluna nao existe ou esta nula.
	 */
	public String getConfig(String campo) throws IOException {
		if (config == null || contextoConfig != conexao.getContexto() || descartesConfig != descartes)
			atualizaConfig();
		String valor = config.getAsString(campo);
		if (valor == null)
			throw new IOException("CONFIGURACAO." + campo);
		return valor;
	}

	/**
	 * Valor inteiro da coluna; 0 quando nao existe ou nao e numero.
	 */
	public int getIntegerConfig(String campo) {
		try {
			return Integer.parseInt(getConfig(campo).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * True quando a coluna vale 1.
	 */
	public boolean getBooleanConfig(String campo) {
		return getIntegerConfig(campo) == 1;
	}

	/**
	 * Metodo do servidor que devolve as tabelas do sincronismo.
	 */
	public String getMetodoSincronismo() {
		return "sincronismo_dados";
	}

	public String getNomeEmpresaForFirebase() {
		try {
			return getConfig("NOME_EMPRESA");
		} catch (IOException e) {
			return "";
		}
	}
}
