package br.com.selsaren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.online.EstruturaFichaTransmissao;
import br.com.selsaren.util.DataHora;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Base das tabelas de dados gravados no aparelho (fichas): nome e colunas da tabela, as colunas
 * de envio e de GPS comuns a todas, os comandos basicos e os ganchos que cada modulo implementa
 * para a transmissao e a limpeza.
 */
public abstract class DBTab implements Parcelable {

	public static final String FLD_ENVIO = "ENVIO";
	public static final String FLD_VALIDA = "VALIDA";
	public static final String FLD_GPS_DATA = "GPS_DATA";
	public static final String FLD_GPS_HORA = "GPS_HORA";
	public static final String FLD_GPS_PRECISAO = "GPS_PRECISAO";
	public static final String FLD_GPS_PROVEDOR = "GPS_PROVEDOR";
	public static final String FLD_GPS_LATITUDE = "GPS_LATITUDE";
	public static final String FLD_GPS_LONGITUDE = "GPS_LONGITUDE";

	/** ENVIO: 0 pendente, 1 enviado. VALIDA: 0 pendente, 1 validado pelo servidor. */
	public static final String DEFINICAO_COLUNAS_ENVIO =
			FLD_ENVIO + " INTEGER(1), " + FLD_VALIDA + " INTEGER(1)";

	public static final String DEFINICAO_COLUNAS_GPS =
			FLD_GPS_DATA + " VARCHAR2(10), " + FLD_GPS_HORA + " VARCHAR2(8), " +
			FLD_GPS_PRECISAO + " VARCHAR2(20), " + FLD_GPS_PROVEDOR + " VARCHAR2(20), " +
			FLD_GPS_LATITUDE + " VARCHAR2(25), " + FLD_GPS_LONGITUDE + " VARCHAR2(25)";

	protected DBConnection conexao;
	protected DBSqlDML sql;
	protected String tabela;
	protected String[] colunas;

	public DBTab(DBConnection conexao, String tabela, String[] colunas) {
		this.conexao = conexao;
		this.sql = new DBSqlDML(conexao);
		this.tabela = tabela;
		this.colunas = colunas;
	}

	/**
	 * Leva so o nome e as colunas; quem le a Parcel liga a conexao.
	 */
	protected DBTab(Parcel p) {
		tabela = p.readString();
		colunas = p.createStringArray();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tabela);
		dest.writeStringArray(colunas);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getTabela() {
		return tabela;
	}

	// ------------------------------------------------------------------ ganchos do modulo
	public abstract int[] recuperaSequenciaCamposValidacao();

	public abstract ContentValues getContentValues(Context ctx, FieldsFicha ficha, Location location) throws Exception;

	public abstract ContentValues getContentValues(long requestCode, Hashtable<String, String> camposTela);

	/**
	 * Registros a transmitir: tipo 0 envio, 1 e 2 validacao, 4 pendencia.
	 */
	public abstract EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao(int tipoRegistroEnvio);

	public abstract RegistroTransmissao recuperaRegistroTransmissao(int tipoRegistroEnvio, Cursor cursor);

	/** Apaga os dados da tabela (opcao Excluir dados). */
	public abstract void limparDataBase(Context context) throws Exception;

	/** Apaga os registros ja enviados com mais de diasExclusao dias. */
	public abstract void eliminarRegistrosAntigos(int diasExclusao) throws Exception;

	// ------------------------------------------------------------------ comandos
	/**
	 * Retorna o ID da linha incluida, ou -1.
	 */
	public long inserir(ContentValues values) {
		return sql.insert(tabela, values);
	}

	public int atualizar(ContentValues values, String where, String[] whereArgs) {
		return sql.update(tabela, values, where, whereArgs);
	}

	public int excluir(String where, String[] whereArgs) {
		return sql.delete(tabela, where, whereArgs);
	}

	public int getQtdReg(String where, String[] whereArgs) {
		Cursor c = sql.query(tabela, new String[]{"count(*)"}, where, whereArgs, null, null, null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	public Cursor consultar(String where, String[] whereArgs) {
		return sql.query(tabela, colunas, where, whereArgs, null, null, null);
	}

	public Cursor consultar(String tabela, String[] campos, String where, String[] whereArgs, String groupBy, String having, String orderBy) {
		return sql.query(tabela, campos, where, whereArgs, groupBy, having, orderBy);
	}

	/**
	 * Exclui as linhas do where (todas com null); com transacao true, numa transacao propria.
	 */
	public int apagaDados(String where, String[] whereArgs, boolean transacao) {
		if (!transacao)
			return excluir(where, whereArgs);
		try {
			conexao.startTransaction();
			int qtd = excluir(where, whereArgs);
			conexao.commitTransaction();
			return qtd;
		} finally {
			conexao.endTransaction();
		}
	}

	public void limparDB(Context context, boolean transacao) {
		apagaDados(null, null, transacao);
	}

	/**
	 * Valor nulo vai como NULL.
	 */
	protected void configureContentValue(ContentValues values, String campo, String valor) {
		values.put(campo, valor);
	}

	/**
	 * Grava a posicao dada ou, sem ela, a ultima conhecida de qualquer provedor do aparelho. Sem
	 * posicao (ou sem permissao) as colunas de GPS ficam vazias.
	 */
	protected void configureGPSContentValue(ContentValues values, Location location) {
		if (location == null)
			location = getUltimaLocalizacao();
		if (location == null)
			return;
		values.put(FLD_GPS_DATA, DataHora.getDataAtual());
		values.put(FLD_GPS_HORA, DataHora.getHoraAtual(true));
		values.put(FLD_GPS_PRECISAO, String.valueOf(location.getAccuracy()));
		values.put(FLD_GPS_PROVEDOR, location.getProvider());
		values.put(FLD_GPS_LATITUDE, String.valueOf(location.getLatitude()));
		values.put(FLD_GPS_LONGITUDE, String.valueOf(location.getLongitude()));
	}

	private Location getUltimaLocalizacao() {
		Context ctx = conexao.getContexto();
		LocationManager lm = (ctx == null) ? null : (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null)
			return null;
		try {
			for (String provedor : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provedor);
				if (l != null)
					return l;
			}
		} catch (SecurityException e) {
			// Sem permissao de localizacao.
		}
		return null;
	}

	/**
	 * Valor de ENVIO dos registros de cada tipo: 0 (envio) e 4 (pendencia) pegam os nao enviados,
	 * 1 e 2 (validacao) os ja enviados.
	 */
	public String getStatusTransmissao(int tipoRegistroEnvio) {
		return (tipoRegistroEnvio == 1 || tipoRegistroEnvio == 2) ? "1" : "0";
	}

	/**
	 * Um registro a transmitir: a tabela (faixa), o ID da linha e os campos na ordem do servidor.
	 */
	public static class RegistroTransmissao {
		private final String tabela;
		private final String idRegistro;
		private final Vector<Object> campos;

		public RegistroTransmissao(String tabela, String idRegistro, Vector<Object> campos) {
			this.tabela = tabela;
			this.idRegistro = idRegistro;
			this.campos = campos;
		}

		public String getTabela() {
			return tabela;
		}

		public String getIdRegistro() {
			return idRegistro;
		}

	}
}
