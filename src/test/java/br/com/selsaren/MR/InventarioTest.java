/*
 * Drives the open-inventories screen end to end. The @Before seeds three inventory documents. Each
 * test then registers inventories and adds materials through the statically imported Dados
 * helpers. It walks the screen's dialogs by checking which message shows and confirming it. Every
 * result lands in the app's SQLite database, so the checks read back through DBInventario,
 * DBMaterialInventario or raw queries.
 */
package br.com.selsaren.MR;

import static br.com.selsaren.MR.Dados.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import br.com.selsaren.MR.database.*;
import br.com.selsaren.MR.gui.*;
import br.com.selsaren.MR.gui.menus.MenuPrincipalMR;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.online.Transmissao;
import br.com.selsaren.util.DataHora;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Register, close and delete an inventory, from the open inventories screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every list row in the window
public class InventarioTest {

    Activity app;

    @Before
    public void inicia() throws Exception {
        // The three documents appear on the lists as "1001 - 5001", "1002 - 5002" and "1003 -
        // 5003", and the tests pick rows by that text.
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
        // Tapping the row's options area registers that document. The success dialog must be
        // dismissed before the registering screen finishes.
        toca(reg, "1002 - 5002", R.id.ll_opcoes);
        mostra(R.string.INVENTARIO_CADASTRADO_SUCESSO);
        ok();
        assertTrue(reg.isFinishing());
        FichaInventario f = new DBInventario().getListInventarioAberto().get(0);
        // collector(3) + id(9) + ddMMyyyy + HHmm
        String chave = Dados.consulta("SELECT CHAVE FROM DB_INVENTARIO");
        // Today's date loses its slashes to match the stored ddMMyyyy part. consulta ends each row
        // with a newline, hence the trailing \n.
        assertTrue(chave, chave.matches("007000000001" + DataHora.getDataAtual().replace("/", "") + "\\d{4}\n"));
        assertEquals(DataHora.getDataAtual() + "\n", Dados.consulta("SELECT DATA_CONTROLE_GRAVA FROM CONFIGURACAO_SERVIDOR"));

        // Materials are given as code,description,count,location. A count of -1 marks an item not
        // yet counted, so this inventory has one of its two items counted.
        materiais(app, f, "100,PARAFUSO,4,A-01", "200,PORCA,-1,A-01");
        // Pausing and resuming makes the list read the database again, so the new counts appear as
        // 1 / 2.
        lista.pause().resume();
        String linhas = ConsultaTest.linhas(lista.get());
        assertTrue(linhas, linhas.startsWith("1002 - 5002\n") && linhas.contains("1\n / \n2"));
        lista.get().findViewById(R.id.btRegistrar).performClick();
        toca(abre(lista.get(), ListaRegistrarInventario.class).get(), "1002 - 5002", R.id.ll_opcoes);
        mostra(R.string.INVENTARIO_JA_EM_ABERTO);
        assertEquals(1, new DBInventario().getAllListInventario().size());
    }

    /** Refused with nothing counted, warned with items pending, confirmed when all are counted. */
    @Test
    public void encerra() throws Exception {
        // Each inventory gets one closing outcome. 1001 has only an uncounted item, 1002 has one
        // of two counted, and 1003 has every item counted.
        materiais(app, registra("1001 - 5001"), "100,PARAFUSO,-1,A-01");
        materiais(app, registra("1002 - 5002"), "100,PARAFUSO,4,A-01", "200,PORCA,-1,A-01");
        FichaInventario contado = registra("1003 - 5003");
        materiais(app, contado, "100,PARAFUSO,4,A-01");
        Activity lista = Robolectric.buildActivity(ListaInventarioAberto.class).setup().get();

        opcao(lista, "1001 - 5001", R.string.ENCERRAR_INVENTARIO);
        mostra(R.string.ERRO_INVENTARIO_SEM_APONT);
        ok();
        opcao(lista, "1002 - 5002", R.string.ENCERRAR_INVENTARIO);
        mostra(R.string.DESEJA_ENCERRAR_INVENTARIO_ITEM_PENTENTE);
        // TRANSMITIR_DADOS is switched on between the warning and its confirmation. Closing
        // therefore goes on to start Transmissao for a result, with request code 4.
        new TabConfiguracao().atualizaTabela(app, "[{\"TRANSMITIR_DADOS\":\"1\"}]");
        ok();
        IntentForResult envio = shadowOf(lista).getNextStartedActivityForResult();
        assertEquals(Transmissao.class.getName(), envio.intent.getComponent().getClassName());
        assertEquals(4, envio.requestCode);

        opcao(lista, "1003 - 5003", R.string.ENCERRAR_INVENTARIO);
        mostra(R.string.DESEJA_ENCERRAR_INVENTARIO);
        // With transmission off, closing instead saves the inventory and reports G_INFO_GRAVACAO.
        new TabConfiguracao().atualizaTabela(app, "[{\"TRANSMITIR_DADOS\":\"0\"}]");
        ok();
        mostra(R.string.G_INFO_GRAVACAO);
        ok();
        String linhas = ConsultaTest.linhas(lista);
        // 5001 stays open because closing it was refused, while 5002 and 5003 were both closed.
        assertTrue(linhas, linhas.contains("5001") && !linhas.contains("5002") && !linhas.contains("5003"));
        FichaInventario f = new DBInventario().getInventarioByID(contado.getId());
        assertEquals("1", f.getStatus());
        assertTrue(f.getDataHoraFina().matches(DataHora.getDataAtual() + " \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void exclui() throws Exception {
        FichaInventario contado = registra("1001 - 5001"), semContagem = registra("1002 - 5002");
        materiais(app, contado, "100,PARAFUSO,4,A-01", "200,PORCA,-1,A-01");
        materiais(app, semContagem, "100,PARAFUSO,-1,A-01");
        Activity lista = Robolectric.buildActivity(ListaInventarioAberto.class).setup().get();

        // The first ok confirms the deletion prompt. 1001 has a counted item, so the deletion is
        // refused.
        opcao(lista, "1001 - 5001", R.string.EXCLUIR_INVENTARIO);
        ok();
        mostra(R.string.ERRO_EXCLUIR_INVENTARIO_ITEM_APONT);
        ok();
        opcao(lista, "1002 - 5002", R.string.EXCLUIR_INVENTARIO);
        ok();
        mostra(R.string.INVENTARIO_EXCLUIDO_SUCESSO);
        ok();
        assertFalse(ConsultaTest.linhas(lista).contains("5002"));
        // Deleting 1002 also removed its material, while 1001 keeps both of its own.
        assertNull(new DBInventario().getInventarioByID(semContagem.getId()));
        assertEquals(0, new DBMaterialInventario().getQtdMateriais(semContagem.getId()));
        assertEquals(2, new DBMaterialInventario().getQtdMateriais(contado.getId()));
    }
}
