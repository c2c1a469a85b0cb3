/*
 * Launches SismaMR under Robolectric, then opens the database file the launch left behind to check
 * its schema version and table names. Last, it reads the window's text to check that the launcher
 * shows both the version label and the app title.
 */
package br.com.selsaren.MR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** The launch creates SISMA_MR (version 11, every table) and shows the version label. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void abreCriandoBancoEMostraVersao() {
        Activity tela = Robolectric.buildActivity(SismaMR.class).setup().get();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(tela.getDatabasePath("SISMA_MR").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        HashSet<String> tabelas = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) tabelas.add(c.getString(0));
        }
        assertEquals(11, db.getVersion());
        db.close();
        // containsAll allows tables beyond the listed eleven, such as those that Android or SQLite
        // add on their own. The set itself is the failure message, so the report shows which names
        // were actually present.
        assertTrue(tabelas.toString(), tabelas.containsAll(Arrays.asList("CONFIGURACAO_IMEI", "CONFIGURACAO",
                "EMPRESA", "USUARIO", "CONFIGTELA", "CONFIGCAMPO", "TBL_INVENTARIO", "CONFIGURACAO_SERVIDOR",
                "DB_FOTO", "DB_INVENTARIO", "DB_MATERIAL_INVENTARIO")));

        String textos = Tela.textos(tela.getWindow().getDecorView());
        assertTrue(textos, textos.contains(Versao.getLabelVersao(tela)));
        assertTrue(textos, textos.contains(tela.getString(R.string.app_titulo)));
    }
}
