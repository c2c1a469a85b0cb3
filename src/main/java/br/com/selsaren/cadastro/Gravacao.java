package br.com.selsaren.cadastro;

import android.os.Parcelable;

/**
 * Gravação de uma ficha do cadastro genérico.
 */
public interface Gravacao extends Parcelable {

    long getLastIDRecordInserted();
}
