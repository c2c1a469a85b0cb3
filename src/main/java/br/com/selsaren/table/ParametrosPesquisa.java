package br.com.selsaren.table;

import java.util.Hashtable;

/**
 * Parametros de uma pesquisa: as informacoes dos campos da tela, pelo id do campo.
 */
public class ParametrosPesquisa {

	private final Hashtable<Integer, String> infos = new Hashtable<>();

	public String getInfo(int id) {
		return infos.get(id);
	}
}
