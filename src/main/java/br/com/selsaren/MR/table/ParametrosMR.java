/*
 * Reads the app's configuration values as typed settings for the login, inactivity logout and
 * password change rules, through one shared instance bound to the app's database connection.
 * Boolean settings are stored as integers, and the password age is worked out from the user's last
 * change date.
 */
package br.com.selsaren.MR.table;

import br.com.selsaren.MR.SismaMR;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDML;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.util.DataHora;

public class ParametrosMR extends Parametros {

    /**
     * Created eagerly when the class loads, so getInstance never returns null, and TabConfiguracao
     * reloads this same object after importing settings.
     */
    private static ParametrosMR instance = new ParametrosMR();

    public ParametrosMR() {
        contexto = SismaMR.contexto;
        conexao = DBConnection.getInstance(new DBSqlDDL_MR());
        sql = new DBSqlDML(conexao);
    }

    public static ParametrosMR getInstance() {
        return instance;
    }

    /**
     * Only the stored value 1 counts as enabled, so 0 or 2 both give false.
     */
    public boolean getUtilizaLogoutInatividade() {
        return (getIntegerConfig("UTILIZA_LOGOUT_INATIVIDADE") == 1);
    }

    public int getTempoInatividade() {
        return getIntegerConfig("PAD_TEMPO_LOGOUT_INATIVIDADE");
    }

    @Override
    public boolean getForcaTrocaSenha() {
        return (getIntegerConfig("FORCA_TROCA_SENHA") == 1);
    }

    @Override
    public int getTempoDiasTrocaSenha() {
        return getIntegerConfig("TEMPO_DIAS_TROCA_SENHA");
    }

    public boolean getHabilitaLogin() {
        return (getIntegerConfig("HABILITA_LOGIN") == 1);
    }

    @Override
    public int getDiasDesdeUltimaTrocaSenha(String codigoUsuario) {

        String dataUltimaTroca = (new TabUsuario()).getDataUltimaTroca(codigoUsuario);

        // A user with no recorded change date gets Integer.MAX_VALUE, larger than any real day
        // count, so a missing date reads as the oldest possible change.
        if (dataUltimaTroca == null || dataUltimaTroca.trim().isEmpty())
            return Integer.MAX_VALUE;

        return DataHora.diferencaEntreDatas(DataHora.getDataAtual(), dataUltimaTroca);
    }
}
