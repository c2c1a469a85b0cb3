/*
 * Maps the local inventory table onto the shared DBTab layer and uses it to create, list, close,
 * transmit and purge inventory headers. getContentValues(Context, Inventario, Location) stamps the
 * start date and time into static fields and caches the collector, date and hour on the instance.
 * inserir then stores the row and builds CHAVE from those cached parts plus the generated ID, so
 * both calls must run on the same instance, in that order. Closing resets the send flags.
 * recuperaEstruturaFichaTransmissao packs unsent rows into transmission records, and
 * eliminarRegistrosAntigos deletes old sent headers together with their materials.
 */
package br.com.selsaren.MR.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.Versao;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.Inventario;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.online.EstruturaFichaTransmissao;
import br.com.selsaren.util.DataHora;
import br.com.selsaren.util.Global;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class DBInventario extends DBTab {
	public final static String DB_INVENTARIO = "DB_INVENTARIO";
	public final static String FLD_ID = "ID";
	public final static String FLD_COLETOR = "COLETOR";
	public final static String FLD_CODI_USUA = "CODI_USUA";
	public final static String FLD_CHAVE = "CHAVE";
	public final static String FLD_CODI_DIV2 = "CODI_DIV2";
	public final static String FLD_NUME_DOCU = "NUME_DOCU";
	public final static String FLD_DATAHORA_INIC = "DATAHORA_INIC";
	public final static String FLD_DATAHORA_PREV = "DATAHORA_PREV";
	public final static String FLD_DOC_EXT = "DOC_EXT";
	public final static String FLD_REFE_INVE = "REFE_INVE";
	public final static String FLD_NUME_INVE = "NUME_INVE";
	public final static String FLD_DATAHORA_FINA = "DATAHORA_FINA";
	public final static String FLD_OBS = "OBS";
	public final static String FLD_STATUS = "STATUS";
	public final static String FLD_DATA_I = "DATAI";
	public final static String FLD_HORA_I = "HORAI";
	public final static String FLD_CENTRO = "CENTRO";
	public final static String FLD_DEPOSITO = "DEPOSITO";
	public final static String[] COLUNAS = new String[]{FLD_ID, FLD_COLETOR,
            FLD_CODI_USUA, FLD_CHAVE, FLD_CODI_DIV2, FLD_NUME_DOCU,
            FLD_DATAHORA_INIC, FLD_DATAHORA_PREV, FLD_DATAHORA_FINA,
            FLD_DOC_EXT, FLD_REFE_INVE, FLD_NUME_INVE,
            FLD_OBS, FLD_STATUS, FLD_CHAVE, FLD_DATA_I, FLD_CENTRO,
            FLD_DEPOSITO,
            FLD_GPS_DATA, FLD_GPS_HORA,
            FLD_GPS_PRECISAO, FLD_GPS_PROVEDOR,
            FLD_GPS_LATITUDE, FLD_GPS_LONGITUDE,
            FLD_ENVIO, FLD_VALIDA};


    /**
     * ID autoincrements, and inserir later builds the generated value into CHAVE. The send and GPS
     * column definitions are appended at the end of the statement.
     */
    public final static String SCRIPT_DB_INVENTARIO =
            "CREATE TABLE " + DB_INVENTARIO + " ( " +
                    FLD_ID +           " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    FLD_COLETOR +      " INTEGER(5),   " +
                    FLD_CODI_USUA +    " INTEGER,      " +
                    FLD_CHAVE +        " VARCHAR2(25), " +
                    FLD_CODI_DIV2 +    " INTEGER(6),   " +
                    FLD_NUME_DOCU +    " INTEGER(1),   " +
                    FLD_DATAHORA_INIC +   " INTEGER(4),   " +
                    FLD_DATAHORA_PREV +   " INTEGER(10),  " +
                    FLD_DATAHORA_FINA +   " INTEGER(4),   " +
                    FLD_DOC_EXT +      " INTEGER(5),   " +
                    FLD_REFE_INVE +    " INTEGER(5),   " +
                    FLD_NUME_INVE +    " INTEGER(5),   " +
                    FLD_OBS +          " VARCHAR2(200)," +
                    FLD_STATUS +       " INTEGER(4),   " +
                    FLD_DATA_I +       " VARCHAR2(10),  " +
                    FLD_HORA_I +       " VARCHAR2(10),  " +
                    FLD_CENTRO +       " VARCHAR2(10),  " +
                    FLD_DEPOSITO +     " VARCHAR2(10),  " +
                    DEFINICAO_COLUNAS_ENVIO + ", " +
                    DEFINICAO_COLUNAS_GPS +
                    ");";

	/**
	 * Static, so it holds the key of the last insert made through any instance, not just this one.
	 */
	public static String chave = null;

	/**
	 * Unparcelling reads nothing from the parcel and returns a new instance bound to the default
	 * DBSqlDDL_MR connection.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public DBInventario createFromParcel(Parcel p) {
			return new DBInventario();
		}

		@Override
		public DBInventario[] newArray(int size) {
			return new DBInventario[size];
		}
	};

	/**
	 * Key parts set by getContentValues(Context, Inventario, Location) and used by configuraChave.
	 * They stay null until that method has run on this instance.
	 */
	private String keyColetor, keyData, keyHora;

	public final static int INVENTARIO_ABERTO = 0;
	public final static int INVENTARIO_ENCERRADO = 1;
	public final static int INVENTARIO_TODOS = 2;
	/**
	 * Shared statically, so each call to novaFicha replaces the values that any earlier header was
	 * built with.
	 */
	public static String horaInicial = null;
	public static String dataInicial = null;

	/**
	 * Takes the current date and time once, so that DATAI, HORAI and the date and hour parts of
	 * the key all agree.
	 */
	public static void novaFicha() {
		dataInicial = DataHora.getDataAtual();
		horaInicial = DataHora.getHoraAtual(false);
	}

	private DBInventario(DBConnection sql, String tabela, String[] pCOLUNAS) {
		super(sql, tabela, pCOLUNAS);
	}

	private DBInventario(String[] pCOLUNAS) {
		this(DBConnection.getInstance(new DBSqlDDL_MR()), DB_INVENTARIO, pCOLUNAS);
	}

	public DBInventario(DBConnection sql, String[] pCOLUNAS) {
		this(sql, DB_INVENTARIO, pCOLUNAS);
	}

	public DBInventario(final DBConnection sql) {
		this(sql, COLUNAS);
	}

	public DBInventario() {
		this(COLUNAS);
	}

	@Override
	public int[] recuperaSequenciaCamposValidacao() {
		return new int[0];
	}

	@Override
	public ContentValues getContentValues(Context ctx,
			FieldsFicha ficha, Location location) throws Exception {
		return null;
	}

	@Override
	public ContentValues getContentValues(long requestCode, Hashtable<String, String> camposTela) {
		return null;
	}

	@Override
	public long inserir(ContentValues values) {
		// Stores the row and, on success, builds the key from the new ID and writes it back in a
		// second update. The ID is returned only if that update changed at least one row;
		// otherwise the result is -1, even though the row itself was inserted.
		final long valorRetorno = super.inserir(values);
		if (valorRetorno != -1) {
			chave = configuraChave(valorRetorno);
		}
		return (atualizarChave(valorRetorno) > 0) ? valorRetorno: -1;
	}

	/**
	 * Joins the collector and the ID, which go through Global.formatString with a "0" fill and
	 * widths 3 and 9, with the date and hour stripped of their separators. A keyData in dd/MM/yyyy
	 * form gives ddMMyyyy (characters 0-1, 3-4 and 6 onward), and a keyHora in HH:mm form gives
	 * HHmm. If the key fields were never set, this throws a NullPointerException.
	 */
	private String configuraChave(final long id) {
		//Coletor.Sequencial.Data (dia, mês e ano).Hora (hora e minuto)
		return Global.formatString(keyColetor, "0", 3, 0) +
				Global.formatString(String.valueOf(id), "0", 9, 0) +
				keyData.substring(0, 2) +keyData.substring(3, 5) +
				keyData.substring(6) + keyHora.substring(0, 2) + keyHora.substring(3);
	}

	/**
	 * Writes the static chave into the row with the given ID and returns the number of rows
	 * changed, which inserir uses as its success test.
	 */
	private int atualizarChave(final long id) {
		final ContentValues values = new ContentValues();
		values.put(FLD_CHAVE, chave);
		return atualizar(values, FLD_ID + " = ? ", new String[]{String.valueOf(id)});
	}

	/**
	 * Recupera lista com todos os inventários já realizados.
	 * @return lista FichaInventario
	 */
	public ArrayList<FichaInventario> getAllListInventario() {
	    // A null selection with null arguments returns every row, newest first.
	    return recuperaListInventario(null, null);
	}

    /**
     * Recupera lista de inventários em aberto.
     * @return lista FichaInventario
     */
    public ArrayList<FichaInventario> getListInventarioAberto() {
		String where = FLD_STATUS + " = ?";
		return recuperaListInventario(where, new String[]{String.valueOf(INVENTARIO_ABERTO)});
	}

	/**
	 * Returns the first match, or null when no row matches or the query failed. IDs are the
	 * primary key, so at most one row can match.
	 */
	public FichaInventario getInventarioByID(String id) {
		String where = FLD_ID + " = ?";
		ArrayList<FichaInventario> inventarios =
				recuperaListInventario(where, new String[] {String.valueOf(id)});
		if (inventarios == null || inventarios.size() == 0) {
			return null;
		}
		return inventarios.get(0);
	}

	/**
	 * True when at least one open header exists with the same division code and document number,
	 * counted through getQtdReg.
	 */
	public boolean isInventarioEmAberto(String pCODI_DIV2, String pNUME_DOCU){
		String where = FLD_CODI_DIV2 + " = ? " +
				"AND " + FLD_NUME_DOCU + " = ? " +
				"AND " + FLD_STATUS + " = ?";
		return getQtdReg(where, new String[]{pCODI_DIV2, pNUME_DOCU,
				String.valueOf(INVENTARIO_ABERTO)}) != 0;
	}

	/**
	 * Método genérico para recuperar lista de inventário.
	 * @param where cláusula where
	 * @param whereArgs argumentos da cláusula where
	 * @return lista recuperada
	 */
	private ArrayList<FichaInventario> recuperaListInventario(String where, String[] whereArgs) {
		ArrayList<FichaInventario> listInv = new ArrayList<FichaInventario>();
		Cursor cursor = null;

		try {
			// Rows come in descending ID order, so the newest inventory is first, and
			// getInventarioByID relies on this when it takes index 0.
			cursor = sql.query(DB_INVENTARIO, null, where, whereArgs, null, null,
					FLD_ID + " DESC");
			if (cursor != null && cursor.moveToFirst()){
				do{
					// Only these columns are copied: DATAI, HORAI, the send flags and the GPS
					// columns are not carried into FichaInventario.
					listInv.add(new FichaInventario(
							cursor.getString(cursor.getColumnIndex(FLD_ID)),
							cursor.getString(cursor.getColumnIndex(FLD_COLETOR)),
							cursor.getString(cursor.getColumnIndex(FLD_CODI_USUA)),
							cursor.getString(cursor.getColumnIndex(FLD_CHAVE)),
							cursor.getString(cursor.getColumnIndex(FLD_CODI_DIV2)),
							cursor.getString(cursor.getColumnIndex(FLD_NUME_DOCU)),
							cursor.getString(cursor.getColumnIndex(FLD_DATAHORA_INIC)),
							cursor.getString(cursor.getColumnIndex(FLD_DATAHORA_PREV)),
							cursor.getString(cursor.getColumnIndex(FLD_DATAHORA_FINA)),
							cursor.getString(cursor.getColumnIndex(FLD_DOC_EXT)),
							cursor.getString(cursor.getColumnIndex(FLD_REFE_INVE)),
							cursor.getString(cursor.getColumnIndex(FLD_NUME_INVE)),
							cursor.getString(cursor.getColumnIndex(FLD_OBS)),
							cursor.getString(cursor.getColumnIndex(FLD_STATUS)),
							cursor.getString(cursor.getColumnIndex(FLD_CENTRO)),
							cursor.getString(cursor.getColumnIndex(FLD_DEPOSITO))));
				} while (cursor.moveToNext());
			}

			return listInv;
		} catch (Exception e) {
			// Any failure while querying or reading a column gives null rather than a partial
			// list, so callers check for null as well as for an empty list.
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Exclui o inventário localizado pelo ID.
	 * @param ID inventário
	 * @return quantidade de registros excluídos
	 */
	public int excluirInventario(String ID) {
		return excluir(DBInventario.FLD_ID + " = ?", new String[] { ID });
	}

	/**
	 * Builds the values for a new open header: the collector number from DBConfiguracao, the
	 * logged-in user code, send and validation flags at 0, and the start date and time from
	 * novaFicha. CHAVE is stored empty because the key needs the generated ID. The collector
	 * value, the date reformatted to dd/MM/yyyy and the hour are cached here for configuraChave.
	 */
	public ContentValues getContentValues(final Context context,
										  final Inventario inventario,
										  final Location location) throws Exception {
		//Define a data e hora para padronizar no registro.
		novaFicha();

		final ContentValues values = new ContentValues();
		values.put(FLD_COLETOR, new DBConfiguracao(new DBSqlDDL_MR()).getNumeroColetor());
		values.put(FLD_CODI_USUA, Login.LOGIN_USUARIO_CODI);
		values.put(FLD_ENVIO, 0);
		values.put(FLD_VALIDA, 0);
		values.put(FLD_STATUS, INVENTARIO_ABERTO);
		values.put(FLD_DATA_I, dataInicial);
		values.put(FLD_HORA_I, horaInicial);
		configureContentValue(values, FLD_CODI_DIV2, inventario.getCodiDiv2());
		configureContentValue(values, FLD_NUME_DOCU, inventario.getNumeDocu());
		configureContentValue(values, FLD_DATAHORA_INIC, inventario.getDataHoraInic());
		configureContentValue(values, FLD_DATAHORA_PREV, inventario.getDataHoraPrev());
		configureContentValue(values, FLD_DOC_EXT, inventario.getNumeDocuExt());
		configureContentValue(values, FLD_REFE_INVE, inventario.getReferenciaInv());
		configureContentValue(values, FLD_NUME_INVE, inventario.getNumeroInv());
		configureContentValue(values, FLD_CENTRO, inventario.getCentro());
		configureContentValue(values, FLD_DEPOSITO, inventario.getDeposito());
		configureContentValue(values, FLD_DATAHORA_FINA, "");
		configureContentValue(values, FLD_OBS, "");
		values.put(FLD_CHAVE, "");

		keyColetor = values.getAsString(DBInventario.FLD_COLETOR);
		keyData = DataHora.formataData(dataInicial, "dd/MM/yyyy");
		keyHora = horaInicial;
		configureGPSContentValue(values, location);
		return values;
	}

	/**
	 * Marks the inventory closed, sets DATAHORA_FINA to the current dd/MM/yyyy date followed by
	 * the time, and resets ENVIO and VALIDA to 0 so the closed header is selected again for
	 * sending.
	 */
	public void encerraInventario(final Context context,
									  final FichaInventario inventario) throws Exception {
		final DBConnection sql = DBConnection.getInstance(new DBSqlDDL_MR());
			try {
				final ContentValues values = new ContentValues();
				values.put(FLD_ENVIO, 0);
				values.put(FLD_VALIDA, 0);
				values.put(FLD_STATUS, INVENTARIO_ENCERRADO);
				values.put(FLD_DATAHORA_FINA,
						String.format("%s %s", DataHora.formataData(DataHora.getDataAtual(), "dd/MM/yyyy"),
								DataHora.getHoraAtual(true)));

				sql.startTransaction();
				if (atualizar(values, FLD_ID + " = ?", new String[]{
						String.valueOf(inventario.getId())}) <= 0) {
					// When no row has the ID, the localized error is thrown before
					// commitTransaction, and the finally block ends the transaction without a
					// commit.
					throw new Exception(context.getString(R.string.ERRO_ENCERRAR_INVENTARIO));
				}
				sql.commitTransaction();
			} finally {
				sql.endTransaction();
			}
	}

	@Override
	public EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao(
			final int tipoRegistroEnvio) {
		// Types 0, 1 and 4 select rows whose ENVIO equals the status from getStatusTransmissao,
		// and type 2 also requires VALIDA = 0. Any other type returns null. So does a query with
		// no rows, because the structure is only created once a first row is found.
		final String status = getStatusTransmissao(tipoRegistroEnvio);
		EstruturaFichaTransmissao estruturaFicha = null;
		Cursor tfTmp = null;

		if (tipoRegistroEnvio == 0 ||
				tipoRegistroEnvio == 1 ||
				tipoRegistroEnvio == 4) {
			tfTmp = consultar(FLD_ENVIO + " = ?", new String[]{status});
		} else if (tipoRegistroEnvio == 2) {
            tfTmp = consultar(FLD_ENVIO + " = ? AND " + FLD_VALIDA + " = ?",
                    new String[]{status, String.valueOf(0)});
        }

		if (tfTmp == null) {
			return null;
		}
		try {
			if (tfTmp.moveToFirst()) {
				estruturaFicha = new EstruturaFichaTransmissao();
				final DBConfiguracao dbConfig = new DBConfiguracao(new DBSqlDDL_MR());
				do {
					String idRegistro = tfTmp.getString(tfTmp.getColumnIndex(FLD_ID));
					Vector<Object> vCampos = new Vector<>();
					// Every record starts with the same six header values (three constants, the
					// collector number, the IMEI and the version), followed by the fields for its
					// type. The receiver reads these by position.
					vCampos.addElement(1);
					vCampos.addElement(13);
					vCampos.addElement(0);
					vCampos.addElement(Integer.valueOf(dbConfig.getNumeroColetor()));
					vCampos.addElement(dbConfig.getIMEI());
					vCampos.addElement(Versao.getVersao());

					if (tipoRegistroEnvio == 4) {
						vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_COLETOR)));
						//ORDEM SERÁ IMPORTANTE
					} else if (tipoRegistroEnvio == 1 ||
							tipoRegistroEnvio == 2) {
						vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_COLETOR)));
						vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_CHAVE)));
						vCampos.addElement(Versao.getVersao());
					} else if (tipoRegistroEnvio == 0) {
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_COLETOR)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_CHAVE)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_ID)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_CODI_USUA)));
                        // Type 0 sends the full header. The start date-time gets ":00" appended,
                        // while the closing date-time is sent as stored.
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_DATAHORA_INIC)) + ":00");
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_DATAHORA_FINA)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_CODI_DIV2)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_NUME_DOCU)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_DOC_EXT)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_REFE_INVE)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_NUME_INVE)));
                        vCampos.addElement("");
                        vCampos.addElement(Versao.getVersao());
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_GPS_DATA)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_GPS_HORA)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_GPS_LATITUDE)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_GPS_LONGITUDE)));
                        vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_GPS_PROVEDOR)));
						vCampos.addElement(tfTmp.getString(tfTmp.getColumnIndex(FLD_GPS_PRECISAO)));
					}

					// Campos nulos são enviados como "0".
					int idx = -1;
					// Each pass finds the first remaining null and replaces it, and the loop ends
					// once indexOf returns -1. With three missing GPS fields, it runs three times.
					while ((idx = vCampos.indexOf(null)) > -1) {
						vCampos.setElementAt("0", idx);
					}

					// Each record is filed under the FICHA_INVENTARIO form code together with the
					// row's ID.
					estruturaFicha.addRegistro(String.valueOf(br.com.selsaren.MR.Global.FICHA_INVENTARIO), idRegistro, vCampos);
				} while (tfTmp.moveToNext());
			}
		} finally {
			// tfTmp is known to be non-null here, so the cursor is closed even when building a
			// record throws.
			tfTmp.close();
		}
		return estruturaFicha;
	}

	@Override
	public RegistroTransmissao recuperaRegistroTransmissao(int tipoRegistroEnvio, Cursor cursor) {
        return null;
	}

	@Override
	public void limparDataBase(Context context) throws Exception {
		final DBConnection connection = DBConnection.getInstance(new DBSqlDDL_MR());
		// Runs the shared limparDB with false inside one transaction. The commit is skipped if
		// limparDB throws.
		try {
			connection.startTransaction();
			super.limparDB(context, false);
			connection.commitTransaction();
		} finally{
			connection.endTransaction();
		}
	}

	@Override
	public void eliminarRegistrosAntigos(int diasExclusao) throws Exception {
		// Only closed inventories with ENVIO = 1 are candidates. Each one is kept while the day
		// difference to its closing date is at most diasExclusao, or while any of its materials
		// with QTD_AFERIDA other than -1 still has ENVIO = 0.
		final String where = FLD_STATUS + " = ? AND " + FLD_ENVIO + " = ? ";
		ArrayList<FichaInventario> inventarios = recuperaListInventario(where,
				new String[]{String.valueOf(INVENTARIO_ENCERRADO), String.valueOf(1)});
		if (inventarios == null || inventarios.size() == 0) {
			return;
		}
		final DBMaterialInventario dbMaterialInventario = new DBMaterialInventario();
		final String dataAtual = DataHora.getDataAtual();
		final StringBuilder inventariosExcluir = new StringBuilder();

		for (final FichaInventario fichaInventario : inventarios) {
			final String idInventario = fichaInventario.getId();
			int dias = DataHora.diferencaEntreDatas(dataAtual, fichaInventario.getDataHoraFina());
			if (dias <= diasExclusao) {
				continue;
			}
			//Quantidade de materiais aferidos do inventário ainda pendentes de envio.
			String whereMat = "ID_INVENTARIO = ? AND " +
					FLD_ENVIO + " = ? AND " +
					"QTD_AFERIDA <> -1";
			int qtdMaterialPendenteEnvio =
					dbMaterialInventario.getQtdReg(whereMat, new String[]{
							String.valueOf(idInventario), String.valueOf(0)});

			if (qtdMaterialPendenteEnvio <= 0) {
				inventariosExcluir.append(idInventario);
				inventariosExcluir.append(",");
			}
		}

		if (inventariosExcluir.length() == 0) {
			return;
		}
		// The list goes unquoted into IN clauses, which works because the values come from the
		// integer ID column. For example, IDs 9 and 5 give "9,5,", which is trimmed to "9,5".
		inventariosExcluir.deleteCharAt(inventariosExcluir.length()-1);
		final DBConnection connection = DBConnection.getInstance(new DBSqlDDL_MR());
		try {
			// Materials are deleted before their headers, and both deletes share one transaction,
			// so the commit only runs once both have returned normally.
			connection.startTransaction();
			dbMaterialInventario
					.apagaDados("ID_INVENTARIO IN (" + inventariosExcluir.toString() + ")",
							null, false);
			apagaDados(FLD_ID + " IN (" + inventariosExcluir.toString() + ")", null, false);
			connection.commitTransaction();
		} finally {
			connection.endTransaction();
		}
	}

	private DBInventario(Parcel p) {
		super(p);
	}
}
