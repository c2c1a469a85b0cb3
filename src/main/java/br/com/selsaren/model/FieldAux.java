/*
 * Wraps one EditText made by criarFieldAux; getValorCampo reads the current text on each call, so
 * it reflects later edits.
 */
package br.com.selsaren.model;

import android.widget.EditText;

/**
 * Campo auxiliar criado por BaseFieldsAux.criarFieldAux.
 */
public class FieldAux {

    private final EditText etCampo;

    public FieldAux(EditText etCampo) {
        this.etCampo = etCampo;
    }

    public EditText getEtCampo() {
        return etCampo;
    }

    public String getValorCampo() {
        return etCampo.getText().toString();
    }
}
