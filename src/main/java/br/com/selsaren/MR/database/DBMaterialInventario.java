/*
 * Stores the counted items of an inventory sheet in a local SQLite table and reads them back as
 * MaterialInventario lists, per-location group totals or transmission records. A row is written by
 * calling getContentValues first and inserir second. getContentValues fills the row and loads the
 * collector number, date and hour into instance fields. inserir then inserts the row and builds
 * CHAVE from those fields plus the new ID. The count, group and transmission queries treat a
 * QTD_AFERIDA of -1 as an item that has not been counted yet, and the static key and start date
 * and hour are shared by every instance.
 */
package br.com.selsaren.MR.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.MR.Versao;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.GrupoLocalizacaoMaterial;
import br.com.selsaren.MR.model.MaterialInventario;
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
import java.util.Objects;
import java.util.Vector;

public class DBMaterialInventario extends DBTab{

	public static final String DB_MATERIAL_INVENTARIO = "DB_MATERIAL_INVENTARIO";

	public static final String FLD_ID = "ID";
	public static final String FLD_ID_INVENTARIO = "ID_INVENTARIO";
	public static final String FLD_CODI_DIV2 = "CODI_DIV2";
	public static final String FLD_NUME_DOCU = "NUME_DOCU";
	public static final String FLD_DATA_HORA = "DATA_HORA";
	public static final String FLD_CODI_USUA = "CODI_USUA";
	public static final String FLD_CHAVE = "CHAVE";
	public static final String FLD_CODI_MATE = "CODI_MATE";
	public static final String FLD_DESC_MATE = "DESC_MATE";
	public static final String FLD_QTD_SISTEMA = "QTD_SISTEMA";
	public static final String FLD_QTD_AFERIDA = "QTD_AFERIDA";
	public static final String FLD_NOVO_MATE = "NOVO_MATE";
	public static final String FLD_LOCALIZACAO = "LOCALIZACAO";
			
	/**
	 * Aliases for the count(*) results built in getListaGrupoInventario, read back by name from
	 * its cursors.
	 */
	public static final String QTD_TOTAL = "QTD_TOTAL";
	public static final String QTD_APONTADOS = "QTD_APONTADOS";
	
	public static final int REALIZADO_NAO = 0;
	public static final int REALIZADO_SIM = 1;
	public static final int REALIZADO_NAO_INFORMADO = -1;
	
	/**
	 * Column list handed to DBTab by the public and no-arg constructors; the last two names are
	 * inherited.
	 */
	public static final String [] COLUNAS = new String[]{
		FLD_ID,
		FLD_ID_INVENTARIO,
		FLD_CODI_DIV2,
		FLD_NUME_DOCU,
		FLD_DATA_HORA,
		FLD_CODI_USUA,
		FLD_CHAVE,
		FLD_CODI_MATE,
		FLD_DESC_MATE,
		FLD_QTD_SISTEMA,
		FLD_QTD_AFERIDA,
		FLD_NOVO_MATE, 
		FLD_LOCALIZACAO,
		FLD_ENVIO,
		FLD_VALIDA
	};

	/**
	 * Every column except ID is declared VARCHAR2(15), so quantities and flags are stored and read
	 * back as strings; the inherited column definitions are appended last.
	 */
	public static final String SCRIPT_DB_MATERIAL_INVENTARIO = "CREATE TABLE " + DB_MATERIAL_INVENTARIO + " ( " +
			FLD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
			FLD_ID_INVENTARIO + " VARCHAR2(15), " + 
			FLD_CODI_DIV2 + " VARCHAR2(15), " + 
			FLD_NUME_DOCU + " VARCHAR2(15), " + 
			FLD_DATA_HORA + " VARCHAR2(15), " + 
			FLD_CODI_USUA + " VARCHAR2(15), " + 
			FLD_CHAVE + " VARCHAR2(15), " + 
			FLD_CODI_MATE + " VARCHAR2(15), " + 
			FLD_DESC_MATE + " VARCHAR2(15), " +
			FLD_QTD_SISTEMA + " VARCHAR2(15), " +  
			FLD_QTD_AFERIDA + " VARCHAR2(15), " + 
			FLD_NOVO_MATE + " VARCHAR2(15), " + 
			FLD_LOCALIZACAO + " VARCHAR2(15), " + 
			(DEFINICAO_COLUNAS_ENVIO) + ");";
	
	/**
	 * Start date and hour of the current sheet, set by novaFicha and copied into keyData and
	 * keyHora by getContentValues.
	 */
	public static String dataInicial;
	public static String horaInicial;
	
	/**
	 * Parts of CHAVE, set by getContentValues and read by configuraChave inside inserir, so
	 * getContentValues must run first on the same instance.
	 */
	private String keyColetor, keyData, keyHora;

	/**
	 * Key of the last successful insert made by any instance; a failed insert leaves it unchanged.
	 */
	public static String chave = null;
	public static String documento = null;
	
	public static void novaFicha(){
		dataInicial = DataHora.getDataAtual();
		horaInicial = DataHora.getHoraAtual(false);
	}
	
	private DBMaterialInventario(DBConnection dbConnection, String table, String [] colunas){
		super(dbConnection, table, colunas);
	}
	
	/**
	 * Uses the connection that DBConnection returns for the MR schema definition.
	 */
	private DBMaterialInventario(String [] colunas){
		this(DBConnection.getInstance(new DBSqlDDL_MR()), DB_MATERIAL_INVENTARIO, colunas);		
	}
	
	public DBMaterialInventario(DBConnection dbConnection, String [] columns){
		this(dbConnection, DB_MATERIAL_INVENTARIO, columns);
	}
	
	public DBMaterialInventario(DBConnection dbConnection){
		this(dbConnection, COLUNAS);
	}
	
	public DBMaterialInventario(){
		this(COLUNAS);
	}
	
	
	@Override
	public long inserir(ContentValues linha) {
		long idInserido = super.inserir(linha);
		
		// The key needs the ID generated by this insert, so it can only be built after the row
		// exists.
		if (idInserido != -1) {
			chave = configuraChave(idInserido);		
		}
		
		// This runs even when the insert failed. The update then targets ID -1 and the method
		// still returns -1. A row that was inserted but whose key could not be written is also
		// reported as -1, although it stays in the table.
		if (atualizarChave(idInserido) <= 0) {
			idInserido = -1;
		}

		return idInserido;

	}
	
	/**
	 * Concatenates the collector number formatted to 3 characters with "0", the row ID formatted
	 * to 9 characters, the date with its separators removed ("dd/MM/yyyy" becomes "ddMMyyyy") and
	 * the hour without its third character (a value shaped "HH:mm" becomes "HHmm").
	 */
	private String configuraChave(long idInserido) {
		return  Global.formatString(keyColetor, "0", 3, 0)+ 
				Global.formatString((String.valueOf((idInserido))), "0", 9, 0) + 
				keyData.substring(0, 2)+
				keyData.substring(3, 5)+ 
				keyData.substring(6)+ 
				keyHora.substring(0, 2)+ 
				keyHora.substring(3);
	}
	
	/**
	 * Writes the static chave into the row with the given ID and returns how many rows were
	 * updated.
	 */
	private int atualizarChave(long idInserido) {
		ContentValues valores = new ContentValues();
		
		valores.put(FLD_CHAVE, chave);
		
		return atualizar(valores, FLD_ID + " = ? ", new String[]{String.valueOf(idInserido)});
	}

	public ArrayList<MaterialInventario> getAllListMaterialInventario() {
		return recuperaListMateInve(null, null);
	}
	
	public ArrayList<MaterialInventario> getMaterialInventario(String idInventario) {
		String where = FLD_ID_INVENTARIO + " = ?";
		String[] whereArgs = new String[] { idInventario };
		
		return recuperaListMateInve(where, whereArgs);
	}
	
	public ArrayList<MaterialInventario> getAllMaterialByLocalizacao(String idInventario, String localizacao) {
		String where = FLD_ID_INVENTARIO + " = ? AND " + FLD_LOCALIZACAO + " = ?";
		String[] whereArgs = new String[] { idInventario, localizacao };
		
		return recuperaListMateInve(where, whereArgs);
	}
	
	public ArrayList<MaterialInventario> getListaMateApontadoByLocalizacao(String idInventario, String localizacao) {
		// Excludes items whose QTD_AFERIDA is -1, keeping only the counted ones for this location.
		String where = FLD_ID_INVENTARIO + " = ? AND " + FLD_LOCALIZACAO + " = ? AND QTD_AFERIDA <> -1";
		String[] whereArgs = new String[] { idInventario, localizacao };
		return recuperaListMateInve(where, whereArgs);
	}
	
	public MaterialInventario getMaterialInventarioByID(long id) {
		String where = FLD_ID + " = ?";
		String[] whereArgs = new String[] { String.valueOf(id) };
		ArrayList<MaterialInventario> result = recuperaListMateInve(where, whereArgs);
		
		// Covers both a failed query, which yields null, and an ID with no row.
		return result == null || result.size() == 0 ? null : result.get(0);
	}
	
	public int getQtdMateriais(String idInventario) {
		String where = FLD_ID_INVENTARIO + " = ?";
		String[] whereArgs = new String[] { idInventario };
		
		return getQtdReg(where, whereArgs);
	}
	
	public int getQtdMateriaisApontados(String idInventario) {
		String where = FLD_ID_INVENTARIO + " = ? AND QTD_AFERIDA <> -1";
		String[] whereArgs = new String[] { idInventario };
		
		return getQtdReg(where, whereArgs);
	}
	
	/**
	 * True when the location has no item still at -1, which includes a location with no rows at
	 * all.
	 */
	public boolean isGrupoFinalizado(String idInventario, String localizacao) {
		String where = FLD_ID_INVENTARIO + " = ? AND " + FLD_LOCALIZACAO + " = ? AND QTD_AFERIDA = -1";
		String[] whereArgs = new String[] { idInventario, localizacao };
		int result = getQtdReg(where, whereArgs);
		
		return result == 0;
	}
	
	public int excluirTodosMateriaisInventario(String idInventario) {
		String where = FLD_ID_INVENTARIO + " = ? ";
		String[] whereArgs = new String[] { idInventario };
		
		return excluir(where, whereArgs);
	}
	
	public int excluirMaterialByID(String id) {
		String where = FLD_ID + " = ? ";
		String[] whereArgs = new String[] { id };
		
		return excluir(where, whereArgs);
	}

	/**
	 * Stores the quantity as given, with no check; passing "-1" makes the item count as pending
	 * again.
	 */
	public void atualizaQtdItem(String id, String qtdItem) {
		String[] whereArgs = new String[] { id };

		ContentValues valores = new ContentValues();
		valores.put(FLD_QTD_AFERIDA, qtdItem);

		atualizar(valores, FLD_ID + " = ?", whereArgs);

	}
	
	public ArrayList<GrupoLocalizacaoMaterial> getListaGrupoInventario(String idInventario) {
		ArrayList<GrupoLocalizacaoMaterial> listaLocalizacao = new ArrayList<>();
		
		Cursor c = null;
		Cursor c1 = null;
		
		try {

			String where = "ID_INVENTARIO = ?";
			String[] whereArgs = new String[] { idInventario };

			String[] campos = new String[] { FLD_LOCALIZACAO, "count(*) as QTD_TOTAL" };
			String group_by = FLD_LOCALIZACAO;

			// First query: one row per location with its total item count, for example QTD_TOTAL 5
			// for a location holding 5 items.
			if ((c = consultar(tabela, campos, where, whereArgs, group_by, null, null)) != null) {
				while (c.moveToNext()) {
					String [] whereArgsLocalizacao = new String[] { idInventario, c.getString(c.getColumnIndex(FLD_LOCALIZACAO))};
					int qtdItem = c.getInt(c.getColumnIndex(QTD_TOTAL));
					
					where = "ID_INVENTARIO = ? AND LOCALIZACAO = ? AND QTD_AFERIDA >= 0"; 
					campos = new String[] { "count(*) as QTD_APONTADOS" };
					// Closes the previous location's cursor before replacing it; the last one is
					// closed in finally.
					if (c1 != null) {
						c1.close();
					}
					c1 = consultar(tabela, campos, where, whereArgsLocalizacao, null, null, null);
					// A group is added only when the count query returns a row.
					if (c1.moveToFirst()) {
						
						int qtdItemRealz = c1.getInt(c1.getColumnIndex(QTD_APONTADOS));
						
						GrupoLocalizacaoMaterial localizacaoMaterial = new GrupoLocalizacaoMaterial();
						localizacaoMaterial.setLocalizacao(whereArgsLocalizacao[1]);
						localizacaoMaterial.setQtdItem(qtdItem);
						localizacaoMaterial.setQtdItemRealizado(qtdItemRealz);
						listaLocalizacao.add(localizacaoMaterial);
					}
				}
			}

		} finally {
			if (c != null) {
				c.close();
			}
			if (c1 != null) {
				c1.close();
			}
		}
		
		return listaLocalizacao;
	}
	
	private ArrayList<MaterialInventario> recuperaListMateInve(String where, String [] whereArgs) {
		ArrayList<MaterialInventario> listMateInve = new ArrayList<>();
		
		Cursor c = null;
		
		try {
			// ORDER BY ID DESC returns rows newest first. No rows gives an empty list, any
			// exception gives null, and the cursor is closed in both cases.
			if ((c = sql.query(DB_MATERIAL_INVENTARIO, null, where, whereArgs, null, null, FLD_ID + " DESC")) != null && c.moveToFirst()) {
				do {
					MaterialInventario item = new MaterialInventario(
								c.getString(c.getColumnIndex(FLD_ID)),
								c.getString(c.getColumnIndex(FLD_CODI_DIV2)),
								c.getString(c.getColumnIndex(FLD_NUME_DOCU)),
								c.getString(c.getColumnIndex(FLD_DATA_HORA)),
								c.getString(c.getColumnIndex(FLD_CODI_USUA)),
								c.getString(c.getColumnIndex(FLD_CHAVE)),
								c.getString(c.getColumnIndex(FLD_CODI_MATE)),
								c.getString(c.getColumnIndex(FLD_DESC_MATE)),
								c.getString(c.getColumnIndex(FLD_QTD_SISTEMA)),
								c.getString(c.getColumnIndex(FLD_QTD_AFERIDA)),
								c.getString(c.getColumnIndex(FLD_NOVO_MATE)),
								c.getString(c.getColumnIndex(FLD_LOCALIZACAO)),
								c.getString(c.getColumnIndex(FLD_ID_INVENTARIO))
						);
					
					listMateInve.add(item);
				} while (c.moveToNext());
			}
		} catch (Exception err) {
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
		
		return listMateInve;
	}
	
	public ContentValues getContentValues(Context context, FichaInventario ficha, MaterialInventario selecionado) {
		// Resets the shared start date and hour, so DATA_HORA and the later key reflect the moment
		// this row was prepared.
		novaFicha();
		ContentValues cv = new ContentValues();
		
		cv.put(FLD_CODI_USUA, Login.LOGIN_USUARIO_CODI);
		// New rows start as not sent and not validated.
		cv.put(FLD_ENVIO, 0);
		cv.put(FLD_VALIDA, 0);
		
		configureContentValue(cv, FLD_CODI_MATE, selecionado.getCodimate());
		configureContentValue(cv, FLD_CODI_DIV2, ficha.getCodiDiv2());
		configureContentValue(cv, FLD_DESC_MATE, selecionado.getDescmate());
		configureContentValue(cv, FLD_ID_INVENTARIO, ficha.getId());
		configureContentValue(cv, FLD_LOCALIZACAO, selecionado.getLocalizacao());
		configureContentValue(cv, FLD_NOVO_MATE, (selecionado.isNovoMaterial() ? "1" : "0"));
		configureContentValue(cv, FLD_NUME_DOCU, ficha.getNumeDocu());
		configureContentValue(cv, FLD_QTD_AFERIDA, selecionado.getQtdAferida());
		configureContentValue(cv, FLD_QTD_SISTEMA, selecionado.getQtdSistema());
		// Placeholder that inserir overwrites with the built key once the row ID is known.
		cv.put(FLD_CHAVE, "");

		DBConfiguracao dbConfiguracao = new DBConfiguracao(new DBSqlDDL_MR());
		// Loaded here so the inserir that follows on this instance can build CHAVE.
		keyColetor = dbConfiguracao.getNumeroColetor();
		
		//Formata a data no padrão dd/MM/yyyy
		keyData = DataHora.formataData(dataInicial, "dd/MM/yyyy");
		keyHora = horaInicial;
		
		// DATA_HORA joins the formatted date and the hour with one space.
		String dataHora = keyData + " "+ keyHora;
		cv.put(DBMaterialInventario.FLD_DATA_HORA, dataHora);
		
		return cv;
	}
	
	@Override
	public RegistroTransmissao recuperaRegistroTransmissao(int tipoFicha, Cursor cursor) {
		
		return null;
	}

	@Override
	public EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao(int tipoFicha) {
		String valorEnvio = getStatusTransmissao(tipoFicha);

		Cursor cursor = null;
		// Types 0, 1 and 4 select counted rows with the envio status for that type. Type 2 also
		// requires VALIDA 0. Any other type leaves cursor null, and the method returns null.
		if (tipoFicha == 0 || 
		    tipoFicha == 1 || 
		    tipoFicha == 4) {
			String where = "QTD_AFERIDA <> -1 AND " + FLD_ENVIO + " = ?";
			String[] whereArgs = new String[] { valorEnvio };
			cursor = consultar(where, whereArgs);

		}
		else if (tipoFicha == 2) {
			String where = "QTD_AFERIDA <> -1 AND " + FLD_ENVIO + " = ?" + " AND " + FLD_VALIDA + " = ?";
			String[] whereArgs = new String[] { valorEnvio, String.valueOf(0) };
			cursor = consultar(where, whereArgs);
		}
		
		if (cursor == null)
			return null;
		
		EstruturaFichaTransmissao dados = null;
		try {
			// When no rows match, dados stays null, so the caller gets null rather than an empty
			// structure.
			if (cursor.moveToFirst()) {
				dados = new EstruturaFichaTransmissao();
				DBConfiguracao dbConfiguration = new DBConfiguracao(new DBSqlDDL_MR());

				do {
					String idRegistro = cursor.getString(cursor.getColumnIndex(FLD_ID));

					// monta os vetores de dados da tabela
					Vector<Object> vecI = new Vector<>();
					// parseInt throws NumberFormatException when the stored collector number is
					// not numeric, which ends the whole call.
					int coletor = Integer.parseInt(dbConfiguration.getNumeroColetor());
					
					// Six header fields are common to all types. Type 4 adds only the collector,
					// giving 7 elements. Types 1 and 2 add collector, key, material and version,
					// giving 10. Type 0 adds collector, key, user, CODI_DIV2, document, material,
					// description, location, counted quantity, new-material flag and version,
					// giving 17.
					vecI.addElement(1); // [0] tipo transmissao
					vecI.addElement(13); // [1] tipo dado
					vecI.addElement(1); // [2] qtd fichas a ser transmitidas
					vecI.addElement(coletor); // [3] numero do coletor
					vecI.addElement(dbConfiguration.getIMEI()); // [4] IMEI
					vecI.addElement(Versao.getVersao()); // [5] versao do aplicativo
					
					if (tipoFicha == 4) {
						vecI.addElement(coletor);
					} else if (tipoFicha == 1 || tipoFicha == 2) {
						vecI.addElement(coletor);						
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_CHAVE)));
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODI_MATE)));
						vecI.addElement(Versao.getVersao());						
					} else if (tipoFicha == 0) {
						vecI.addElement(coletor);
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_CHAVE)));
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODI_USUA)));
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODI_DIV2)));
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_NUME_DOCU)));
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODI_MATE)));
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_DESC_MATE)));
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_LOCALIZACAO)));
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_QTD_AFERIDA)));
						vecI.addElement(cursor.getString(cursor.getColumnIndex(FLD_NOVO_MATE)));
						vecI.addElement(Versao.getVersao());
					}
					
					// Substitui os elementos nulos pelo valor 0
					int index;
					// indexOf finds the first null on each pass, so the loop repeats until every
					// null column is sent as "0".
					while ((index = vecI.indexOf(null))> -1){
						vecI.setElementAt("0", index);
					}
					
					// Each record is filed under the inventory-item sheet type and keyed by its
					// row ID.
					dados.addRegistro(String.valueOf(br.com.selsaren.MR.Global.FICHA_INVENTARIO_ITEM), idRegistro,vecI);
					
				} while (cursor.moveToNext());
			}
		} finally {
			cursor.close();
		}
		
		return dados;
	}

	@Override
	public void eliminarRegistrosAntigos(int qtd) throws Exception {

	}
	
	@Override
	public ContentValues getContentValues(long idRecuperado,
			Hashtable<String, String> dados) {

		return null;
	}

	@Override
	public ContentValues getContentValues(Context context, FieldsFicha ficha,
			Location local) throws Exception {
		
		return null;
	}

	@Override
	public void limparDataBase(Context contexto) throws Exception {
		DBConnection conexao = DBConnection.getInstance(new DBSqlDDL_MR());
		try {
			// commitTransaction is only reached when limparDB returns normally; endTransaction
			// runs in every case.
			conexao.startTransaction();
			super.limparDB(contexto, false);
			conexao.commitTransaction();
		} finally {
			conexao.endTransaction();
		}		
	}

	@Override
	public int[] recuperaSequenciaCamposValidacao() {
		
		return new int[0];
	}
	
	/**
	 * Unparcelling ignores the parcel contents and builds a fresh instance on the default
	 * connection.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		
		@Override
		public DBMaterialInventario createFromParcel(Parcel in) {
			return new DBMaterialInventario();
		}

		@Override
		public DBMaterialInventario[] newArray(int size) {
			return new DBMaterialInventario[size];
		}
	};
	
	private DBMaterialInventario(Parcel in) {
		super(in);
	}

}
