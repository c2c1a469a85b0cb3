package br.com.selsaren.online;

import br.com.selsaren.database.DBTab.RegistroTransmissao;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Registros de uma ficha a transmitir: o codigo da tabela, o ID da linha e os campos na ordem
 * em que o servidor os le.
 */
public class EstruturaFichaTransmissao {

    private final ArrayList<RegistroTransmissao> registros = new ArrayList<>();

    public void addRegistro(String tabela, String idRegistro, Vector<Object> campos) {
        registros.add(new RegistroTransmissao(tabela, idRegistro, campos));
    }

    public ArrayList<RegistroTransmissao> getRegistros() {
        return registros;
    }
}
