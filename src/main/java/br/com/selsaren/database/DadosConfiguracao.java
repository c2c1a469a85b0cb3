/*
 * Holds one configuration row as a ContentValues keyed by column name, with typed getters and
 * setters over it. The package-private constructor and getValores let database code wrap a loaded
 * row and read back the values to store. Text getters never return null, and flags are stored as 1
 * or 0 and read back as true only for "1".
 */
package br.com.selsaren.database;

import android.content.ContentValues;

/**
 * A linha de CONFIGURACAO_SERVIDOR: coletor, IMEI, servidor principal e auxiliar, datas de
 * controle e versao do aplicativo no servidor. Os valores ficam pelo nome da coluna.
 */
public class DadosConfiguracao {

	/**
	 * The constructor stores the reference it is given, and the setters write straight into it, so
	 * getValores sees every change made through this object.
	 */
	private final ContentValues valores;

	public DadosConfiguracao() {
		this(new ContentValues());
	}

	DadosConfiguracao(ContentValues valores) {
		this.valores = valores;
	}

	ContentValues getValores() {
		return valores;
	}

	private String get(String coluna) {
		String valor = valores.getAsString(coluna);
		// A missing column and a null value both come back as an empty string, so callers can test
		// isEmpty, as Configuracao does with getHostAux.
		return (valor == null) ? "" : valor;
	}

	public String getColetor() { return get("COLETOR"); }
	public void setColetor(String coletor) { valores.put("COLETOR", coletor); }

	public String getIMEI() { return get("IMEI"); }
	public void setIMEI(String imei) { valores.put("IMEI", imei); }

	public String getHost() { return get("HOST"); }
	public void setHost(String host) { valores.put("HOST", host); }

	public String getPorta() { return get("PORTA"); }
	public void setPorta(String porta) { valores.put("PORTA", porta); }

	public String getServico() { return get("SERVICO"); }
	public void setServico(String servico) { valores.put("SERVICO", servico); }

	/**
	 * getAsString turns a stored Integer 1 into "1". A stored 0, a missing column or any other
	 * text reads as false.
	 */
	public boolean isUtilizaCertificado() { return "1".equals(get("UTILIZA_CERTIFICADO")); }
	public void setUtilizaCertificado(boolean utiliza) { valores.put("UTILIZA_CERTIFICADO", utiliza ? 1 : 0); }

	public boolean isUtilizaServicoAux() { return "1".equals(get("UTILIZA_SERVICO_AUX")); }

	public String getHostAux() { return get("HOST_AUX"); }
	public void setHostAux(String host) { valores.put("HOST_AUX", host); }

	public String getPortaAux() { return get("PORTA_AUX"); }
	public void setPortaAux(String porta) { valores.put("PORTA_AUX", porta); }

	public String getServicoAux() { return get("SERVICO_AUX"); }
	public void setServicoAux(String servico) { valores.put("SERVICO_AUX", servico); }

	public boolean isUtilizaCertificadoAux() { return "1".equals(get("UTILIZA_CERTIFICADO_AUX")); }
	public void setUtilizaCertificadoAux(boolean utiliza) { valores.put("UTILIZA_CERTIFICADO_AUX", utiliza ? 1 : 0); }

	public String getVersaoAppWS() { return get("VERSAO_APP_WS"); }
}
