/*
 * Creates and migrates the app's local schema on an SQLCipher database. onCreate runs the creation
 * script for each table and then the indexes. onUpgrade walks a chain of cumulative steps from the
 * stored version up to the current one. The steps call atualizarTabConfiguracao, which shares the
 * atualizouTabelaConfiguracao flag so the CONFIGURACAO table is dropped and rebuilt at most once
 * per instance. Other steps alter CONFIGURACAO_SERVIDOR in place, adding columns and filling them
 * on every row, so its existing rows are kept.
 */
package br.com.selsaren.MR.database;

import android.content.ContentValues;

import br.com.selsaren.MR.SismaMR;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.MR.table.TabEmpresa;
import br.com.selsaren.MR.table.TabInventario;
import br.com.selsaren.MR.table.TabUsuario;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBSqlDDLCrypto;
import br.com.selsaren.table.TabConfigCampo;
import br.com.selsaren.table.TabConfigIMEI;
import br.com.selsaren.table.TabConfigTela;
import br.com.selsaren.util.AppPreferences;

import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

public class DBSqlDDL_MR_Crypto extends DBSqlDDLCrypto {
	
	
	
	/**
	 * Set by atualizarTabConfiguracao after its first drop-and-recreate and never reset, so within
	 * one instance later rebuild requests from the upgrade steps are skipped.
	 */
	private boolean atualizouTabelaConfiguracao = false;
	
	
	
	
	public DBSqlDDL_MR_Crypto() {
		
		// Database name and version are both read from DBSqlDDL_MR, using the application context
		// held in SismaMR.
		super(SismaMR.contexto, DBSqlDDL_MR.getDataBaseName(), DBSqlDDL_MR.getVersaoAtual());
		
	}


	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Tables are created first. The three index scripts run only after EMPRESA, USUARIO and
		// INVENTARIO exist, since an index needs its table.
		db.execSQL(TabConfigIMEI.SCRIPT_CONFIGURACAO_IMEI);
			
		db.execSQL(TabConfiguracao.SCRIPT_CONFIGURACAO);
			
		db.execSQL(TabEmpresa.SCRIPT_EMPRESA);
		
		db.execSQL(TabUsuario.SCRIPT_USUARIO);
		
		db.execSQL(TabConfigTela.SCRIPT_CONFIGTELA);
		
		db.execSQL(TabConfigCampo.SCRIPT_CONFIGCAMPO);
		
		db.execSQL(TabInventario.SCRIPT_INVENTARIO);
		
		db.execSQL(TabEmpresa.SCRIPT_EMPRESA_INDEX);
		
		db.execSQL(TabUsuario.SCRIPT_USUARIO_INDEX);
		
		db.execSQL(TabInventario.SCRIPT_INVENTARIO_INDEX);
		
		// Created with every column that upgrade steps 3 to 5 add with ALTER TABLE, so a fresh
		// install already has the same columns as an upgraded database.
		db.execSQL("CREATE TABLE IF NOT EXISTS CONFIGURACAO_SERVIDOR ( " + "TIPO INTEGER(1), " + "   IMEI VARCHAR2(25), " + " COLETOR INTEGER(5), " + "   UTILIZA_CERTIFICADO INTEGER(1), " + "   HOST VARCHAR2(40), "
				+ " PORTA INTEGER(10), " + "  SERVICO VARCHAR2(40), " + " ABREOS VARCHAR2(1), " + "  OSINICIAL VARCHAR2(10), " + " OSFINAL VARCHAR2(10), " + " CODIMOPR INTEGER(5), " + "   PROXIMAOS VARCHAR2(10), "
				+ " FILIAL VARCHAR2(5), " + "  ESTOQUE VARCHAR2(5), " + "  DATA_CONTROLE_GRAVA VARCHAR2(10), " + " HORA_CONTROLE_GRAVA VARCHAR2(10), " + " DATA_CONTROLE_SINCRONISMO VARCHAR2(10), "
				+ " UTILIZA_CERTIFICADO_AUX INTEGER(1), " + "   UTILIZA_SERVICO_AUX INTEGER(1), " + "   HOST_AUX VARCHAR2(40), " + " PORTA_AUX INTEGER(10), " + "  SERVICO_AUX VARCHAR2(40), "
				+ " UTILIZA_FICHA_APROVACAO_MN INTEGER(1), " + "   HASH_ID VARCHAR2(10), " + " DATA_LIMITE_UTILIZACAO INTEGER(1), " + "   VERSAO_LIMITE_ACESSO_ATUAL INTEGER(3), "
				+ "   VERSAO_LIMITE_ACESSO_TOTAL INTEGER(3), " + "   VERSAO_APP_WS VARCHAR2(20) " + "   ); ");

		db.execSQL(DBFoto.SCRIPT_DB_FOTO);
		
		db.execSQL(DBInventario.SCRIPT_DB_INVENTARIO);
		
		db.execSQL(DBMaterialInventario.SCRIPT_DB_MATERIAL_INVENTARIO);

	
	}

	
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
		
		/**
		 * Quando o aplicativo é atualizado, força a execução do sincronismo
		 */
		
		if (newVersion > oldVersion) {
			
			// Any upgrade, whatever its range, sets the sync flag before the first schema step
			// runs.
			AppPreferences appPreferences = new AppPreferences(SismaMR.contexto);
			
			appPreferences.setForcarExecucaoSincronismo(true);
			
			
	
			
			// The steps are independent ifs, not else-if chains, and each runs when the stored
			// version is below its number. Upgrading from version 3 runs steps 4 through 11 in
			// order, and upgrading from version 1 runs all ten.
			if (oldVersion < 2) {
				
				atualizarTabConfiguracao(db);
				
			}
			
			if (oldVersion < 3) {
				
				
				// Random identifier made non-negative. For example, a hash of -4821 is stored as
				// the text "4821".
				Integer hashId = UUID.randomUUID().hashCode();
				
				if (hashId < 0) {
					hashId = Math.abs(hashId);
				}
				
				String scriptAtualizacao = "ALTER TABLE CONFIGURACAO_SERVIDOR ADD HASH_ID VARCHAR2(10)";
				
				db.execSQL(scriptAtualizacao);
				
				
				ContentValues valoresHash = new ContentValues();
				
				valoresHash.put("HASH_ID", hashId.toString());
				
				
				// With a null where clause, every row of CONFIGURACAO_SERVIDOR gets the same hash.
				db.update("CONFIGURACAO_SERVIDOR", valoresHash, null, null);
				
				
				
			}

			if (oldVersion < 4) {

				// A database older than version 2 also reached this call in step 2. The flag makes
				// this second call do nothing.
				atualizarTabConfiguracao(db);
				
				String utilizaCertificadoScript =  "ALTER TABLE CONFIGURACAO_SERVIDOR ADD UTILIZA_CERTIFICADO INTEGER(1)";
				db.execSQL(utilizaCertificadoScript);
				
				String utilizaCertificadoAuxScript =  "ALTER TABLE CONFIGURACAO_SERVIDOR ADD UTILIZA_CERTIFICADO_AUX INTEGER(1)";
				db.execSQL(utilizaCertificadoAuxScript);

				

				ContentValues valoresUtilizaCertificado = new ContentValues();
				
				// Existing rows start with both certificate flags at 0.
				valoresUtilizaCertificado.put("UTILIZA_CERTIFICADO", 0);
				valoresUtilizaCertificado.put("UTILIZA_CERTIFICADO_AUX", 0);
				
				
				
				db.update("CONFIGURACAO_SERVIDOR", valoresUtilizaCertificado, null, null);
				
				
				
			}
			

			if (oldVersion < 5) {
				
				// ALTER TABLE ADD fails if the column already exists, so this step relies on the
				// table being older than version 5.
				String scriptExpiracao =  "ALTER TABLE CONFIGURACAO_SERVIDOR ADD DATA_LIMITE_UTILIZACAO INTEGER(1)";
				db.execSQL(scriptExpiracao);
				
				String scriptVerAtual =  "ALTER TABLE CONFIGURACAO_SERVIDOR ADD VERSAO_LIMITE_ACESSO_ATUAL INTEGER(3)";
				db.execSQL(scriptVerAtual);
				
				String scriptVerTotal =  "ALTER TABLE CONFIGURACAO_SERVIDOR ADD VERSAO_LIMITE_ACESSO_TOTAL INTEGER(3)";
				db.execSQL(scriptVerTotal);
				
				String scriptVerWS =  "ALTER TABLE CONFIGURACAO_SERVIDOR ADD VERSAO_APP_WS VARCHAR2(20)";
				db.execSQL(scriptVerWS);
				

				ContentValues valoresUtilizaCertificado = new ContentValues();
				
				valoresUtilizaCertificado.put("DATA_LIMITE_UTILIZACAO", "");
				valoresUtilizaCertificado.put("VERSAO_LIMITE_ACESSO_ATUAL", "0");
				valoresUtilizaCertificado.put("VERSAO_LIMITE_ACESSO_TOTAL", "0");
				valoresUtilizaCertificado.put("VERSAO_APP_WS", "");
				
				
				// Fills the four new columns on every existing row, with "0" for both
				// access-version limits.
				db.update("CONFIGURACAO_SERVIDOR", valoresUtilizaCertificado, null, null);
				
				
				
			}		

			if (oldVersion < 6) {
				
				// Steps 6 to 9 only rebuild CONFIGURACAO. When several of them apply, only the
				// first call does any work.
				atualizarTabConfiguracao(db);	
				
			}		

			if (oldVersion < 7) {
				
				atualizarTabConfiguracao(db);		
				
			}		

			if (oldVersion < 8) {
				
				atualizarTabConfiguracao(db);			
				
			}		

			if (oldVersion < 9) {
				
				atualizarTabConfiguracao(db);
				
			}	
			
			if (oldVersion < 10) {
				atualizarTabConfiguracao(db);			
				// Dropping and recreating USUARIO discards every stored user row. The table comes
				// back with the current creation script.
				db.execSQL("DROP TABLE IF EXISTS " + TabUsuario.TBL_USUARIO);
				db.execSQL(TabUsuario.SCRIPT_USUARIO);
				
			}		
			
			if (oldVersion < 11) {
				// The last step rewrites the server connection settings of every row.
				executaMigracaoHostEldoradoQAS(db);
			}

			
		}
		
	}

	
	/***
	 * Altera os dados da tabela CONFIGURACAO_SERVIDOR para apontar o sincronismo para o novo host
	 * 
	 */
	private void executaMigracaoHostEldoradoQAS(SQLiteDatabase db) {
		// Overwrites HOST, UTILIZA_CERTIFICADO, PORTA and SERVICO on all rows. The auxiliary host
		// columns and all other columns keep their values.
		ContentValues valores = new ContentValues();
		valores.put("HOST", "servidor-qa.example");
		valores.put("UTILIZA_CERTIFICADO", "1");
		valores.put("PORTA", "");
		valores.put("SERVICO", "Servidor_Q9_MR");
		
		db.update("CONFIGURACAO_SERVIDOR", valores, null, null);
	}


	private void atualizarTabConfiguracao(SQLiteDatabase db) {
		
		// The guard limits the rebuild to one per instance, so CONFIGURACAO is emptied only once
		// during a multi-step upgrade.
		if (!atualizouTabelaConfiguracao) {	
			db.execSQL("DROP TABLE IF EXISTS CONFIGURACAO");			
			db.execSQL(TabConfiguracao.SCRIPT_CONFIGURACAO);	
			atualizouTabelaConfiguracao = true;
		}				
	}

	
	
	
}
