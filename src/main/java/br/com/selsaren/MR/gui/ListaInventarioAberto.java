/*
 * Lists the inventories still open and lets the user act on each one. The activity reads the open
 * records from DBInventario into a RecyclerView, and the inner holder binds each row, reading the
 * counts from getQtdMateriais and getQtdMateriaisApontados for that inventory. Those counts choose
 * the row's menu and decide whether the inventory may be closed or deleted. A row can fetch its
 * materials from a web service and save them locally, open the material screen, close or delete
 * the inventory, or start a transmission of pending data. Deletion and material sync reload the
 * list from their success dialogs. The transmission screen reloads it when it returns with request
 * code 4.
 */
package br.com.selsaren.MR.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.cadastro.GravacaoMaterialInventario;
import br.com.selsaren.MR.cadastro.PersonalizacaoTelaCamposMR;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.databinding.ItemInventarioAbertoBinding;
import br.com.selsaren.MR.databinding.ListaInventarioAbertoBinding;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.MaterialInventario;
import br.com.selsaren.MR.online.ConfiguracaoOnlineMR;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.gui.dialogs.DialogWait;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.online.FichaTransmissao;
import br.com.selsaren.online.Transmissao;
import br.com.selsaren.online.WebService;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.Global;
import br.com.selsaren.util.ToastUtil;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Vector;

public class ListaInventarioAberto extends BaseFieldsAux {

    /**
     * Replaced by a new adapter on every atualizarLista call rather than updated in place, so it
     * always wraps the list that call just read.
     */
    ConsultaSoliAdapter adapter;
    ListaInventarioAbertoBinding viewBind;
    /**
     * Replaced by each atualizarLista; the database call may yield null, which both the emptiness
     * check and the adapter's getItemCount accept.
     */
    ArrayList<FichaInventario> listaFichaInventario = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
        viewBind = ListaInventarioAbertoBinding.inflate(getLayoutInflater());
        setContentView(viewBind.getRoot());
        EdgeToEdgeUtil.applyEdgeToEdge(viewBind.rootContainer, viewBind.contentContainer);

        // A failure while setting up the screen closes the activity through erroFecharActivity
        // with the exception message. The same reload failing later in onResume only reports the
        // error and keeps the screen open.
        try {
            configTela();
        } catch (Exception e) {
            erroFecharActivity(e.getMessage());
        }
    }


    private void configTela() {
        setActionBar(getString(R.string.INVENTARIO), getString(R.string.INVENTARIOS_ABERTOS));
        // The register button opens ListaRegistrarInventario with plain startActivity; an
        // inventory created there shows up through the reload in onResume when the user comes
        // back.
        viewBind.btRegistrar.setOnClickListener(view -> abrirTelaRegistroInventario());
        // Loads once here; onResume runs right after onCreate and loads again, so on first start
        // the query runs twice.
        atualizarLista();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            atualizarLista();
        } catch (Exception e) {
            erro(e.getMessage());
        }
    }

    /**
     * Carrega os dados das tabelas e atualiza as listas
     */
    public void atualizarLista() {
        // Each call queries the open inventories afresh; nothing is kept from the previous call.
        listaFichaInventario = new DBInventario().getListInventarioAberto();

        // Null and empty are treated alike: with zero open inventories the RecyclerView is hidden
        // and the listaVazia view is shown instead.
        boolean vazia = listaFichaInventario == null || listaFichaInventario.size() == 0;

        viewBind.recyclerView.setVisibility(vazia ? View.GONE : View.VISIBLE);
        viewBind.listaVazia.setVisibility(vazia ? View.VISIBLE : View.GONE);

        // A new adapter and layout manager are set on every reload instead of notifying the old
        // adapter of changes.
        adapter = new ConsultaSoliAdapter(this, listaFichaInventario);
        viewBind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBind.recyclerView.setHasFixedSize(true);
        viewBind.recyclerView.setAdapter(adapter);
    }

    private void abrirTelaRegistroInventario() {
        startActivity(new Intent(getContext(), ListaRegistrarInventario.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 is the one envioDados passes when it opens Transmissao; the list reloads
        // whatever resultCode comes back, and any other code goes to the base class.
        if (requestCode == 4) {
            atualizarLista();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity and sets no result.
        finish();
    }

    /**
     * Left empty: this screen has no save action for the base class's save hooks.
     */
    @Override
    protected void tratamentoBtGravar() {
    }

    @Override
    protected void tratamentoBtGravarFicha() {
    }

    /**
     * ################################################################################################
     * ###############                                                                 ################
     * ###############                     ADAPTER PARA LISTAR CAMPOS                  ################
     * ###############                                                                 ################
     * ################################################################################################
     */
    private class ConsultaSoliAdapter extends RecyclerView.Adapter<ViewHolderConsultaSoli> {

        Context ctx;

        ArrayList<FichaInventario> listaInve;

        /**
         * Keeps the reference to the activity's list rather than a copy, so the adapter shows
         * exactly what atualizarLista read.
         */
        private ConsultaSoliAdapter(Context ctx, ArrayList<FichaInventario> listaInve) {
            this.ctx = ctx;
            this.listaInve = listaInve;
        }

        @Override
        public ViewHolderConsultaSoli onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view itself; parent is
            // passed only so the row's layout params are resolved.
            return new ViewHolderConsultaSoli(ctx, ItemInventarioAbertoBinding.inflate(LayoutInflater.from(ctx), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolderConsultaSoli holder, int position) {
            // position indexes listaInve directly; getItemCount keeps it in range and reports 0
            // rows for a null list, so this is never reached then.
            holder.onBind(listaInve.get(position));
        }

        @Override
        public int getItemCount() {
            return listaInve == null ? 0 : listaInve.size();
        }

    }

    /**
     * ################################################################################################
     * ###############                                                                 ################
     * ###############                           HolderItemLista                       ################
     * ###############                                                                 ################
     * ############################################################################################
     */
    private class ViewHolderConsultaSoli extends RecyclerView.ViewHolder {

        Context ctx;
        ItemInventarioAbertoBinding viewBind;
        /**
         * Each holder creates its own database helpers once and reuses them for every inventory it
         * is bound to.
         */
        DBInventario dbInventario;
        DBMaterialInventario dbMate;
        /**
         * Counts from this holder's latest onBind; the menu click, the close check and the delete
         * check all read these fields, so they match the inventory the row last showed.
         */
        int qtdMate;
        int qtdMateApont;


        private ViewHolderConsultaSoli(Context ctx, ItemInventarioAbertoBinding binding) {
            super(binding.getRoot());
            this.ctx = ctx;
            this.viewBind = binding;
            dbInventario = new DBInventario();
            dbMate = new DBMaterialInventario();
        }

        private void onBind(FichaInventario ficha) {
            try {
                // Both counts are read from the database on every bind, before any view is filled.
                // If either query or a later setter throws, the remaining views keep what the
                // recycled row showed before, and a toast reports the message.
                qtdMate = dbMate.getQtdMateriais(ficha.getId());
                qtdMateApont = dbMate.getQtdMateriaisApontados(ficha.getId());

                // The header joins division code and document number, e.g. "01" and "123" give "01
                // - 123".
                viewBind.tvCabecalho.setText(String.format("%s - %s", ficha.getCodiDiv2(), ficha.getNumeDocu()));
                viewBind.tvDocApp.setText(ficha.getId());
                viewBind.tvCentro.setText(ficha.getCentro());
                viewBind.tvDeposito.setText(ficha.getDeposito());
                viewBind.tvRegistro.setText(ficha.getDataHoraInic());
                viewBind.tvPrevisao.setText(ficha.getDataHoraPrev());
                viewBind.tvDocExt.setText(ficha.getNumeDocuExt());
                viewBind.tvRefe.setText(ficha.getReferenciaInv());
                viewBind.tvInve.setText(ficha.getNumeroInv());
                // Recorded and total counts are shown side by side, e.g. 3 and 5 when
                // getQtdMateriaisApontados returns 3 of 5 materials.
                viewBind.tvQtdinfo.setText(String.valueOf(qtdMateApont));
                viewBind.tvQtdTotal.setText(String.valueOf(qtdMate));

                // Rows with materials get the general options icon and text, the others the sync
                // ones (a recycled row may have shown either). The click below also
                // uses qtdMate to pick the full menu or the sync/delete menu.
                if (qtdMate > 0) {
                    viewBind.ivOpcoes.setImageResource(R.drawable.info_list);
                    viewBind.tvOpcoes.setText(getString(R.string.G_OPCOES));
                } else {
                    viewBind.ivOpcoes.setImageResource(R.drawable.bt_informacao);
                    viewBind.tvOpcoes.setText(getString(R.string.SINCRONIZAR_MATERIAIS));
                }

                // A new listener replaces the old one on each bind, so a recycled row never acts
                // on the inventory it showed earlier.
                viewBind.llOpcoes.setOnClickListener(view -> {
                    if (qtdMate > 0)
                        exibirOpcoes(ficha);
                    else
                        exibirOpcoesSemSincronismo(ficha);
                });

            } catch (Exception e) {
                ToastUtil.showErro(ctx, e.getMessage());
            }

        }

        /****************************************************************************
         *                      Menu Opções - Sem Sincronismo                       *
         ****************************************************************************/

        private void exibirOpcoesSemSincronismo(FichaInventario ficha) {
            // The labels double as keys: the tapped index is mapped back to its label and compared
            // with these strings, so the list order only sets display order.
            ArrayList<String> liOpcoes = new ArrayList<>();
            final String OC_SINCRONIZAR = ctx.getString(R.string.SINCRONIZAR_MATERIAIS);
            final String OC_EXCLUIR = ctx.getString(R.string.EXCLUIR_INVENTARIO);
            liOpcoes.add(OC_SINCRONIZAR);
            liOpcoes.add(OC_EXCLUIR);

            AlertDialog.Builder opcoes = new AlertDialog.Builder(ctx, R.style.AppTheme_AlertDialog)
                    .setIcon(R.drawable.bt_informacao)
                    .setCancelable(true)
                    .setTitle(ctx.getString(R.string.G_OPCOES))
                    .setItems(liOpcoes.toArray(new String[0]), (dialogInterface, opcao) -> {
                        dialogInterface.dismiss();
                        String itemSelect = liOpcoes.get(opcao);

                        // Sync fetches this inventory's materials from the web service. Delete
                        // only asks for confirmation here, and excluirRegistros runs from the
                        // confirmation dialog's listener.
                        if (itemSelect.equals(OC_SINCRONIZAR))
                            consomeWS(ctx, ficha);
                        else if (itemSelect.equals(OC_EXCLUIR))
                            new DialogAlerta(ctx, ctx.getString(R.string.G_A000), getString(R.string.DESEJAR_EXCLUIR_INVENTARIO), view -> excluirRegistros(ficha), null);
                    });
            opcoes.create();
            opcoes.show();
        }

        /****************************************************************************
         *                              Menu Opções                                 *
         ****************************************************************************/

        private void exibirOpcoes(FichaInventario ficha) {
            // Four options for an inventory that already has materials. As in the sync menu, the
            // choice is resolved by comparing labels, so each branch is reachable only while the
            // four resource strings differ.
            ArrayList<String> liOpcoes = new ArrayList<>();
            final String OC_IDENTIFICAR = ctx.getString(R.string.IDENTIFICAR_MATERIAIS);
            final String OC_EXCLUIR = ctx.getString(R.string.EXCLUIR_INVENTARIO);
            final String OC_ENCERRAR = ctx.getString(R.string.ENCERRAR_INVENTARIO);
            final String OC_ENVIAR = ctx.getString(R.string.ENVIAR_DADOS);
            liOpcoes.add(OC_IDENTIFICAR);
            liOpcoes.add(OC_EXCLUIR);
            liOpcoes.add(OC_ENCERRAR);
            liOpcoes.add(OC_ENVIAR);

            AlertDialog.Builder opcoes = new AlertDialog.Builder(ctx, R.style.AppTheme_AlertDialog)
                    .setIcon(R.drawable.bt_informacao)
                    .setCancelable(true)
                    .setTitle(ctx.getString(R.string.G_OPCOES))
                    .setItems(liOpcoes.toArray(new String[0]), (dialogInterface, opcao) -> {
                        dialogInterface.dismiss();
                        String itemSelect = liOpcoes.get(opcao);

                        // Only the send option ignores the chosen inventory: envioDados sends
                        // whatever configuraPendenciaEnvio reports as pending.
                        if (itemSelect.equals(OC_IDENTIFICAR))
                            abrirTelaApontarMate(ficha);
                        else if (itemSelect.equals(OC_EXCLUIR))
                            new DialogAlerta(ctx, ctx.getString(R.string.G_A000), getString(R.string.DESEJAR_EXCLUIR_INVENTARIO), view -> excluirRegistros(ficha), null);
                        else if (itemSelect.equals(OC_ENCERRAR))
                            opcaoFinalizar(ficha);
                        else if (itemSelect.equals(OC_ENVIAR))
                            envioDados();
                    });
            opcoes.create();
            opcoes.show();
        }

        private void opcaoFinalizar(FichaInventario ficha) {

            int msg;

            // Three cases, traced with 5 materials: 0 recorded shows an error and stops; 3
            // recorded asks to close with items still pending; 5 recorded asks the plain close
            // question.
            if (qtdMateApont <= 0) {
                new DialogAlerta(ctx, ctx.getString(R.string.G_A000), getString(R.string.ERRO_INVENTARIO_SEM_APONT), null);
                return;
            } else if (qtdMateApont < qtdMate)
                msg = R.string.DESEJA_ENCERRAR_INVENTARIO_ITEM_PENTENTE;
            else
                msg = R.string.DESEJA_ENCERRAR_INVENTARIO;

            // finalizarInventario(ficha) only builds the listener here; the inventory is closed
            // when the user confirms the dialog.
            new DialogAlerta(ctx, ctx.getString(R.string.G_A000), getString(msg), finalizarInventario(ficha), null);
        }

        /**
         * Returns a listener that closes the inventory, then calls acaoAposGravarRegistro on the
         * activity with false, then shows a success toast. An exception from any of the three
         * calls skips the rest and goes to infoGravacaoErro.
         */
        private View.OnClickListener finalizarInventario(FichaInventario ficha) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dbInventario.encerraInventario(ctx, ficha);
                        new PersonalizacaoTelaCamposMR().acaoAposGravarRegistro(getActivity(), false);
                        ToastUtil.showInfo(ctx, getString(R.string.INVENTARIO_ENCERRADO_SUCESSO));
                    } catch (Exception e) {
                        infoGravacaoErro(e.getMessage());
                    }
                }

            };
        }

        /**
         * Joins the fixed close-error text and the exception message, separated by a blank line.
         */
        private void infoGravacaoErro(String msg) {
            new DialogAlerta(ctx, ctx.getString(R.string.G_A000), ctx.getString(R.string.ENCERRAR_INVENTARIO_ERRO) + "\n\n" + msg, null);
        }

        /*************************************************************************************************
         *                                   OPÇÕES DOS BTs APONTAR                                      *
         *************************************************************************************************/

        private void excluirRegistros(FichaInventario ficha) {

            // Deletion is refused once any material has a recorded count, using the value from the
            // last bind. For example, 1 of 5 recorded blocks it, while 0 of 5 lets it go on.
            if (qtdMateApont > 0) {
                exibirAlerta(getString(R.string.ERRO_EXCLUIR_INVENTARIO_ITEM_APONT));
                return;
            }

            // Materials under the inventory id are removed first, then the inventory row itself.
            // The list is reloaded only when the success dialog's listener fires.
            dbMate.excluirTodosMateriaisInventario(ficha.getId());
            dbInventario.excluirInventario(ficha.getId());
            new DialogAlerta(ctx, ctx.getString(R.string.MSG_SUCESSO), getString(R.string.INVENTARIO_EXCLUIDO_SUCESSO), view -> atualizarLista());
        }

        private void abrirTelaApontarMate(FichaInventario ficha) {
            // Only the inventory id is passed. The screen is opened without a result, so this list
            // refreshes through onResume on return.
            Intent i = new Intent(getContext(), ListaGrupoInventario.class);
            i.putExtra(ListaGrupoInventario.EXTRA_ID_INVENTARIO, ficha.getId());
            startActivity(i);
        }

        /*****************************************************************************************************
         *                                       TRANSMITIR DADOS                                            *
         *****************************************************************************************************/

        public void envioDados() {
            // The connection is checked before pending data is looked up, so offline the user gets
            // the no-signal alert and nothing else runs.
            if (!Global.isOnline(ctx)) {
                new DialogAlerta(ctx, ctx.getString(R.string.TRANSMISSAO_TITLE_ENVIO), getString(R.string.TRANSMISSAO_MSG_SEM_SINAL), true);
                return;
            }

            // The pending list only decides whether to go on: a null or empty list stops with the
            // no-pending message. Transmissao receives a fresh ConfiguracaoOnlineMR instead of the
            // list.
            ArrayList<FichaTransmissao> liFichas = new ConfiguracaoOnlineMR().configuraPendenciaEnvio(ctx);

            if (liFichas == null || liFichas.size() == 0) {
                new DialogAlerta(ctx, ctx.getString(R.string.TRANSMISSAO_TITLE_ENVIO), getString(R.string.TRANSMISSAO_MSG_SEM_FICHA_PENDENTE), true);
                return;
            }

            Intent intent = new Intent(ctx, Transmissao.class)
                    .putExtra("CONFIGURACAO_ONLINE", new ConfiguracaoOnlineMR());

            // startActivityForResult belongs to the outer activity, so Transmissao's result
            // arrives in that activity's onActivityResult.
            startActivityForResult(intent, 4);
        }

        /*****************************************************************************************************
         *                                     CONSOME WEB SERVICE ONLINE                                    *
         *****************************************************************************************************/
        private void consomeWS(Context ctx, FichaInventario ficha) {
            // The callback is built before the online check so the offline branch can use its
            // showMessageOffLine. The web call is created and executed only when Global.isOnline
            // is true.
            WebService.CallBackWebService callBackWebService = getCallBackWS(ctx, ficha);
            if (Global.isOnline(ctx))
                new WebService.ExecutaMetodoWS(2, callBackWebService, null).execute();
            else
                callBackWebService.showMessageOffLine();

        }

        private WebService.CallBackWebService getCallBackWS(final Context ctx, final FichaInventario ficha) {
            // One configuration object serves the service, parameter and method lookups below, all
            // keyed by the same material-inventory sync id from the MR Global.
            final ConfiguracaoOnline config = new ConfiguracaoOnlineMR();

            return new WebService.CallBackWebService() {

                @Override
                public Context getContext() {
                    return ctx;
                }

                @Override
                public void showMessageOffLine() {
                    new DialogAlerta(getContext(), getString(R.string.G_ONLINE), getString(R.string.INFO_SYNC_SEM_INTERNET), true).show();
                }

                @Override
                public DialogWait onPreExecute(int TAG) {
                    return new DialogWait(ctx, R.string.CONSULTA_ONLINE, R.string.CONSULTA_ONLINE_CARREGANDO);
                }

                @Override
                public void onPostExecuteError(int TAG, String mensagemErro) {
                    // The error dialog's confirm listener retries by calling consomeWS again for
                    // the same inventory, which builds a fresh callback and repeats the online
                    // check.
                    new DialogAlerta(getContext(), getString(R.string.G_A000), getString(R.string.ERRO_CONSULTA_TENTAR_NOVAMENTE) + "\n ----- \n" + mensagemErro,
                            view -> consomeWS(getContext(), ficha),
                            null
                    );
                }

                @Override
                public void onPostExecuteSuccess(int TAG, String jsonRetorno) {
                    validacaoFinal(jsonRetorno);
                }

                @Override
                public byte getSincServico() {
                    return config.getServicoSincronismo(br.com.selsaren.MR.Global.getIDSincronismoMaterialInventario());
                }

                @Override
                public Vector<?> getSincInformacao() {

                    // Parameters go in this order: division code, then document number. For
                    // example, the row headed "01 - 123" sends ["01", "123"].
                    ArrayList<String> parametros = new ArrayList<>();
                    parametros.add(ficha.getCodiDiv2());
                    parametros.add(ficha.getNumeDocu());
                    return config.configuraSincronismo(String.valueOf(br.com.selsaren.MR.Global.getIDSincronismoMaterialInventario()), parametros);
                }

                @Override
                public String getSincMetodo() {
                    return config.getMetodoSincronismo(br.com.selsaren.MR.Global.getIDSincronismoMaterialInventario());
                }

                private void validacaoFinal(String json) {

                    // Three outcomes: the literal "#" reports no results, null offers a retry
                    // through consomeWS, and any other text is parsed as the material list.
                    if (json != null && json.equals("#")) {
                        new DialogAlerta(getContext(),
                                getString(R.string.G_E000),
                                getString(R.string.SEM_RESULTADOS),
                                null
                        ).show();
                    } else if (json == null) {
                        new DialogAlerta(getContext(),
                                getString(R.string.G_E000),
                                getString(R.string.ERRO_CONSULTA_TENTAR_NOVAMENTE),
                                view -> consomeWS(getContext(), ficha),
                                null
                        ).show();
                    } else {
                        gravarMateriaisDB(json);
                    }
                }

                private void gravarMateriaisDB(String json) {
                    try {
                        // The reply must deserialize into a list of MaterialInventario; a reply
                        // that doesn't is reported like a failed save. Pretty printing affects
                        // only Gson output, not this parse.
                        ArrayList<MaterialInventario> liMate = new GsonBuilder().setPrettyPrinting().create().fromJson(json, new TypeToken<ArrayList<MaterialInventario>>() {
                        }.getType());
                        // The parsed list is saved under this inventory. An empty JSON array gives
                        // an empty list, and that is still passed on.
                        new GravacaoMaterialInventario(ctx).gravaListaMateriais(ficha, liMate);
                    } catch (Exception e) {
                        // On any failure the method returns before the success dialog, so the list
                        // is not reloaded and the row keeps its sync menu.
                        final String TITLE = ctx.getString(R.string.G_E000);
                        String msg = ctx.getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage();
                        new DialogAlerta(ctx, TITLE, msg, null);
                        return;
                    }

                    final String TITLE = ctx.getString(R.string.MSG_SUCESSO);
                    String msg = getString(R.string.ITENS_RECUPERADOS_SUCESSO);
                    // The list reloads only from the success dialog's listener, so the row is
                    // rebound with the new material counts after the user acknowledges the dialog.
                    View.OnClickListener click = view -> atualizarLista();

                    new DialogAlerta(ctx, TITLE, msg, click);
                }
            };
        }
    }
}
