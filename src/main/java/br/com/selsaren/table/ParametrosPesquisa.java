package br.com.selsaren.table;

import java.util.Hashtable;

/**
 * Parametros de uma pesquisa: o texto digitado e as informacoes dos campos da tela, pelo id do
 * campo.
 */
public class ParametrosPesquisa {

	private final Hashtable<Integer, String> infos = new Hashtable<>();
	private String textoPesquisa;

	public String getInfo(int id) {
		return infos.get(id);
	}

	public void setInfo(int id, String valor) {
		if (valor == null)
			infos.remove(id);
		else
			infos.put(id, valor);
	}

	public String getTextoPesquisa() {
		return textoPesquisa;
	}

	public void setTextoPesquisa(String textoPesquisa) {
		this.textoPesquisa = textoPesquisa;
	}
}
