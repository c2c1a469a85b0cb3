/*
 * Builds the version string from the shared version number and this module's number, and fills the
 * placeholders of the version label resource.
 */
package br.com.selsaren.MR;

import android.content.Context;

import br.com.selsaren.MR.database.DBSqlDDL_MR;

public class Versao {

	private static final String VERSAO = "026";

	public static String getVersao() {
		// With VERSAO_SELSAREN "130", VERSAO "026" and the flag returning true, this gives
		// "ANDMR-130.026.2".
		return "ANDMR-"+br.com.selsaren.Versao.VERSAO_SELSAREN +"."+VERSAO + (isAppCompiladoFlavorForNovoCertificado() ? ".2" : "");
	}

	public static boolean isAppCompiladoFlavorForNovoCertificado() {
		return true;
	}

	public static String getLabelVersao(Context ctx) {
		// The text of the G_VERSAO_INFO resource is replaced by getVersao(), then @DB@, @build@
		// and @ID_CLIENTE@ are filled with the database version, FLAVOR_SIGLA and the client id
		// resource.
		return ctx.getString(R.string.G_VERSAO).replace(ctx.getString(R.string.G_VERSAO_INFO), getVersao())
				.replace("@DB@", String.valueOf(DBSqlDDL_MR.getDataBaseVersion()))
				.replace("@build@", BuildConfig.FLAVOR_SIGLA)
				.replace("@ID_CLIENTE@", ctx.getString(R.string.FLAVOR_CONFIG_ID_CLIENTE_WS));
	}
}
