package br.com.selsaren.table;

/**
 * Campos das telas de cadastro (fichas) personalizadas: rotulo, tipo, tamanho e obrigatoriedade
 * de cada objeto da ficha.
 */
public class TabConfigCampo {

	public static final String TBL_CONFIGCAMPO = "CONFIGCAMPO";

	public static final String SCRIPT_CONFIGCAMPO = "CREATE TABLE " + TBL_CONFIGCAMPO + " ( " +
			"ID_FICHA INTEGER(5), ID_OBJETO INTEGER(7), LABEL VARCHAR2(40), TIPO INTEGER(2), " +
			"TAMANHO INTEGER(4), OBRIGATORIO INTEGER(1), ORDEM INTEGER(3) )";
}
