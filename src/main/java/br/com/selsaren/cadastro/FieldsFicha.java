package br.com.selsaren.cadastro;

import java.util.ArrayList;

/**
 * Campos de uma ficha do cadastro genérico, por tela.
 */
public abstract class FieldsFicha {

    public abstract ArrayList<Field> getFieldsTela(int tela);
}
