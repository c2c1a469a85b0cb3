/*
 * Builds a version-1 SISMA_MR database by hand before the app opens it, then launches the main
 * screen so the app's database helper upgrades it. The file is then reopened read-only to check
 * that the version is now 11, that the old server row kept its collector while its host was
 * replaced and its new columns were filled, and that the upgrade set the preference that forces a
 * sync. Finally a tap on Entrar must start Sincronismo instead of logging in.
 */
package br.com.selsaren.MR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.MR.table.TabEmpresa;
import br.com.selsaren.MR.table.TabInventario;
import br.com.selsaren.MR.table.TabUsuario;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.online.Sincronismo;
import br.com.selsaren.table.TabConfigCampo;
import br.com.selsaren.table.TabConfigIMEI;
import br.com.selsaren.table.TabConfigTela;
import br.com.selsaren.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A version-1 SISMA_MR is upgraded to 11 at launch and Entrar then goes to sync. */
@RunWith(RobolectricTestRunner.class)
public class AtualizacaoBancoTest {

    @Test
    public void bancoVersao1AtualizaEObrigaSincronismo() {
        Application app = RuntimeEnvironment.getApplication();
        File arquivo = app.getDatabasePath("SISMA_MR");
        // The database must sit at the app's own database path, so its directory is created before
        // the file is opened.
        arquivo.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(arquivo, null);
        // without the columns that onUpgrade adds
        db.execSQL("CREATE TABLE CONFIGURACAO_SERVIDOR (TIPO INTEGER(1), IMEI VARCHAR2(25), COLETOR INTEGER(5), "
                + "HOST VARCHAR2(40), PORTA INTEGER(10), SERVICO VARCHAR2(40), ABREOS VARCHAR2(1), "
                + "OSINICIAL VARCHAR2(10), OSFINAL VARCHAR2(10), CODIMOPR INTEGER(5), PROXIMAOS VARCHAR2(10), "
                + "FILIAL VARCHAR2(5), ESTOQUE VARCHAR2(5), DATA_CONTROLE_GRAVA VARCHAR2(10), "
                + "HORA_CONTROLE_GRAVA VARCHAR2(10), DATA_CONTROLE_SINCRONISMO VARCHAR2(10), "
                + "UTILIZA_SERVICO_AUX INTEGER(1), HOST_AUX VARCHAR2(40), PORTA_AUX INTEGER(10), "
                + "SERVICO_AUX VARCHAR2(40), UTILIZA_FICHA_APROVACAO_MN INTEGER(1))");
        // The other tables come from the app's current create scripts, leaving the hand-written
        // server table as the old schema under test.
        for (String script : new String[]{TabConfigIMEI.SCRIPT_CONFIGURACAO_IMEI, TabConfiguracao.SCRIPT_CONFIGURACAO,
                TabEmpresa.SCRIPT_EMPRESA, TabUsuario.SCRIPT_USUARIO, TabConfigTela.SCRIPT_CONFIGTELA,
                TabConfigCampo.SCRIPT_CONFIGCAMPO, TabInventario.SCRIPT_INVENTARIO, DBFoto.SCRIPT_DB_FOTO,
                DBInventario.SCRIPT_DB_INVENTARIO, DBMaterialInventario.SCRIPT_DB_MATERIAL_INVENTARIO})
            db.execSQL(script);
        db.execSQL("INSERT INTO CONFIGURACAO_SERVIDOR (COLETOR, HOST, PORTA, SERVICO) VALUES (7, 'antigo', 80, 'ws')");
        // Marking the file as version 1 makes the helper run its upgrade on the next open; closing
        // the file releases it before the app opens it.
        db.setVersion(1);
        db.close();

        // Setting up SismaMR opens the database and so triggers the upgrade.
        SismaMR tela = Robolectric.buildActivity(SismaMR.class).setup().get();

        db = SQLiteDatabase.openDatabase(arquivo.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(11, db.getVersion());
        try (Cursor c = db.rawQuery("SELECT COLETOR, HOST, HASH_ID, UTILIZA_CERTIFICADO_AUX, VERSAO_APP_WS "
                + "FROM CONFIGURACAO_SERVIDOR", null)) {
            assertTrue(c.moveToFirst());
            // The collector 7 survives the upgrade, the host no longer holds the old value, and
            // HASH_ID is filled in.
            assertEquals("7", c.getString(0));
            assertEquals("servidor-qa.example", c.getString(1));
            assertNotNull(c.getString(2));
        }
        db.close();
        assertTrue(new AppPreferences(app).isForcarExecucaoSincronismo());

        // Activities started during launch are cleared, so the next one recorded is the one that
        // Entrar starts.
        shadowOf(tela).clearNextStartedActivities();
        tela.findViewById(R.id.btEntrar).performClick();
        assertEquals(Sincronismo.class.getName(),
                shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }
}
