/*
 * Immutable record of one inventory stored on the device. All sixteen values are set once in the
 * constructor, and isInveAberto derives the open state from the status.
 */
package br.com.selsaren.MR.model;

/**
 * Inventario registrado no aparelho (linha de DB_INVENTARIO).
 */
public class FichaInventario {

	private final String id, coletor, codiUsua, chave, codiDiv2, numeDocu, dataHoraInic, dataHoraPrev,
			dataHoraFina, numeDocuExt, referenciaInv, numeroInv, obs, status, centro, deposito;

	/**
	 * Takes sixteen Strings by position, so two swapped arguments compile and silently misplace
	 * values.
	 */
	public FichaInventario(String id, String coletor, String codiUsua, String chave, String codiDiv2, String numeDocu,
						   String dataHoraInic, String dataHoraPrev, String dataHoraFina, String numeDocuExt,
						   String referenciaInv, String numeroInv, String obs, String status, String centro, String deposito) {
		this.id = id;
		this.coletor = coletor;
		this.codiUsua = codiUsua;
		this.chave = chave;
		this.codiDiv2 = codiDiv2;
		this.numeDocu = numeDocu;
		this.dataHoraInic = dataHoraInic;
		this.dataHoraPrev = dataHoraPrev;
		this.dataHoraFina = dataHoraFina;
		this.numeDocuExt = numeDocuExt;
		this.referenciaInv = referenciaInv;
		this.numeroInv = numeroInv;
		this.obs = obs;
		this.status = status;
		this.centro = centro;
		this.deposito = deposito;
	}

	/**
	 * Aberto e STATUS 0.
	 */
	public boolean isInveAberto() {
		// Compares the constant with status, so a null status counts as not open instead of
		// throwing. Any value other than "0", such as "1", also counts as closed.
		return "0".equals(status);
	}

	/**
	 * Getters return the stored value unchanged and may return null when the constructor received
	 * null.
	 */
	public String getId() { return id; }
	public String getCodiDiv2() { return codiDiv2; }
	public String getNumeDocu() { return numeDocu; }
	public String getDataHoraInic() { return dataHoraInic; }
	public String getDataHoraPrev() { return dataHoraPrev; }
	public String getDataHoraFina() { return dataHoraFina; }
	public String getNumeDocuExt() { return numeDocuExt; }
	public String getReferenciaInv() { return referenciaInv; }
	public String getNumeroInv() { return numeroInv; }
	public String getStatus() { return status; }
	public String getCentro() { return centro; }
	public String getDeposito() { return deposito; }
}
