/*
 * Supplies the map with one marker per registered inventory that has coordinates, read from the
 * local inventory table. getMarcadores queries four columns, keeps only rows whose latitude and
 * longitude differ from the empty string, and parses them as doubles. The class carries no state,
 * so its Parcelable side writes nothing and recreates a fresh instance.
 */
package br.com.selsaren.MR.mapa;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.gui.mapa.PersonalizacaoMapa;

import java.util.ArrayList;

/**
 * Pontos GPS dos inventários registrados (DB_INVENTARIO com GPS_LATITUDE e GPS_LONGITUDE).
 */
public class PersonalizacaoMapaMR implements PersonalizacaoMapa {

    /**
     * Um marcador por inventário com coordenadas, título "codiDiv2 - numeDocu".
     */
    @Override
    public ArrayList<Marcador> getMarcadores() throws Exception {
        ArrayList<Marcador> marcadores = new ArrayList<>();
        // SQL NULL compared with <> is not true, so rows with NULL coordinates are skipped as well
        // as rows with empty text.
        Cursor cursor = new DBInventario().consultar(DBInventario.DB_INVENTARIO,
                new String[]{DBInventario.FLD_CODI_DIV2, DBInventario.FLD_NUME_DOCU, DBInventario.FLD_GPS_LATITUDE, DBInventario.FLD_GPS_LONGITUDE},
                DBInventario.FLD_GPS_LATITUDE + " <> ? AND " + DBInventario.FLD_GPS_LONGITUDE + " <> ?", new String[]{"", ""},
                null, null, null);
        try {
            // Cursor indexes 0 to 3 follow the projection order above. Non-numeric coordinate text
            // makes parseDouble throw, which ends the whole call.
            while (cursor.moveToNext())
                marcadores.add(new Marcador(cursor.getString(0) + " - " + cursor.getString(1),
                        Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))));
        } finally {
            // Runs even when parsing fails, so the cursor is closed before the exception
            // propagates.
            cursor.close();
        }
        return marcadores;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing to write, because createFromParcel below rebuilds the object without reading
     * anything.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PersonalizacaoMapaMR> CREATOR = new Parcelable.Creator<PersonalizacaoMapaMR>() {
        @Override
        public PersonalizacaoMapaMR createFromParcel(Parcel in) {
            return new PersonalizacaoMapaMR();
        }

        @Override
        public PersonalizacaoMapaMR[] newArray(int size) {
            return new PersonalizacaoMapaMR[size];
        }
    };
}
