/*
 * Saves a new inventory header to the local database while a wait dialog is shown. gravarDados
 * first rejects an inventory that is already open for the same division code and document number.
 * It then inserts the row that DBInventario builds from the inventory and the GPS location, and
 * updates the stored last-write date and time. The Gravacao overload for FieldsFicha does nothing,
 * and the last-ID method returns 0.
 */
package br.com.selsaren.MR.cadastro;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.model.Inventario;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.Gravacao;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.gui.dialogs.DialogWait;

public class GravacaoInventario implements Gravacao {

    private Context ctx;
    /**
     * Holds the id returned by the last insert; the check in gravarDados reads -1 as a failed
     * insert.
     */
    private long numeDocu = -1;

    public GravacaoInventario(Context ctx) {
        this.ctx = ctx;
    }

    public void gravarDados(Inventario inventario, Location a_gps) throws Exception {
        DialogWait dw = new DialogWait(this.ctx, R.string.G_INFO_PROCESSANDO, R.string.G_INFO_GRAVANDO_DADOS);
        dw.show();

        try {
            DBInventario dbInventario = new DBInventario();

            // The duplicate check runs before anything is written, so a rejected inventory leaves
            // the database as it was.
            boolean isInventarioEmAberto = dbInventario.isInventarioEmAberto(inventario.getCodiDiv2(), inventario.getNumeDocu());
            if (isInventarioEmAberto) {
                throw new Exception(ctx.getString(R.string.INVENTARIO_JA_EM_ABERTO));
            }

            // a_gps is passed on to getContentValues, so the location goes into the row that is
            // built.
            this.numeDocu = dbInventario.inserir(dbInventario.getContentValues(this.ctx, inventario, a_gps));

            if (this.numeDocu==-1) {
                throw new Exception(this.ctx.getString(R.string.G_E017));
            }

            // Reached only after a successful insert, so the write timestamp changes only when a
            // row was added.
            new DBConfiguracao(new DBSqlDDL_MR()).atualizarDataHoraGravacao(this.ctx);
        } finally {
            dw.dismiss();
        }
    }

    public void gravarDados(FieldsFicha a_ficha, Location a_gps) throws Exception {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public long getLastIDRecordInserted() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Nothing is written or read, so an instance built from a Parcel has a null ctx.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                @Override
                public GravacaoInventario createFromParcel(Parcel in) {
                    return new GravacaoInventario(in);
                }

                @Override
                public GravacaoInventario[] newArray(int size) {
                    return new GravacaoInventario[size];
                }
            };

    private GravacaoInventario(Parcel parcel) {
        readFromParcel(parcel);
    }

    private void readFromParcel(Parcel read) {
    }
}
