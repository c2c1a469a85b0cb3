/*
 * Printing hook for the module. It reports that neither the form nor the module uses a printer,
 * and a print request only shows a short invalid-form message. It carries a form id and a record
 * id through a Parcel, written and read in the same order.
 */
package br.com.selsaren.MR.cadastro;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.MR.R;
import br.com.selsaren.bluetooth.printerZJ5802.PrinterActivity;
import br.com.selsaren.cadastro.Impressao;
import br.com.selsaren.util.ToastUtil;

public class ImpressaoMR implements Impressao {

  @Override
  public boolean fichaPossuiImpressao() {
    return false;
  }

  @Override
  public void imprimir(PrinterActivity a_imp) {
    // Shows the FICHA_INVALIDA message on the given activity instead of printing.
    ToastUtil.showShortInfo(a_imp, a_imp.getString(R.string.FICHA_INVALIDA));
  }

  @Override
  public boolean moduloUtilizaImpressora() {
    return false;
  }
  private int idFicha;
  private long idRecord;

  public ImpressaoMR()
  {
    // Both ids default to -1 when none are given.
    this(-1, -1);
  }

  public ImpressaoMR(int a_idFicha, long a_idRecord)
  {
    this.idFicha = a_idFicha;
    this.idRecord = a_idRecord;
  }
  
  public int describeContents() {
    return 0;
  }

  /**
   * The int comes before the long here, and readFromParcel must read them in that same order.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(idFicha);
    dest.writeLong(idRecord);
  }
  
  public static final Parcelable.Creator<ImpressaoMR> CREATOR = new Parcelable.Creator<ImpressaoMR>() {
    public ImpressaoMR createFromParcel(Parcel in) {
      return new ImpressaoMR(in);
    }      
    public ImpressaoMR[] newArray(int size) {
        return new ImpressaoMR[size];
    }
  };
  
  public ImpressaoMR(Parcel p)
  {
    readFromParcel(p);
  }
  
  private void readFromParcel(Parcel p)
  {
    // Reads in the order writeToParcel wrote: the int id first, then the long record id.
    this.idFicha   = p.readInt();
    this.idRecord  = p.readLong();
  }
}
