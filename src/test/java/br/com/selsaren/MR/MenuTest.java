/*
 * Opens MenuPrincipalMR from the launcher's Entrar with login off. The first test follows the grid
 * and the map item as EXIBIR_BT_MAPA changes, then empties the inventory tables through the
 * drawer. The second stores a server app version and an inactivity limit, then drives
 * Robolectric's clock to check the version notice and the session timeout.
 */
package br.com.selsaren.MR;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;

import br.com.selsaren.MR.configuracao.ConfPersonalizadaMR;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.gui.ListaInventarioAberto;
import br.com.selsaren.MR.gui.consulta.ConsultaInventario;
import br.com.selsaren.MR.gui.menus.MenuPrincipalMR;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.database.DBConfiguracao;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The menu that Entrar opens (login off): header, grid, drawer, inactivity, version notice. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void itemMapaSegueConfigEExcluirDadosEsvaziaTabelas() throws Exception {
        Activity app = Dados.inicia(ConsultaTest.doc(1001, 5001, "C1", "D1", "E1"));
        // One inventory with one uncounted material, so the drawer's data deletion has rows to
        // remove.
        Dados.materiais(app, Dados.registra("1001 - 5001"), "M1,Parafuso,-1,L1");
        app.findViewById(R.id.btEntrar).performClick();
        ActivityController<MenuPrincipalMR> c = Dados.abre(app, MenuPrincipalMR.class);
        MenuPrincipalMR menu = c.get();
        String textos = Tela.textos(menu.getWindow().getDecorView());
        assertTrue(textos, textos.contains(Versao.getLabelVersao(menu)) && textos.contains("Coletor: 7"));
        GridView grade = menu.findViewById(R.id.gv);
        assertEquals(2, grade.getAdapter().getCount());
        assertEquals(View.GONE, menu.findViewById(R.id.item_mapa).getVisibility());

        // The setting is read again on resume, so the grid grows from two items to three and the
        // map item becomes visible.
        new TabConfiguracao().atualizaTabela(app, "[{\"EXIBIR_BT_MAPA\":\"1\"}]");
        c.pause().resume();
        assertEquals(3, grade.getAdapter().getCount());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.item_mapa).getVisibility());

        grade.performItemClick(null, 0, 0); // Ficha de inventário, with its analytics event
        Dados.abre(menu, ListaInventarioAberto.class);

        Menu gaveta = ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu();
        // The drawer item is found by its title rather than an id, and triggered through
        // performIdentifierAction as a tap would.
        for (int i = 0; i < gaveta.size(); i++)
            if (gaveta.getItem(i).getTitle().equals(menu.getString(R.string.MENU_EXCLUIR_DADOS)))
                gaveta.performIdentifierAction(gaveta.getItem(i).getItemId(), 0);
        Dados.mostra(R.string.RESET_CONFIRMA);
        Dados.ok();
        // Confirming RESET_CONFIRMA leaves both inventory tables with no rows, counted with no
        // filter.
        assertEquals(0, new DBInventario().getQtdReg(null, null));
        assertEquals(0, new DBMaterialInventario().getQtdReg(null, null));
    }

    @Test
    public void versaoNovaAvisaEInatividadeEncerraSessao() throws Exception {
        Activity app = Dados.inicia();
        new TabConfiguracao().atualizaTabela(app, "[{\"UTILIZA_LOGOUT_INATIVIDADE\":\"1\","
                + "\"PAD_TEMPO_LOGOUT_INATIVIDADE\":\"10\",\"DIR_DOWNLOAD_APP_FROM_FILE_INI\":\"http://apps/mr\"}]");
        ContentValues versao = new ContentValues();
        versao.put("VERSAO_APP_WS", "ANDMR-130.027.2");
        // This is stored as the server's app version, and the menu names it in the NOVA_VERSAO
        // notice when it opens.
        new DBConfiguracao(new DBSqlDDL_MR()).atualizar(versao);

        app.findViewById(R.id.btEntrar).performClick();
        ActivityController<MenuPrincipalMR> c = Dados.abre(app, MenuPrincipalMR.class);
        MenuPrincipalMR menu = c.get();
        String aviso = Dados.dialogo();
        assertTrue(aviso, aviso.contains(menu.getString(R.string.NOVA_VERSAO, "ANDMR-130.027.2",
                new ConfPersonalizadaMR().getDirDownloadApp())));
        Dados.ok();

        // Nine minutes stays under the ten-minute limit, so opening the consultation still works.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(9));
        menu.findViewById(R.id.item_consulta).performClick();
        Dados.abre(menu, ConsultaInventario.class);
        c.pause().stop(); // eleven minutes in the screen it opened: coming back counts as an action
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        c.restart().resume();
        menu.findViewById(R.id.item_consulta).performClick();
        Dados.abre(menu, ConsultaInventario.class);
        // Eleven idle minutes inside the menu itself exceed the limit. The next tap starts
        // nothing, finishes the menu and shows SESSAO_EXPIRADA.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        menu.findViewById(R.id.item_consulta).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.isFinishing());
        assertEquals(menu.getString(R.string.SESSAO_EXPIRADA), ShadowToast.getTextOfLatestToast());
    }
}
