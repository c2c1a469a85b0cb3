/*
 * Supplies the MR database definition: name SISMA_MR, schema version 11, and a default or
 * encrypted DDL set chosen by the connection's database type.
 */
package br.com.selsaren.MR.database;

import br.com.selsaren.MR.SismaMR;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDDL;

public class DBSqlDDL_MR extends DBSqlDDL{
	
	public static int getVersaoAtual(){
		return 11;

	}
	
	public DBSqlDDL_MR() {
		super(SismaMR.contexto, "SISMA_MR", getVersaoAtual());
		if (DBConnection.isDatabaseTypeDefault())
			setDBSqlDDLDefault(new DBSqlDDL_MR_Default());
		else
			setDBSqlDDLCrypto(new DBSqlDDL_MR_Crypto());
	}

}
