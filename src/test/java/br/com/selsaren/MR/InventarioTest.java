package br.com.selsaren.MR;

import static br.com.selsaren.MR.Dados.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.gui.ListaInventarioAberto;
import br.com.selsaren.MR.gui.ListaRegistrarInventario;
import br.com.selsaren.MR.gui.menus.MenuPrincipalMR;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.online.Transmissao;
import br.com.selsaren.util.DataHora;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * J8 register, J11 close and J12 delete an inventory from the open-inventories screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every row of the lists in the window
public class InventarioTest {

    Activity app;

    @Before
    public void inicia() throws Exception {
        app = Dados.inicia(ConsultaTest.doc(1001, 5001, "C1", "D1", "E1"), ConsultaTest.doc(1002, 5002, "C2", "D2", "E2"),
                ConsultaTest.doc(1003, 5003, "C3", "D3", "E3"));
    }

    @Test
    public void registraPeloMenu() throws Exception {
        Activity menu = Robolectric.buildActivity(MenuPrincipalMR.class).setup().get();
        menu.findViewById(R.id.item_ficha1).performClick();
        ActivityController<ListaInventarioAberto> lista = abre(menu, ListaInventarioAberto.class);
        assertEquals(View.VISIBLE, lista.get().findViewById(R.id.listaVazia).getVisibility());

        lista.get().findViewById(R.id.btRegistrar).performClick();
        Activity reg = abre(lista.get(), ListaRegistrarInventario.class).get();
        toca(reg, "1002 - 5002", R.id.ll_opcoes);
        assertTrue(dialogo().contains(app.getString(R.string.INVENTARIO_CADASTRADO_SUCESSO)));
        ok();
        assertTrue(reg.isFinishing());
        FichaInventario f = new DBInventario().getListInventarioAberto().get(0);
        assertTrue(f.getChave(), f.getChave().matches("007000000001" + DataHora.getDataAtual().replace("/", "") + "\\d{4}"));
        assertEquals("1002", f.getCodiDiv2());
        assertEquals(DataHora.getDataAtual(), new DBConfiguracao(new DBSqlDDL_MR()).getConfiguracao().getDataControleGrava());

        materiais(app, f, mate("100", "PARAFUSO", 4, "A-01"), mate("200", "PORCA", -1, "A-01"));
        lista.pause().resume();
        String linhas = ConsultaTest.linhas(lista.get());
        assertTrue(linhas, linhas.contains("1002 - 5002") && linhas.contains("1\n / \n2"));

        lista.get().findViewById(R.id.btRegistrar).performClick();
        toca(abre(lista.get(), ListaRegistrarInventario.class).get(), "1002 - 5002", R.id.ll_opcoes);
        assertTrue(dialogo().contains(app.getString(R.string.INVENTARIO_JA_EM_ABERTO)));
        assertEquals(1, new DBInventario().getAllListInventario().size());
    }

    /** Refused with nothing counted, warned with pending items, confirmed when all are counted. */
    @Test
    public void encerra() throws Exception {
        materiais(app, registra("1001 - 5001"), mate("100", "PARAFUSO", -1, "A-01"));
        FichaInventario pendente = registra("1002 - 5002"), contado = registra("1003 - 5003");
        materiais(app, pendente, mate("100", "PARAFUSO", 4, "A-01"), mate("200", "PORCA", -1, "A-01"));
        materiais(app, contado, mate("100", "PARAFUSO", 4, "A-01"));
        ListaInventarioAberto lista = Robolectric.buildActivity(ListaInventarioAberto.class).setup().get();

        assertEquals(app.getString(R.string.ERRO_INVENTARIO_SEM_APONT), encerrar(lista, "1001 - 5001"));
        ok();
        assertEquals(app.getString(R.string.DESEJA_ENCERRAR_INVENTARIO_ITEM_PENTENTE), encerrar(lista, "1002 - 5002"));
        new TabConfiguracao().atualizaTabela(app, "[{\"TRANSMITIR_DADOS\":\"1\"}]");
        ok();
        ShadowActivity.IntentForResult envio = shadowOf(lista).getNextStartedActivityForResult();
        assertEquals(Transmissao.class.getName(), envio.intent.getComponent().getClassName());
        assertEquals(4, envio.requestCode);

        assertEquals(app.getString(R.string.DESEJA_ENCERRAR_INVENTARIO), encerrar(lista, "1003 - 5003"));
        new TabConfiguracao().atualizaTabela(app, "[{\"TRANSMITIR_DADOS\":\"0\"}]");
        ok();
        assertTrue(dialogo().contains(app.getString(R.string.G_INFO_GRAVACAO)));
        ok();
        String linhas = ConsultaTest.linhas(lista);
        assertTrue(linhas, linhas.contains("1001 - 5001") && !linhas.contains("5002") && !linhas.contains("5003"));
        FichaInventario f = new DBInventario().getInventarioByID(contado.getId());
        assertEquals("1", f.getStatus());
        assertTrue(f.getDataHoraFina(), f.getDataHoraFina().matches(DataHora.getDataAtual() + " \\d\\d:\\d\\d:\\d\\d"));
    }

    /** The message of the dialog that Encerrar opens on the row. */
    static String encerrar(Activity lista, String inventario) {
        toca(lista, inventario, R.id.ll_opcoes);
        escolhe(R.string.ENCERRAR_INVENTARIO);
        return ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void exclui() throws Exception {
        FichaInventario contado = registra("1001 - 5001");
        materiais(app, contado, mate("100", "PARAFUSO", 4, "A-01"), mate("200", "PORCA", -1, "A-01"));
        FichaInventario semContagem = registra("1002 - 5002");
        materiais(app, semContagem, mate("100", "PARAFUSO", -1, "A-01"));
        ListaInventarioAberto lista = Robolectric.buildActivity(ListaInventarioAberto.class).setup().get();

        toca(lista, "1001 - 5001", R.id.ll_opcoes);
        escolhe(R.string.EXCLUIR_INVENTARIO);
        ok();
        assertTrue(dialogo().contains(app.getString(R.string.ERRO_EXCLUIR_INVENTARIO_ITEM_APONT)));
        ok();
        toca(lista, "1002 - 5002", R.id.ll_opcoes);
        escolhe(R.string.EXCLUIR_INVENTARIO);
        ok();
        assertTrue(dialogo().contains(app.getString(R.string.INVENTARIO_EXCLUIDO_SUCESSO)));
        ok();

        assertFalse(ConsultaTest.linhas(lista).contains("1002 - 5002"));
        assertNull(new DBInventario().getInventarioByID(semContagem.getId()));
        assertEquals(0, new DBMaterialInventario().getQtdMateriais(semContagem.getId()));
        assertEquals(2, new DBMaterialInventario().getQtdMateriais(contado.getId()));
    }
}
