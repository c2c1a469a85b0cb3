package br.com.selsaren.table;

import android.content.Context;

import br.com.selsaren.R;
import br.com.selsaren.database.DBSqlDDL;

/**
 * Tabela CONFIGURACAO: as colunas comuns a todos os modulos, seguidas das de cada modulo.
 */
public abstract class TabSysConfig extends Tabela {

	public static final String[] COLUNAS_SISTEMA = {
			"CONSISTE_DATA", "NUMERO_DIAS", "TIPO_PESQUISA", "TIPO_ORDENACAO", "SINCRONISMO",
			"TRANSMITIR_DADOS", "EXIBIR_DESCRICAO", "CONFIRMAR_DATA_HORA", "HABILITA_LOGIN",
			"HABILITA_PESQUISA_LOGIN", "TIPO_TECLADO_LOGIN_SENHA", "EXIBIR_BT_CONSULTA_ONLINE",
			"EXIBIR_BT_MAPA", "CONECTAR_PLAYSERVICE_GPS", "TIPO_SINCRONISMO", "NOME_EMPRESA",
			"TELA_SINC_AUTOMATICA", "RETORNO_LISTA_ITENS_GRAVACAO", "JSON_CONFIG_GPS",
			"SALVAR_DADOS_LOGIN", "DIR_DOWNLOAD_APP_FROM_FILE_INI", "ALTURA_LINHA_LISTA_PESQ",
			"UTILIZA_LOGOUT_INATIVIDADE", "PAD_TEMPO_LOGOUT_INATIVIDADE", "FORCA_TROCA_SENHA",
			"TEMPO_DIAS_TROCA_SENHA"};

	public TabSysConfig(DBSqlDDL ddl, String tabela, String[] colunas) {
		super(ddl, tabela, colunas);
	}

	/**
	 * Colunas comuns seguidas das colunas do modulo.
	 */
	public static String[] getColunas(String[] colunasModulo) {
		String[] colunas = new String[COLUNAS_SISTEMA.length + colunasModulo.length];
		System.arraycopy(COLUNAS_SISTEMA, 0, colunas, 0, COLUNAS_SISTEMA.length);
		System.arraycopy(colunasModulo, 0, colunas, COLUNAS_SISTEMA.length, colunasModulo.length);
		return colunas;
	}

	/**
	 * Copia os valores comuns para o inicio de valores; retorna o primeiro indice livre, onde
	 * entram os do modulo.
	 */
	protected int valuesGenerico(String[] valores, ConfiguracaoSistema configuracao) throws Exception {
		for (int i = 0; i < COLUNAS_SISTEMA.length; i++)
			valores[i] = configuracao.getValor(COLUNAS_SISTEMA[i]);
		return COLUNAS_SISTEMA.length;
	}

	/**
	 * Grava a configuracao (linha unica) com os valores na ordem das colunas. A transacao e de
	 * quem chama.
	 */
	protected void atualizaTabelaJSON(Context c, String[] valores) throws Exception {
		sql.delete(tabela, null, null);
		if (sql.insert(tabela, getContent(java.util.Arrays.asList(valores))) == -1)
			throw new Exception(c.getString(R.string.G_E015) + " [" + tabela + "]");
	}

	/**
	 * Configuracao lida do JSON do servidor: os campos tem os nomes das colunas comuns.
	 */
	public static class ConfiguracaoSistema {
		public String CONSISTE_DATA, NUMERO_DIAS, TIPO_PESQUISA, TIPO_ORDENACAO, SINCRONISMO,
				TRANSMITIR_DADOS, EXIBIR_DESCRICAO, CONFIRMAR_DATA_HORA, HABILITA_LOGIN,
				HABILITA_PESQUISA_LOGIN, TIPO_TECLADO_LOGIN_SENHA, EXIBIR_BT_CONSULTA_ONLINE,
				EXIBIR_BT_MAPA, CONECTAR_PLAYSERVICE_GPS, TIPO_SINCRONISMO, NOME_EMPRESA,
				TELA_SINC_AUTOMATICA, RETORNO_LISTA_ITENS_GRAVACAO, JSON_CONFIG_GPS,
				SALVAR_DADOS_LOGIN, DIR_DOWNLOAD_APP_FROM_FILE_INI, ALTURA_LINHA_LISTA_PESQ,
				UTILIZA_LOGOUT_INATIVIDADE, PAD_TEMPO_LOGOUT_INATIVIDADE, FORCA_TROCA_SENHA,
				TEMPO_DIAS_TROCA_SENHA;

		/**
		 * Valor do campo com o nome da coluna.
		 */
		public String getValor(String coluna) throws Exception {
			return (String) getClass().getField(coluna).get(this);
		}
	}
}
