/*
 * Launches SismaMR once to create the database, then seeds it directly through SQL. The seed holds
 * a 30-day retention, three closed and sent inventories of different ages with their materials,
 * one linked photo row, and two photo files. It then launches again and checks which rows and
 * files the second launch removed.
 */
package br.com.selsaren.MR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The launch deletes old sent inventories (and their materials) and unlinked photo files. */
@RunWith(RobolectricTestRunner.class)
public class LimpezaTest {

    @Test
    public void inicioEliminaInventariosAntigosEFotosSemLink() throws Exception {
        Robolectric.buildActivity(SismaMR.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("SISMA_MR").getPath(), null, 0);
        db.execSQL("INSERT INTO CONFIGURACAO (NUMERO_DIAS) VALUES (30)");
        // 1: old, nothing waiting (goes); 2: recent (stays); 3: old with a count not sent (stays)
        int[] dias = {40, 10, 40};
        for (int i = 0; i < 3; i++)
            db.execSQL("INSERT INTO DB_INVENTARIO (ID, STATUS, ENVIO, DATAHORA_FINA) VALUES (?, 1, 1, ?)",
                    new Object[]{i + 1, new SimpleDateFormat("dd/MM/yyyy", Locale.US)
                            .format(new Date(System.currentTimeMillis() - dias[i] * 86400000L)) + " 10:00:00"});
        // Inventory 1's only unsent row is the uncounted one (-1), and inventory 1 still goes.
        // Inventory 3's row has a count of 5 with ENVIO 0, which keeps it.
        db.execSQL("INSERT INTO DB_MATERIAL_INVENTARIO (ID_INVENTARIO, QTD_AFERIDA, ENVIO) "
                + "VALUES (1, 5, 1), (1, -1, 0), (2, 5, 1), (3, 5, 0)");
        db.execSQL("INSERT INTO DB_FOTO (ARQUIVO) VALUES ('ligada.jpg')");
        File fotos = new File(app.getFilesDir(), "fotos");
        fotos.mkdirs();
        File solta = new File(fotos, "solta.jpg"), ligada = new File(fotos, "ligada.jpg");
        solta.createNewFile();
        ligada.createNewFile();

        Robolectric.buildActivity(SismaMR.class).setup();

        // group_concat over an ID-ordered subquery gives one comparable string, "2,3". It is
        // checked for both inventories and materials.
        assertEquals("2,3", DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(ID) FROM (SELECT ID FROM DB_INVENTARIO ORDER BY ID)", null));
        assertEquals("2,3", DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(ID_INVENTARIO) FROM (SELECT * FROM DB_MATERIAL_INVENTARIO ORDER BY ID)", null));
        db.close();
        assertFalse(solta.exists());
        assertTrue(ligada.exists());
    }
}
