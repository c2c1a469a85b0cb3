/*
 * Plain holder of the logged-in user's fields with getters only; the menu footer, for example,
 * reads codigo and descricao from it.
 */
package br.com.selsaren.model;

/**
 * Dados do usuario logado, guardados nas preferencias quando o login e salvo.
 */
public class DadosLogin {

	private String usuario;
	private String codigo;
	private String descricao;
	private String empresa;
	private String ponto;
	private String turno;
	private String areaAtuacao;

	public DadosLogin() {
	}

	/**
	 * Sets only the three identity fields; empresa, ponto, turno and areaAtuacao stay null.
	 */
	public DadosLogin(String usuario, String codigo, String descricao) {
		this.usuario = usuario;
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public String getUsuario() { return usuario; }
	public String getCodigo() { return codigo; }
	public String getDescricao() { return descricao; }
	public String getEmpresa() { return empresa; }
	public String getPonto() { return ponto; }
	public String getTurno() { return turno; }
	public String getAreaAtuacao() { return areaAtuacao; }
}
