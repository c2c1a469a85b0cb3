/*
 * Stores the title of each personalised ficha, loaded from the server by replacing the whole
 * table, and looks up one title by ficha id.
 */
package br.com.selsaren.table;

import android.content.Context;

import br.com.selsaren.database.DBSqlDDL;

import java.util.HashMap;
import java.util.List;

/**
 * Titulos das telas de cadastro (fichas) personalizadas.
 */
public class TabConfigTela extends Tabela {

	public static final String TBL_CONFIGTELA = "CONFIGTELA";

	public static final String SCRIPT_CONFIGTELA = "CREATE TABLE " + TBL_CONFIGTELA + " ( " +
			"ID_FICHA INTEGER(5), TITULO VARCHAR2(60) )";

	public TabConfigTela(DBSqlDDL ddl) {
		super(ddl, TBL_CONFIGTELA, new String[]{"ID_FICHA", "TITULO"});
	}

	/**
	 * Titulo da ficha, ou null.
	 */
	public String getTitulo(int idFicha) {
		// Builds "ID_FICHA = ?" with the id as text; for example 7 gives argument "7". The first
		// matching row wins.
		return getDescricao(tabela, new String[]{"ID_FICHA"}, "TITULO", new String[]{String.valueOf(idFicha)});
	}

	@Override
	public void atualizaTabela(Context c, String strJSON) throws Exception {
		// Empty, null or "#" input leaves the table empty.
		atualizaTabelaCodigoDescricaoJson(c, strJSON);
	}

	@Override
	public boolean consistencia(Context c, String[] valores) {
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
