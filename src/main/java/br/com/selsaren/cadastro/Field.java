/*
 * Holds one form field: an object id fixed at construction and a text value that can change; it is
 * Serializable.
 */
package br.com.selsaren.cadastro;

import java.io.Serializable;

/**
 * Campo de uma ficha do cadastro genérico.
 */
public class Field implements Serializable {

    private final int idObjeto;
    private String valorCampo;

    public Field(int idObjeto) {
        this.idObjeto = idObjeto;
    }

    public int getIdObjeto() {
        return idObjeto;
    }

    public void setValorCampo(String valorCampo) {
        this.valorCampo = valorCampo;
    }
}
