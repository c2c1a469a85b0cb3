/*
 * Lists the inventory materials of one location group and lets the user record a counted quantity
 * for each, by scanning a code or by typing one in. onCreate checks the intent extras, then
 * configTela loads the inventory record, builds the add/edit dialog and the adapter, and wires the
 * scan button to either a separate capture activity (answered in onActivityResult) or an embedded
 * ZXing preview (answered in resultHandler). A scanned code is looked up in listaMateCompleta and
 * opens configuraMenuAddMate. A successful save reloads the list with atualizaLista, then
 * validarInventarioFinalizado offers the next pending group. A quantity of "-1" marks a material
 * not yet counted, and filtering, row colors, dialogs and removal all test for it.
 */
package br.com.selsaren.MR.gui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.cadastro.GravacaoMaterialInventario;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.databinding.ItemApontamentoMaterialBinding;
import br.com.selsaren.MR.databinding.ItemApontamentoMaterialMenuAddBinding;
import br.com.selsaren.MR.databinding.ListaApontamentoMaterialBinding;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.GrupoLocalizacaoMaterial;
import br.com.selsaren.MR.model.MaterialInventario;
import br.com.selsaren.MR.table.ParametrosMR;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.scanner.barcode.ActBarcodeCapture;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.ToastUtil;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.Result;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ListaApontamentoItens extends BaseFieldsAux {

    /**
     * Neither save hook of the base class is used here; item saves go through gravaItemDB from the
     * OK button of the add/edit dialog.
     */
    @Override
    protected void tratamentoBtGravar() {

    }

    @Override
    protected void tratamentoBtGravarFicha() {

    }

    /**
     * Every material of the current group, as last read from the database by atualizaLista. The
     * scan handlers and the manual duplicate check search this list, not the filtered lists shown
     * by the adapter.
     */
    ArrayList<MaterialInventario> listaMateCompleta = new ArrayList<>();
    /**
     * Comes from the intent extras and must be non-empty; it stays fixed when the screen moves to
     * another group.
     */
    String idInventario;
    /**
     * Comes from the intent extras, and abrirProximoGrupo replaces it when the user accepts the
     * next group.
     */
    String localizacao;
    ApontamentoAdapter adapter;
    ItemApontamentoMaterialMenuAddBinding menuVb;
    ListaApontamentoMaterialBinding vb;
    FichaInventario fichaInventario;
    /**
     * True only while the radio for counted items is selected; onBind then colors rows only by
     * whether the material is new.
     */
    boolean isTelaSimples;
    /**
     * Set by showKeyboard, so closeKeyboard only hides a keyboard that this screen forced open for
     * the dialog.
     */
    private boolean abriuTecladoForDialog = false;
    /**
     * Static reader mode: true when configuration selects the separate capture activity, false for
     * the embedded preview in vb.qrCode.
     */
    static boolean telaQrcodeActivity;
    /**
     * True after the capture activity returned a non-empty code. validarInventarioFinalizado then
     * reopens the capture activity after a save in a group that still has pending items. Opening
     * the capture activity and the Cancel button clear it.
     */
    static boolean realizouLeitura;
    /**
     * One dialog, built again on each configTela and reused for scan-driven add/edit and for
     * manual add. Each opening rebinds its OK and Cancel listeners, so only the latest opening's
     * handlers run.
     */
    AlertDialog dialogAddMate;

    /**
     * Each change of search text goes to the adapter's filter; submit adds nothing, and returning
     * false leaves the SearchView's default handling in place.
     */
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // The null check keeps a text change from reaching the filter at a moment when no
            // adapter exists.
            if (adapter != null) {
                adapter.getFilter().filter(newText);
            }
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
        vb = ListaApontamentoMaterialBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        EdgeToEdgeUtil.applyEdgeToEdge(vb.rootContainer, vb.contentContainer);

        // An exception while loading the record or filling the header ends the screen through
        // erroFecharActivity with the exception message.
        try {
            if (validacaoInicial()) {
                configTela();
            }
        } catch (Exception e) {
            erroFecharActivity(e.getMessage());
        }
    }

    /**
     * Succeeds only when the intent has a non-empty extras bundle holding both an inventory id and
     * a location, each non-empty. Otherwise it reports the parameter error, closes the screen and
     * returns false, so configTela never runs without these two values.
     */
    private boolean validacaoInicial() {
        boolean erro = getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().size() == 0;
        if (!erro) {
            idInventario = getIntent().getExtras().getString(ListaGrupoInventario.EXTRA_ID_INVENTARIO);
            localizacao = getIntent().getExtras().getString(ListaGrupoInventario.EXTRA_LOCALIZACAO);
            erro = (TextUtils.isEmpty(idInventario) || TextUtils.isEmpty(localizacao));
        }
        if (erro) {
            erroFecharActivity(getString(R.string.G_ERRO_PARAMETROS));
            return false;
        }
        return true;
    }

    /**
     * Runs from onCreate and again from abrirProximoGrupo for each new group. It rebuilds the
     * dialog, reloads the record and list and reattaches every listener, so localizacao must
     * already name the group to show.
     */
    private void configTela() {
        // The reader mode is read from configuration on every call and decides which scan path the
        // button below uses.
        telaQrcodeActivity = ParametrosMR.getInstance().getIntegerConfig(TabConfiguracao.FLD_TIPO_LEITOR_COD_BARRA)
                == TabConfiguracao.LEITOR_QRCODE_SELSAREN;

        menuVb = ItemApontamentoMaterialMenuAddBinding.inflate(getLayoutInflater());
        dialogAddMate = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(menuVb.getRoot())
                .create();
        setActionBar(getString(R.string.INVENTARIO), getString(R.string.APONTAMENTO_ITENS));
        // fichaInventario fills the header, and its division and document number are copied into
        // every material created on this screen.
        fichaInventario = new DBInventario().getInventarioByID(idInventario);
        configCabecalho();
        isTelaSimples = true;
        atualizaLista();

        vb.searchview.setOnQueryTextListener(queryTextListener);

        // In capture-activity mode the button opens ActBarcodeCapture. Otherwise it toggles the
        // embedded preview, starting the back camera when it becomes visible and stopping it when
        // hidden.
        if (telaQrcodeActivity) {
            vb.btQRCode.setOnClickListener(v -> abrirTelaQrcode());
        } else {
            vb.btQRCode.setOnClickListener(v -> {
                if (vb.qrCode.isShown()) {
                    vb.qrCode.setVisibility(View.GONE);
                    vb.qrCode.stopCamera();
                } else {
                    vb.qrCode.setVisibility(View.VISIBLE);
                    vb.qrCode.startCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
                }
            });
            // Decoded codes from the embedded view arrive in resultHandler. Each path that ends a
            // read calls resumeCameraPreview so the view reads again.
            vb.qrCode.setResultHandler(resultHandler);
            vb.qrCode.setAutoFocus(true);
        }

        // The search listener is detached while the query is cleared. Clearing it with the
        // listener attached would start an asynchronous filter over the old subset, and that run
        // could publish after the new tab's list and replace it.
        vb.rgTipoLista.setOnCheckedChangeListener((group, checkedId) -> {
            vb.searchview.setOnQueryTextListener(null);
            vb.searchview.setQuery("", false);
            vb.searchview.clearFocus();
            vb.searchview.setOnQueryTextListener(queryTextListener);

            // Counted shows quantities other than "-1", all shows every material, and pending
            // shows only "-1". isTelaSimples is true only for the counted tab.
            if (vb.radioApont.isChecked()) {
                isTelaSimples = true;
                adapter.filtrarApontados();
            } else if (vb.radioTodos.isChecked()) {
                isTelaSimples = false;
                adapter.filtrarTodos();
            } else if (vb.radioPendentes.isChecked()) {
                isTelaSimples = false;
                adapter.filtrarPendentes();
            }

        });
        vb.btAddMate.setOnClickListener(v -> adicionarItemManualmente());
    }

    /**
     * Fills the header from the inventory record and the current group. The details switch shows
     * or hides the header table.
     */
    private void configCabecalho() {
        //info
        vb.tvDocSisma.setText(fichaInventario.getNumeDocu());
        vb.tvDocApp.setText(fichaInventario.getId());
        vb.tvDocExt.setText(fichaInventario.getNumeDocuExt());
        vb.tvRefe.setText(fichaInventario.getReferenciaInv());
        vb.tvInve.setText(fichaInventario.getNumeroInv());
        vb.tvGrupo.setText(localizacao);

        vb.switchDetalhes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                vb.trCabecalho.setVisibility(View.VISIBLE);
            } else {
                vb.trCabecalho.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Reloads the current group from the database, builds a new adapter over it and reapplies
     * whichever radio is checked. After a save, removal or group change the rows therefore show
     * database state in the same tab.
     */
    private void atualizaLista() {
        adapter = null;
        listaMateCompleta = new DBMaterialInventario().getAllMaterialByLocalizacao(idInventario, localizacao);
        // sem_itens sets the first empty-placeholder state; the radio filter below sets it again
        // for its own subset and message.
        boolean sem_itens = listaMateCompleta == null || listaMateCompleta.size() == 0;
        adapter = new ApontamentoAdapter(ListaApontamentoItens.this, listaMateCompleta);
        vb.recyclerView.setVisibility((sem_itens ? View.GONE : View.VISIBLE));
        vb.listaVazia.setVisibility((sem_itens ? View.VISIBLE : View.GONE));
        vb.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vb.recyclerView.setHasFixedSize(true);
        vb.recyclerView.setAdapter(adapter);

        // Same radio mapping as the radio listener, but the search text is not cleared here.
        if (vb.radioApont.isChecked()) {
            isTelaSimples = true;
            adapter.filtrarApontados();
        } else if (vb.radioTodos.isChecked()) {
            isTelaSimples = false;
            adapter.filtrarTodos();
        } else if (vb.radioPendentes.isChecked()) {
            isTelaSimples = false;
            adapter.filtrarPendentes();
        }

    }

    //valida se todos os itens da lista foram realizados
    private void validarInventarioFinalizado() {
        // Called after each successful save. When the group has no pending material it looks for
        // the next group and asks whether to open it. Otherwise it goes back to reading: the
        // capture activity again if the save followed a capture-activity read, else the embedded
        // preview. Failures only show a toast, and the screen stays on the current group.
        try {
            boolean listaFinalizada = new DBMaterialInventario().isGrupoFinalizado(idInventario, localizacao);
            if (listaFinalizada) {
                // The embedded preview reads again, in this group or in the next one.
                if (!telaQrcodeActivity) {
                    vb.qrCode.resumeCameraPreview(resultHandler);
                }
                // The group list is read again from the database, so the finished state of the
                // current group reflects the save just made.
                ArrayList<GrupoLocalizacaoMaterial> lista = new DBMaterialInventario().getListaGrupoInventario(idInventario);
                GrupoLocalizacaoMaterial proximoGrup = null;
                int i = 0;
                // After this loop proximoGrup holds the group after the current one when it is
                // pending, else the first pending group in list order. When every group is
                // finalized it stays null and no dialog is shown.
                while (i < lista.size()) {
                    GrupoLocalizacaoMaterial atual = lista.get(i);
                    //o primeiro grupo não finalizado é apresentado como proximo grupo
                    if (proximoGrup == null && !atual.isGrupoFinalizado()) {
                        proximoGrup = lista.get(i);
                    }
                    i++;
                    //a partir do grupo atual finalizado, verifica o grupo seguinte
                    if ((lista.size() != i) && (atual.getLocalizacao().equals(localizacao) && atual.isGrupoFinalizado())) {
                        GrupoLocalizacaoMaterial next = lista.get(i);
                        if (!next.isGrupoFinalizado()) {
                            proximoGrup = next;
                            break;
                        }
                    }
                }

                if (proximoGrup != null) {
                    String localizaProxGrup = proximoGrup.getLocalizacao();
                    // Pending count is the total minus the counted, for example 12 items with 5
                    // counted gives 7.
                    int qtdItemPendente = proximoGrup.getQtdItem() - proximoGrup.getQtdItemRealizado();
                    String finalizouGrupo = String.format(
                            "%s\n\n" + "%s %s.\n" + "%s %s.",
                            getString(R.string.ALERTA_APRESENTA_NOVO_GRUPO),
                            getString(R.string.MR_GRUPO_), localizaProxGrup,
                            getString(R.string.ITENS_PENDENTES_), qtdItemPendente);

                    // Accepting switches this same screen to the chosen group through
                    // abrirProximoGrupo; the last argument is null, so no action of this screen is
                    // tied to it.
                    new DialogAlerta(this,
                            getString(R.string.G_A000),
                            finalizouGrupo,
                            cl -> abrirProximoGrupo(localizaProxGrup),
                            null);
                }

            } else {
                if (telaQrcodeActivity && realizouLeitura) {
                    abrirTelaQrcode();
                } else {
                    vb.qrCode.resumeCameraPreview(resultHandler);
                }
            }
        } catch (Exception e) {
            ToastUtil.showInfo(getContext(), getString(R.string.ERRO_INICIAR_PROX_GRUPO) + "\n\n" + e.getMessage());
        }
    }

    /**
     * Changing groups only replaces localizacao and reruns configTela, which reloads the header,
     * the dialog and the list on this same activity.
     */
    private void abrirProximoGrupo(String proximoGrupo) {
        localizacao = proximoGrupo;
        configTela();
    }

    /**
     * Opens the shared dialog for a scanned code. A null material means the code is not in the
     * group, so a new one is built, marked new with "1", and given the record's division, document
     * and current group. Otherwise the existing material is edited with its quantity prefilled. OK
     * saves through gravaItemDB as an update when editing and as an insert when new.
     */
    private void configuraMenuAddMate(MaterialInventario materialEncontrado, String codimate) {
        // The code of a scan is shown as fixed text; the editable code field is only for manual
        // add.
        menuVb.llEditCodimate.setVisibility(View.GONE);
        menuVb.llTextCodimate.setVisibility(View.VISIBLE);
        menuVb.codiMate.setText(codimate);

        boolean isEditarInfo = false;
        // The dialog view is reused, so the fields from the previous opening are cleared first.
        menuVb.etDescricao.setText("");
        menuVb.tvDescricao.setText("");
        menuVb.qtd.setText("");

        if (materialEncontrado == null) {
            menuVb.cabecalho.setText(getString(R.string.ADICIONAR_NOVO_ITEM));
            //novo item
            materialEncontrado = new MaterialInventario();
            materialEncontrado.setCodiDiv2(fichaInventario.getCodiDiv2());
            materialEncontrado.setNumeDocu(fichaInventario.getNumeDocu());
            materialEncontrado.setCodimate(codimate);
            materialEncontrado.setLocalizacao(localizacao);
            materialEncontrado.setNovoMaterial("1");

            menuVb.etDescricao.setVisibility(View.VISIBLE);
            menuVb.tvDescricao.setVisibility(View.GONE);
            menuVb.etDescricao.requestFocus();
        } else {
            //editar
            menuVb.cabecalho.setText(getString(R.string.EDITAR_ITEM));
            menuVb.tvDescricao.setText(materialEncontrado.getDescmate());
            menuVb.etDescricao.setText(materialEncontrado.getDescmate());

            // A stored "-1" is shown as an empty field, so the user types a fresh count instead of
            // the marker.
            String qtd = materialEncontrado.getQtdAferida().equals("-1") ? "" : materialEncontrado.getQtdAferida();
            menuVb.qtd.setText(qtd);

            isEditarInfo = true;
            // Materials added in the app keep an editable description. For the others only the
            // quantity is editable, and the keyboard is forced open on it.
            if (materialEncontrado.isNovoMaterial()) {
                menuVb.etDescricao.setVisibility(View.VISIBLE);
                menuVb.tvDescricao.setVisibility(View.GONE);
                menuVb.etDescricao.requestFocus();
                menuVb.etDescricao.setSelection(menuVb.etDescricao.getText().length());
            } else {
                menuVb.etDescricao.setVisibility(View.GONE);
                menuVb.tvDescricao.setVisibility(View.VISIBLE);
                menuVb.qtd.requestFocus();
                menuVb.qtd.setSelection(menuVb.qtd.getText().length());
                showKeyboard();
            }
        }
        // Effectively final copies so the OK listener below can capture them.
        MaterialInventario finalMaterialEncontrado = materialEncontrado;
        boolean finalEditarInfo = isEditarInfo;
        // For an existing material etDescricao holds the stored description even while hidden, so
        // the description check passes whenever that value is non-empty. gravaItemDB uses the text
        // only for materials marked new.
        menuVb.btOk.setOnClickListener(v -> {
            String qnde = menuVb.qtd.getText().toString();
            String descricao = menuVb.etDescricao.getText().toString();
            if (TextUtils.isEmpty(descricao)) {
                exibirAlerta(getString(R.string.DESCRICAO_NECESSARIA));
            } else if (TextUtils.isEmpty(qnde)) {
                exibirAlerta(getString(R.string.QTD_NECESSARIA));
            } else {
                boolean gravou = gravaItemDB(finalMaterialEncontrado, descricao, qnde, finalEditarInfo);
                if (gravou) {
                    // Reloads first so listaMateCompleta holds the saved value before the
                    // completion check, which also resumes reading.
                    atualizaLista();
                    validarInventarioFinalizado();
                } else if (!telaQrcodeActivity) {
                    vb.qrCode.resumeCameraPreview(resultHandler);
                }
                // The dialog closes even when saving fails; the failure is reported by the error
                // dialog in gravaItemDB, and the embedded preview reads again as after Cancel.
                fechaDialogMaterial();
            }
        });
        // Clearing realizouLeitura keeps a later save from reopening the capture activity; the
        // embedded preview reads again.
        menuVb.btCancel.setOnClickListener(v -> {
            fechaDialogMaterial();
            realizouLeitura = false;
            if (!telaQrcodeActivity) {
                vb.qrCode.resumeCameraPreview(resultHandler);
            }
        });
        dialogAddMate.show();
    }

    /**
     * Forces the soft keyboard open with toggleSoftInput and records it, so fechaDialogMaterial
     * can close it later.
     */
    public void showKeyboard() {
        abriuTecladoForDialog = true;
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Toggles the keyboard closed only when showKeyboard opened it; the flag is cleared in either
     * case.
     */
    public void closeKeyboard() {
        if (abriuTecladoForDialog) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
        abriuTecladoForDialog = false;
    }

    /**
     * Opens the shared dialog for a code typed by the user. Every field is cleared, the code field
     * becomes editable, and a new material marked new is prepared for the current group. It gets
     * its code only when OK passes all checks.
     */
    private void adicionarItemManualmente() {
        menuVb.llEditCodimate.setVisibility(View.VISIBLE);
        menuVb.llTextCodimate.setVisibility(View.GONE);
        menuVb.etCodiMate.setText("");
        menuVb.etCodiMate.requestFocus();
        menuVb.qtd.setText("");
        menuVb.etDescricao.setText("");
        menuVb.etDescricao.setVisibility(View.VISIBLE);
        menuVb.tvDescricao.setVisibility(View.GONE);
        menuVb.tvDescricao.setText("");
        menuVb.codiMate.setText("");
        menuVb.cabecalho.setText(getString(R.string.ADICIONAR_NOVO_ITEM));

        MaterialInventario materialEncontrado = new MaterialInventario();
        materialEncontrado.setCodiDiv2(fichaInventario.getCodiDiv2());
        materialEncontrado.setNumeDocu(fichaInventario.getNumeDocu());
        materialEncontrado.setCodimate("");
        materialEncontrado.setLocalizacao(localizacao);
        materialEncontrado.setNovoMaterial("1");

        menuVb.btOk.setOnClickListener(v -> {
            String codimate = menuVb.etCodiMate.getText().toString();
            String qnde = menuVb.qtd.getText().toString();
            String descricao = menuVb.etDescricao.getText().toString();
            // Checks in order: a code is required, it must not equal any code in
            // listaMateCompleta, then a description and a quantity are required. The match is
            // exact and case-sensitive, so "abc" is not a duplicate of "ABC".
            if (TextUtils.isEmpty(codimate)) {
                exibirAlerta(getString(R.string.CODIMATE_NECESSARIA));
            } else {
                boolean existe = false;
                for (MaterialInventario mi : listaMateCompleta) {
                    if (mi.getCodimate().equals(codimate)) {
                        existe = true;
                        break;
                    }
                }
                if (existe) {
                    exibirAlerta(getString(R.string.ITEM_JA_EXISTE_LISTA));
                } else {
                    if (TextUtils.isEmpty(descricao)) {
                        exibirAlerta(getString(R.string.DESCRICAO_NECESSARIA));
                    } else if (TextUtils.isEmpty(qnde)) {
                        exibirAlerta(getString(R.string.QTD_NECESSARIA));
                    } else {
                        materialEncontrado.setCodimate(codimate);
                        // Always an insert, since a material typed here is never an edit.
                        boolean gravou = gravaItemDB(materialEncontrado, descricao, qnde, false);
                        if (gravou) {
                            atualizaLista();
                            validarInventarioFinalizado();
                        }
                        // The dialog closes after any save attempt; a failure has already been
                        // reported by gravaItemDB.
                        fechaDialogMaterial();
                    }
                }
            }
        });
        menuVb.btCancel.setOnClickListener(v -> {
            fechaDialogMaterial();
            realizouLeitura = false;
            if (!telaQrcodeActivity) {
                vb.qrCode.resumeCameraPreview(resultHandler);
            }
        });
        dialogAddMate.show();
    }

    /**
     * Writes the quantity into mi, and the description only for a new material, then updates or
     * inserts through GravacaoMaterialInventario. On an exception it puts back both earlier
     * values, shows an error dialog and returns false. On success it shows a short toast and
     * returns true.
     */
    private boolean gravaItemDB(MaterialInventario mi, String descricao, String qnde, boolean editar) {
        // Kept so a failed save leaves the in-memory material as it was before the dialog.
        String qtdAnterior = mi.getQtdAferida(), descAnterior = mi.getDescmate();
        mi.setQtdAferida(qnde);
        if (mi.isNovoMaterial()) {
            mi.setDescmate(descricao);
        }
        String sucessoMsg;
        try {
            // editar true updates quantity and description of an existing row; false inserts the
            // material together with the inventory record.
            if (editar) {
                sucessoMsg = getString(R.string.ITEM_ATUALIZADO_SUCESSO);
                new GravacaoMaterialInventario(this).atualizarDadosQtdDesc(mi);
            } else {
                sucessoMsg = getString(R.string.ITEM_CADASTRADO_SUCESSO);
                new GravacaoMaterialInventario(this).gravarDados(fichaInventario, mi);
            }
        } catch (Exception e) {
            mi.setQtdAferida(qtdAnterior);
            mi.setDescmate(descAnterior);
            String msg = getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage();
            new DialogAlerta(this, getString(R.string.G_E000), msg, null);
            return false;
        }
        ToastUtil.showShortInfo(this, sucessoMsg);
        return true;
    }

    //fecha o dialog do menu de adicão de itens
    private void fechaDialogMaterial() {
        closeKeyboard();
        dialogAddMate.dismiss();
    }


    /**
     * Holds three lists. listaMateApontAll is the list it was given (listaMateCompleta).
     * listaMateApontAux is the current tab's subset that search filters from. listaMateApont holds
     * the rows shown. Tab filters rebuild both subsets from the full list; search rebuilds only
     * the shown rows from the subset. Example: 10 materials with 4 counted, so the counted tab
     * gives 4, and a search then narrows within those 4.
     */
    private class ApontamentoAdapter extends RecyclerView.Adapter<ViewHolderApontamento> implements Filterable {
        Context ctx;
        ArrayList<MaterialInventario> listaMateApontAll, listaMateApontAux;
        ArrayList<MaterialInventario> listaMateApont;

        private ApontamentoAdapter(Context ctx, ArrayList<MaterialInventario> listaMateIn) {
            this.ctx = ctx;
            this.listaMateApontAll = listaMateIn;
            // New lists, so clearing the subsets in the filters never empties the full list or
            // listaMateCompleta.
            listaMateApontAux = new ArrayList<>(this.listaMateApontAll);
            listaMateApont = new ArrayList<>(listaMateApontAux);
        }


        @NonNull
        @Override
        public ViewHolderApontamento onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolderApontamento(ctx,
                    ItemApontamentoMaterialBinding.inflate(LayoutInflater.from(ctx), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderApontamento holder, int position) {
            MaterialInventario mi = listaMateApont.get(position);
            holder.onBind(mi);
        }

        @Override
        public int getItemCount() {
            return listaMateApont == null ? 0 : listaMateApont.size();
        }

        @Override
        public Filter getFilter() {
            return filtroSearch;
        }

        /**
         * Case-insensitive substring match on code or description over the current tab's subset;
         * an empty query restores the whole subset. Android's Filter runs this off the main thread
         * and publishes on it.
         */
        Filter filtroSearch = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Example: query "par" keeps a material with code "PAR-01" and one whose
                // description contains "Part".
                ArrayList<MaterialInventario> filtro = new ArrayList<>();
                if (TextUtils.isEmpty(constraint)) {
                    filtro.addAll(listaMateApontAux);
                } else {
                    for (MaterialInventario mate : listaMateApontAux) {
                        if (mate.getCodimate().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                mate.getDescmate().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filtro.add(mate);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtro;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is refilled in place and the subset is left untouched, so each
                // new query starts from the same tab subset.
                listaMateApont.clear();
                listaMateApont.addAll((ArrayList<MaterialInventario>) results.values);
                notifyDataSetChanged();
            }
        };

        /**
         * Keeps only quantities equal to "-1", sets the pending empty message and its visibility,
         * and makes this subset the base for search.
         */
        public void filtrarPendentes() {
            ArrayList<MaterialInventario> novaLista = new ArrayList<>();
            for (MaterialInventario mate : listaMateApontAll) {
                if (mate.getQtdAferida().equals("-1")) {
                    novaLista.add(mate);
                }
            }
            boolean vazia = novaLista.size() == 0;
            vb.recyclerView.setVisibility((vazia ? View.GONE : View.VISIBLE));
            vb.listaVazia.setVisibility((vazia ? View.VISIBLE : View.GONE));
            vb.listaVazia.setText(R.string.NAO_POSSUI_ITENS_PENDENTES);
            listaMateApont.clear();
            listaMateApontAux.clear();
            listaMateApont.addAll(novaLista);
            listaMateApontAux.addAll(novaLista);
            notifyDataSetChanged();
        }

        /**
         * Keeps every quantity other than "-1", including an empty string, with its own empty
         * message.
         */
        public void filtrarApontados() {
            ArrayList<MaterialInventario> novaLista = new ArrayList<>();
            for (MaterialInventario mate : listaMateApontAll) {
                if (!mate.getQtdAferida().equals("-1")) {
                    novaLista.add(mate);
                }
            }
            boolean vazia = novaLista.size() == 0;
            vb.recyclerView.setVisibility((vazia ? View.GONE : View.VISIBLE));
            vb.listaVazia.setVisibility((vazia ? View.VISIBLE : View.GONE));
            vb.listaVazia.setText(R.string.NENHUM_MATE_APONTADO);

            listaMateApont.clear();
            listaMateApontAux.clear();
            listaMateApont.addAll(novaLista);
            listaMateApontAux.addAll(novaLista);
            notifyDataSetChanged();
        }

        /**
         * Shows the full list, with the generic empty message when it has no materials.
         */
        public void filtrarTodos() {
            boolean vazia = listaMateApontAll == null || listaMateApontAll.size() == 0;
            vb.recyclerView.setVisibility((vazia ? View.GONE : View.VISIBLE));
            vb.listaVazia.setVisibility((vazia ? View.VISIBLE : View.GONE));
            vb.listaVazia.setText(R.string.G_INFO_SEM_ITEM);

            listaMateApont.clear();
            listaMateApontAux.clear();
            listaMateApont.addAll(listaMateApontAll);
            listaMateApontAux.addAll(listaMateApontAll);
            notifyDataSetChanged();
        }
    }

    /**
     * Binds one material row and owns the options menu and removal for it. It works on the
     * holder's current material, which changes when the view is recycled.
     */
    private class ViewHolderApontamento extends RecyclerView.ViewHolder {
        ItemApontamentoMaterialBinding viewBind;
        MaterialInventario mate;
        Context ctx;

        private ViewHolderApontamento(Context ctx, ItemApontamentoMaterialBinding binding) {
            super(binding.getRoot());
            viewBind = binding;
            this.ctx = ctx;
        }

        /**
         * Colors the row: new materials are grey with the new badge in every tab. In the counted
         * tab all others are green. In the other tabs counted ones are green and pending ones
         * blue, and tapping a blue row's options opens the edit dialog directly. Example: in the
         * all tab a material with "-1" is blue and goes straight to configuraMenuAddMate.
         */
        private void onBind(MaterialInventario mate) {
            this.mate = mate;
            try {
                viewBind.tvMaterialCab.setText(String.format("%s:", this.mate.getCodimate()));
                viewBind.tvMaterial.setText(this.mate.getDescmate());
                String qtd = this.mate.getQtdAferida().equals("-1") ? "" : this.mate.getQtdAferida();
                viewBind.etQtd.setText(qtd);
                // The default options listener and hidden badge are set on every bind, so a
                // recycled view does not keep the settings of a pending or new material it showed
                // before.
                viewBind.llOpcoes.setVisibility(View.VISIBLE);
                viewBind.novoItem.setVisibility(View.GONE);
                viewBind.llOpcoes.setOnClickListener(v -> exibirOpcoesNovoItem(mate));

                if (isTelaSimples) {
                    if (this.mate.isNovoMaterial()) {
                        viewBind.layoutCab.setBackgroundColor(getResources().getColor(R.color.cinza_escuro_2));
                        viewBind.layoutQtd.setBackgroundColor(getResources().getColor(R.color.cinza_2));
                        viewBind.novoItem.setVisibility(View.VISIBLE);
                    } else {
                        viewBind.layoutCab.setBackgroundColor(getResources().getColor(R.color.verde_escuro_2));
                        viewBind.layoutQtd.setBackgroundColor(getResources().getColor(R.color.verde));
                    }
                } else {
                    if (this.mate.isNovoMaterial()) {
                        viewBind.layoutCab.setBackgroundColor(getResources().getColor(R.color.cinza_escuro_2));
                        viewBind.layoutQtd.setBackgroundColor(getResources().getColor(R.color.cinza_2));
                        viewBind.novoItem.setVisibility(View.VISIBLE);
                    } else {
                        if (!this.mate.getQtdAferida().equals("-1")) {
                            viewBind.layoutCab.setBackgroundColor(getResources().getColor(R.color.verde_escuro_2));
                            viewBind.layoutQtd.setBackgroundColor(getResources().getColor(R.color.verde));
                        } else if (this.mate.getQtdAferida().equals("-1") || this.mate.getQtdAferida().equals("")) {
                            viewBind.layoutCab.setBackgroundColor(getResources().getColor(R.color.azul_escuro));
                            viewBind.layoutQtd.setBackgroundColor(getResources().getColor(R.color.azul_claro));
                            viewBind.llOpcoes.setOnClickListener(v -> {
                                configuraMenuAddMate(this.mate, this.mate.getCodimate());
                            });
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception while binding only shows a toast with its message.
                ToastUtil.showErro(ctx, e.getMessage());
            }
        }

        /**
         * Offers edit or removal, matching the picked label against the two strings. Edit opens
         * the dialog for the holder's current material. Removal asks for confirmation and then
         * calls excluirRegistro.
         */
        private void exibirOpcoesNovoItem(MaterialInventario mate) {
            ArrayList<String> listaOpcoes = new ArrayList<>();
            String editar = ctx.getString(R.string.EDITAR_ITEM);
            String excluir = ctx.getString(R.string.REMOVER_APONTAMENTO);
            listaOpcoes.add(editar);
            listaOpcoes.add(excluir);
            AlertDialog.Builder dialogo =
                    new AlertDialog.Builder(ctx, R.style.AppTheme_AlertDialog)
                            .setIcon(R.drawable.bt_informacao)
                            .setCancelable(true)
                            .setTitle(ctx.getString(R.string.G_OPCOES))
                            .setItems(listaOpcoes.toArray(new String[0]), (dialog, which) -> {
                                dialog.dismiss();
                                String okItem = listaOpcoes.get(which);
                                if (okItem.equals(editar)) {
                                    configuraMenuAddMate(this.mate, this.mate.getCodimate());
                                } else if (okItem.equals(excluir)) {
                                    new DialogAlerta(ctx, ctx.getString(R.string.G_A000), getString(R.string.DESEJA_REMOVER_APONTAMENTO),
                                            cl1 -> excluirRegistro(mate),
                                            null);
                                }
                            });
            dialogo.create();
            dialogo.show();
        }

        /**
         * A material added in the app is deleted by id. Any other has its quantity set back to
         * "-1", so it returns to pending. The list reloads from the database from the success
         * dialog's action.
         */
        private void excluirRegistro(MaterialInventario mi) {
            if (mi.isNovoMaterial()) {
                new DBMaterialInventario().excluirMaterialByID(mi.getId());
            } else {
                new DBMaterialInventario().atualizaQtdItem(mi.getId(), "-1");
            }
            new DialogAlerta(ctx, ctx.getString(R.string.MSG_SUCESSO), getString(R.string.APONTAMENTO_REMOVIDO_SUCESSO),
                    cl1 -> atualizaLista());
        }
    }

    /**
     * Clears realizouLeitura until a code comes back, passes a Field(1) under "FIELD" and starts
     * the capture activity with request code 3000, which onActivityResult matches.
     */
    private void abrirTelaQrcode() {
        realizouLeitura = false;
        Field field = new Field(1);
        Intent intent = new Intent(this, ActBarcodeCapture.class);
        intent.putExtra("FIELD", field);
        startActivityForResult(intent, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3000 is handled here; every other result goes to the base class.
        if (requestCode == 3000) {
            onActivityResultBarCodeMate(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //le o barcode e tras o text mate.
    private void onActivityResultBarCodeMate(int resultCode, Intent data) {
        if (resultCode == CommonStatusCodes.SUCCESS) {
            if (data != null) {
                try {
                    Barcode barcode = data.getParcelableExtra("BARCODE");
                    // An empty read only shows a toast and offers nothing.
                    if (TextUtils.isEmpty(barcode.displayValue)) {
                        ToastUtil.showInfo(getContext(), getString(R.string.BARCODE_LEITURA_NAO_REALIZADA) + barcode.displayValue, R.drawable.ic_selsaren);
                        return;
                    }
                    String msgProduto = getString(R.string.DESEJA_CADASTRAR_ITEM);
                    // confirma antes de abrir item novo ou item já apontado
                    boolean pedirConfirmacao = true;
                    MaterialInventario mate = null;
                    for (MaterialInventario mi : listaMateCompleta) {
                        if (mi.getCodimate().equals(barcode.displayValue)) {
                            mate = mi;
                            // Confirmation is skipped only when the code is found with quantity
                            // "-1".
                            pedirConfirmacao = !mi.getQtdAferida().equals("-1");
                            msgProduto = getString(R.string.ITEM_JA_INFORMADO);
                            break;
                        }
                    }
                    // Set before the dialog opens, so after the save validarInventarioFinalizado
                    // reopens the capture activity for the next read.
                    realizouLeitura = true;
                    if (pedirConfirmacao) {
                        MaterialInventario finalMate = mate;
                        new DialogAlerta(getContext(), getString(R.string.G_A000), msgProduto,
                                cl -> configuraMenuAddMate(finalMate, barcode.displayValue),
                                null);
                    } else {
                        configuraMenuAddMate(mate, barcode.displayValue);
                    }
                } catch (Exception e) {
                    ToastUtil.showInfo(getContext(), e.getMessage(), R.drawable.ic_selsaren);
                }
            }
        }
    }

    /**
     * Back only finishes the screen, with no result set here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The embedded camera is released while the screen is away, and started again on return
        // when its preview is shown.
        vb.qrCode.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera restarts only in embedded mode and only when the preview was visible,
        // matching the state left at pause.
        if (!telaQrcodeActivity && vb.qrCode.getVisibility() == View.VISIBLE) {
            vb.qrCode.startCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
    }

    /**
     * Embedded-preview counterpart of onActivityResultBarCodeMate: the same lookup and
     * confirmation rules on the decoded text. Two things differ: realizouLeitura is not touched,
     * and declining the confirmation resumes the preview so scanning goes on.
     */
    ZXingScannerView.ResultHandler resultHandler =
            new ZXingScannerView.ResultHandler() {
                @Override
                public void handleResult(Result result) {
                    // The decoded text is compared by exact equality with each material code.
                    String codigoBarra = result.getText();
                    String msgProduto = getString(R.string.DESEJA_CADASTRAR_ITEM);
                    // confirma antes de abrir item novo ou item já apontado
                    boolean pedirConfirmacao = true;
                    MaterialInventario materialInventario = null;
                    for (MaterialInventario mi : listaMateCompleta) {
                        if (mi.getCodimate().equals(codigoBarra)) {
                            materialInventario = mi;
                            pedirConfirmacao = !mi.getQtdAferida().equals("-1");
                            msgProduto = getString(R.string.ITEM_JA_INFORMADO);
                            break;
                        }
                    }

                    if (pedirConfirmacao) {
                        MaterialInventario finalMate = materialInventario;
                        new DialogAlerta(getContext(), getString(R.string.G_A000), msgProduto,
                                cl -> configuraMenuAddMate(finalMate, codigoBarra),
                                cl -> vb.qrCode.resumeCameraPreview(resultHandler));
                    } else {
                        configuraMenuAddMate(materialInventario, codigoBarra);
                    }
                }
            };
}
