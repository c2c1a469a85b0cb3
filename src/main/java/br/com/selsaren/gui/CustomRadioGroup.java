package br.com.selsaren.gui;

import android.content.Context;
import android.widget.RadioGroup;

/**
 * Grupo de opções de um campo do cadastro genérico.
 */
public class CustomRadioGroup extends RadioGroup {

    public CustomRadioGroup(Context context) {
        super(context);
    }
}
