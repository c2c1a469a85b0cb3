// Stand-in for the map renderer (no map library in this build): the markers of the
// PersonalizacaoMapa are listed as text, one line per marker (title and coordinates).
package br.com.selsaren.gui.mapa;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.R;

import java.util.ArrayList;

/**
 * Mapa dos apontamentos GPS do módulo (extra "PERSONALIZACAO_MAPA").
 */
public class TelaMapa extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.G_GPS_APONTAMENTOS);

        LinearLayout lista = new LinearLayout(this);
        lista.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(lista);
        setContentView(scroll);

        try {
            PersonalizacaoMapa personalizacao = getIntent().getParcelableExtra("PERSONALIZACAO_MAPA");
            ArrayList<PersonalizacaoMapa.Marcador> marcadores = personalizacao.getMarcadores();
            if (marcadores.isEmpty())
                addLinha(lista, getString(R.string.MAPA_SEM_APONTAMENTOS));
            for (PersonalizacaoMapa.Marcador m : marcadores)
                addLinha(lista, String.format("%s\n%s, %s", m.titulo, m.latitude, m.longitude));
        } catch (Exception e) {
            addLinha(lista, getString(R.string.G_E000) + ": " + e.getMessage());
        }
    }

    private void addLinha(LinearLayout lista, String texto) {
        TextView tv = new TextView(this);
        tv.setPadding(24, 16, 24, 16);
        tv.setText(texto);
        lista.addView(tv);
    }
}
