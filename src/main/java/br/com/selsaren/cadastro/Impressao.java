package br.com.selsaren.cadastro;

import android.os.Parcelable;

import br.com.selsaren.bluetooth.printerZJ5802.PrinterActivity;

/**
 * Impressão de uma ficha, entregue à PrinterActivity no extra "IMPRESSAO".
 */
public interface Impressao extends Parcelable {

    boolean fichaPossuiImpressao();

    void imprimir(PrinterActivity a_imp);

    boolean moduloUtilizaImpressora();
}
