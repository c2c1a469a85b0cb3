/*
 * Holds one inventory material as plain strings, filled by Gson from server JSON keyed by column
 * names or by the all-fields constructor; nothing is parsed, so quantities and the new-material
 * flag are compared as text.
 */
package br.com.selsaren.MR.model;

import com.google.gson.annotations.SerializedName;

/**
 * Material de um inventario (linha de DB_MATERIAL_INVENTARIO). Os materiais vem do servidor em
 * JSON com os nomes das colunas; QTD_AFERIDA -1 e material ainda nao contado.
 */
public class MaterialInventario {

	/**
	 * Fields without SerializedName are matched by Gson under their Java names, such as id or
	 * dataHora.
	 */
	private String id;
	@SerializedName("CODI_DIV2") private String codiDiv2;
	@SerializedName("NUME_DOCU") private String numeDocu;
	private String dataHora;
	private String codiUsua;
	private String chave;
	@SerializedName("CODI_MATE") private String codimate;
	@SerializedName("DESC_MATE") private String descmate;
	@SerializedName("QTD_SISTEMA") private String qtdSistema;
	/**
	 * Gson keeps this default when the JSON has no QTD_AFERIDA key, since it builds the object
	 * through the no-argument constructor; the full constructor overwrites it with whatever it
	 * gets, null included.
	 */
	@SerializedName("QTD_AFERIDA") private String qtdAferida = "-1";
	/**
	 * isNovoMaterial is true only for exactly "1", so this "0" default, null or any other text
	 * reads as not new.
	 */
	@SerializedName("NOVO_MATE") private String novoMate = "0";
	@SerializedName("LOCALIZACAO") private String localizacao;
	private String idInventario;

	public MaterialInventario() {
	}

	public MaterialInventario(String id, String codiDiv2, String numeDocu, String dataHora, String codiUsua, String chave,
							  String codimate, String descmate, String qtdSistema, String qtdAferida, String novoMate,
							  String localizacao, String idInventario) {
		this.id = id;
		this.codiDiv2 = codiDiv2;
		this.numeDocu = numeDocu;
		this.dataHora = dataHora;
		this.codiUsua = codiUsua;
		this.chave = chave;
		this.codimate = codimate;
		this.descmate = descmate;
		this.qtdSistema = qtdSistema;
		this.qtdAferida = qtdAferida;
		this.novoMate = novoMate;
		this.localizacao = localizacao;
		this.idInventario = idInventario;
	}

	/**
	 * Material incluido no aparelho (NOVO_MATE 1).
	 */
	public boolean isNovoMaterial() {
		return "1".equals(novoMate);
	}

	/**
	 * Takes the flag text, not a boolean: pass "1" to make isNovoMaterial true.
	 */
	public void setNovoMaterial(String novoMate) { this.novoMate = novoMate; }

	public String getId() { return id; }
	public void setCodiDiv2(String codiDiv2) { this.codiDiv2 = codiDiv2; }
	public void setNumeDocu(String numeDocu) { this.numeDocu = numeDocu; }
	public String getCodimate() { return codimate; }
	public void setCodimate(String codimate) { this.codimate = codimate; }
	public String getDescmate() { return descmate; }
	public void setDescmate(String descmate) { this.descmate = descmate; }
	public String getQtdSistema() { return qtdSistema; }
	public String getQtdAferida() { return qtdAferida; }
	public void setQtdAferida(String qtdAferida) { this.qtdAferida = qtdAferida; }
	public String getLocalizacao() { return localizacao; }
	public void setLocalizacao(String localizacao) { this.localizacao = localizacao; }
}
