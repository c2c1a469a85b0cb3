package br.com.selsaren.MR.model;

import br.com.selsaren.table.TabSysConfig;

/**
 * Configuracao do modulo lida do JSON do servidor: os campos comuns e o tipo do leitor de codigo
 * de barras (nomes das colunas de CONFIGURACAO).
 */
public class ConfiguracaoMR extends TabSysConfig.ConfiguracaoSistema {

	public String TIPO_LEITOR_COD_BARRA;

	public String getTipo_leitor_cod_barra() {
		return TIPO_LEITOR_COD_BARRA;
	}

	/**
	 * Quantidade de colunas de CONFIGURACAO: as comuns e as do modulo.
	 */
	public int getQtdConfig() {
		return TabSysConfig.COLUNAS_SISTEMA.length + 1;
	}
}
