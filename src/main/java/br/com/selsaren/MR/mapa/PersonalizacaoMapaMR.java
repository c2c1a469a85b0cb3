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

    public PersonalizacaoMapaMR() {
    }

    /**
     * Um marcador por inventário com coordenadas, título "codiDiv2 - numeDocu".
     */
    @Override
    public ArrayList<Marcador> getMarcadores() throws Exception {
        ArrayList<Marcador> marcadores = new ArrayList<>();
        Cursor cursor = new DBInventario().consultar(DBInventario.FLD_GPS_LATITUDE + " <> ? AND "
                + DBInventario.FLD_GPS_LONGITUDE + " <> ?", new String[]{"", ""});
        if (cursor == null)
            return marcadores;
        try {
            while (cursor.moveToNext()) {
                marcadores.add(new Marcador(
                        String.format("%s - %s", cursor.getString(cursor.getColumnIndex(DBInventario.FLD_CODI_DIV2)),
                                cursor.getString(cursor.getColumnIndex(DBInventario.FLD_NUME_DOCU))),
                        Double.parseDouble(cursor.getString(cursor.getColumnIndex(DBInventario.FLD_GPS_LATITUDE))),
                        Double.parseDouble(cursor.getString(cursor.getColumnIndex(DBInventario.FLD_GPS_LONGITUDE)))));
            }
        } finally {
            cursor.close();
        }
        return marcadores;
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
