/*
 * Seeds one inventory document, turns on the map button through TabConfiguracao, and gives
 * Robolectric's location service a last known GPS fix. Only then does it register the inventory.
 * It opens the map from the menu and reads the screen's text for the marker's title and
 * coordinates.
 */
package br.com.selsaren.MR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import br.com.selsaren.MR.gui.menus.MenuPrincipalMR;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.gui.mapa.TelaMapa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An inventory recorded where the device knows its position is a marker on the map that the
 * menu's GPS apontamentos opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MapaTest {

    @Test
    public void inventarioRegistradoComLocalizacaoViraMarcador() throws Exception {
        Activity app = Dados.inicia(ConsultaTest.doc(1001, 5001, "C1", "D1", "E1"));
        new TabConfiguracao().atualizaTabela(app, "[{\"EXIBIR_BT_MAPA\":\"1\"}]");
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(-23.5);
        local.setLongitude(-46.25);
        // The fix is in place before registra runs, so the registration can record it with the
        // inventory.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, local);
        Dados.registra("1001 - 5001");

        Activity menu = Robolectric.buildActivity(MenuPrincipalMR.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.item_mapa).getVisibility());
        menu.findViewById(R.id.item_mapa).performClick();
        String mapa = Tela.textos(Dados.abre(menu, TelaMapa.class).get().getWindow().getDecorView());
        // The marker text is the row label, a line break, then latitude and longitude joined by a
        // comma and a space.
        assertTrue(mapa, mapa.contains("1001 - 5001\n-23.5, -46.25"));
    }
}
