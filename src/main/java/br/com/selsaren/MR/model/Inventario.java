/*
 * Holds one inventory document as received in the server's JSON. Gson fills the fields through the
 * column-named keys, while the second constructor lets code build the same data directly; the
 * getters expose it read-only.
 */
package br.com.selsaren.MR.model;

import com.google.gson.annotations.SerializedName;

/**
 * Documento de inventario recebido do servidor (TBL_INVENTARIO); no JSON cada campo vem com o
 * nome da coluna.
 */
public class Inventario {

	/**
	 * SerializedName ties the JSON key to the field. For example, "NUME_DOC" fills numeDocu, so
	 * renaming a field is safe but changing a key string breaks parsing.
	 */
	@SerializedName("COD_DIV2") private String codiDiv2;
	@SerializedName("NUME_DOC") private String numeDocu;
	@SerializedName("DATAHORA_INIC") private String dataHoraInic;
	@SerializedName("DATAHORA_PREV") private String dataHoraPrev;
	@SerializedName("DOC_EXT") private String numeDocuExt;
	@SerializedName("REFE_INVE") private String referenciaInv;
	@SerializedName("NUME_INVE") private String numeroInv;
	@SerializedName("CODI_ALMO") private String codiAlmox;
	@SerializedName("DESC_ALMO") private String descAlmox;
	@SerializedName("CENTRO") private String centro;
	@SerializedName("DEPOSITO") private String deposito;

	/**
	 * Gives Gson a constructor to instantiate the object. Any key missing from the JSON leaves its
	 * field null.
	 */
	public Inventario() {
	}

	/**
	 * Eleven positional Strings in field order. Code building an Inventario by hand must keep this
	 * order, because the compiler cannot catch swapped values.
	 */
	public Inventario(String codiDiv2, String numeDocu, String dataHoraInic, String dataHoraPrev, String numeDocuExt,
					  String referenciaInv, String numeroInv, String codiAlmox, String descAlmox, String centro, String deposito) {
		this.codiDiv2 = codiDiv2;
		this.numeDocu = numeDocu;
		this.dataHoraInic = dataHoraInic;
		this.dataHoraPrev = dataHoraPrev;
		this.numeDocuExt = numeDocuExt;
		this.referenciaInv = referenciaInv;
		this.numeroInv = numeroInv;
		this.codiAlmox = codiAlmox;
		this.descAlmox = descAlmox;
		this.centro = centro;
		this.deposito = deposito;
	}

	/**
	 * Each getter returns null when its key was absent from the JSON or null was passed to the
	 * constructor.
	 */
	public String getCodiDiv2() { return codiDiv2; }
	public String getNumeDocu() { return numeDocu; }
	public String getDataHoraInic() { return dataHoraInic; }
	public String getDataHoraPrev() { return dataHoraPrev; }
	public String getNumeDocuExt() { return numeDocuExt; }
	public String getReferenciaInv() { return referenciaInv; }
	public String getNumeroInv() { return numeroInv; }
	public String getCodiAlmox() { return codiAlmox; }
	public String getDescAlmox() { return descAlmox; }
	public String getCentro() { return centro; }
	public String getDeposito() { return deposito; }
}
