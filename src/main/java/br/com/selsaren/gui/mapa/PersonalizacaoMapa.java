package br.com.selsaren.gui.mapa;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Pontos que o módulo exibe na TelaMapa (extra "PERSONALIZACAO_MAPA").
 */
public interface PersonalizacaoMapa extends Parcelable {

    ArrayList<Marcador> getMarcadores() throws Exception;

    /** Um ponto do mapa: título e coordenadas. */
    class Marcador {
        public final String titulo;
        public final double latitude, longitude;

        public Marcador(String titulo, double latitude, double longitude) {
            this.titulo = titulo;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
