package br.com.selsaren.model;

/**
 * Credencial de acesso lida do JSON (Gson).
 */
public class Credencial {

	private String assUser;

	public String getAssUser() {
		return assUser;
	}
}
