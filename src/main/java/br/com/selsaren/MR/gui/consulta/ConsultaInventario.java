/*
 * Lists every inventory returned by DBInventario. Each row shows document data, dates, counted
 * versus total materials and open or closed status. A dialog filters the list by center, deposit,
 * external document and status. configTela builds the dialog and its three FieldAux inputs, sets
 * the applied-filters text and ends by calling atualizaLista, which loads the list and creates the
 * adapter. The adapter keeps the full list plus a filtered copy. The dialog's OK button runs
 * filtrarConsulta, which rebuilds the copy, switches the empty-state views and rewrites the
 * applied-filters text. Tapping a row that has materials opens ConsultaGrupoInventario for that
 * inventory.
 */
package br.com.selsaren.MR.gui.consulta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.cadastro.PersonalizacaoTelaCamposMR;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.databinding.ItemConsultaInventarioBinding;
import br.com.selsaren.MR.databinding.ListaConsultaFiltroInventarioBinding;
import br.com.selsaren.MR.databinding.ListaConsultaInventarioBinding;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.model.FieldAux;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.StringUtil;
import br.com.selsaren.util.ToastUtil;

import java.util.ArrayList;

public class ConsultaInventario extends BaseFieldsAux {
    ConsultaSoliAdapter adapter;
    ArrayList<FichaInventario> listaFichaInventario = new ArrayList<>();
    ListaConsultaInventarioBinding vb;
    ListaConsultaFiltroInventarioBinding menuVb;
    AlertDialog dialogFiltro;
    /**
     * Filter inputs on the dialog's rows, created in configTela and read by the OK button.
     */
    FieldAux fieldCentro, fieldDeposito, fieldDocExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
        vb = ListaConsultaInventarioBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        EdgeToEdgeUtil.applyEdgeToEdge(vb.rootContainer, vb.contentContainer);
        try {
            configTela();
        } catch (Exception e) {
            erroFecharActivity(e.getMessage());
        }
    }


    private void configTela() {
        menuVb = ListaConsultaFiltroInventarioBinding.inflate(getLayoutInflater());
        // The dialog is not cancelable, so it closes only through the OK or Cancel buttons below.
        dialogFiltro = new AlertDialog.Builder(ConsultaInventario.this).setCancelable(false).setView(menuVb.getRoot()).create();

        setActionBar(getString(R.string.CONSULTA), getString(R.string.INVENTARIOS));

        try {
            int corToTextView = ContextCompat.getColor(ConsultaInventario.this, R.color.amarelo_1);
            // Recolors the STATUS_ label inside the applied-filters text already in the layout
            // with amarelo_1, the same way filtrarConsulta later colors every label.
            CharSequence label = StringUtil.setCorString(vb.etFiltrosAplicados.getText().toString(),
                    corToTextView, new String[]{getString(R.string.STATUS_)});
            vb.etFiltrosAplicados.setText(label);

            vb.btFiltro.setOnClickListener(view -> abrirMenuFiltro());

            personalizacao = new PersonalizacaoTelaCamposMR();
            TableRow linhaCentro = menuVb.fieldCentro.tablerow,
                    linhaDeposito = menuVb.fieldDeposito.tablerow,
                    linhaDocExt = menuVb.fieldDocExt.tablerow;

            // Each call wraps one dialog row's TableRow in a FieldAux with its own number (1, 2,
            // 3), which the OK handler then reads through getValorCampo.
            fieldCentro = criarFieldAux(linhaCentro, 1, false, false, false, getString(R.string.CENTRO_));
            fieldDeposito = criarFieldAux(linhaDeposito, 2, false, false, false, getString(R.string.DEPOSITO_));
            fieldDocExt = criarFieldAux(linhaDocExt, 3, false, false, false, getString(R.string.DOC_EXTERNO_));

            // The adapter is created only by atualizaLista at the end of configTela, which runs
            // before the dialog can be opened, so it exists by the time OK is clicked.
            menuVb.btOk.setOnClickListener(view -> {
                adapter.filtrarConsulta(fieldCentro.getValorCampo(), fieldDeposito.getValorCampo(), fieldDocExt.getValorCampo());
                dialogFiltro.dismiss();
            });

            menuVb.btCancel.setOnClickListener(view -> dialogFiltro.dismiss());

        } catch (Exception e) {
            ToastUtil.showErro(this, e.getMessage());
        }

        atualizaLista();
    }

    private void abrirMenuFiltro() {
        // Empties every inherited text input, so the text filters start blank each time the dialog
        // opens; the status radio buttons are not reset and keep the last choice.
        for (EditText etCampo : etFields) {
            etCampo.setText("");
        }
        fieldCentro.getEtCampo().requestFocus();
        dialogFiltro.show();
    }

    @Override
    protected void onResume() {
        // The list is not reloaded here, so a resumed screen still shows the data loaded in
        // onCreate.
        super.onResume();
    }

    private void atualizaLista() {
        listaFichaInventario = new DBInventario().getAllListInventario();
        boolean isListaVazia = listaFichaInventario == null || listaFichaInventario.size() == 0;
        vb.recyclerView.setVisibility(isListaVazia ? View.GONE : View.VISIBLE);
        vb.listaVazia.setVisibility(isListaVazia ? View.VISIBLE : View.GONE);
        // A new adapter is created on each call, holding the freshly loaded list as its full list.
        adapter = new ConsultaSoliAdapter(this, listaFichaInventario);
        vb.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vb.recyclerView.setHasFixedSize(true);
        vb.recyclerView.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void tratamentoBtGravar() {

    }

    @Override
    protected void tratamentoBtGravarFicha() {
    }

    private class ConsultaSoliAdapter extends RecyclerView.Adapter<ViewHolderConsultaSoli> {
        Context ctx;
        ArrayList<FichaInventario> listaInve, listaInveAll;

        private ConsultaSoliAdapter(Context ctx, ArrayList<FichaInventario> listaInve) {
            this.ctx = ctx;
            // listaInveAll keeps the list as loaded, while listaInve is a separate copy that
            // filtering clears and refills, so earlier filters never lose rows for later ones.
            this.listaInveAll = listaInve;
            this.listaInve = new ArrayList<>(this.listaInveAll);
        }

        @Override
        public ViewHolderConsultaSoli onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolderConsultaSoli(ctx, ItemConsultaInventarioBinding.inflate(LayoutInflater.from(ctx), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolderConsultaSoli holder, int position) {
            holder.onBind(listaInve.get(position));
        }

        @Override
        public int getItemCount() {
            return listaInve == null ? 0 : listaInve.size();
        }

        /**
         * If all three text filters are empty, only the status filter applies, through
         * limparFiltros. Otherwise a row must pass every non-empty text filter and the status
         * choice. For example, centro "c1" with the other two fields empty and "open" selected
         * keeps open inventories whose center is "C1" in any letter case.
         */
        public void filtrarConsulta(String centro, String deposito, String codiExt) {
            if (TextUtils.isEmpty(centro) && TextUtils.isEmpty(deposito) && TextUtils.isEmpty(codiExt)) {
                limparFiltros();
            } else {
                listaInve.clear();
                for (FichaInventario inve : listaInveAll) {
                    if (validaFiltro(inve.getCentro(), centro)
                            && validaFiltro(inve.getDeposito(), deposito)
                            && validaFiltro(inve.getNumeDocuExt(), codiExt)
                            && (!menuVb.radioAberto.isChecked() || inve.isInveAberto())
                            && (!menuVb.radioEncerrados.isChecked() || !inve.isInveAberto())
                    ) {
                        listaInve.add(inve);
                    }
                }
            }

            boolean isListaVazia = listaInve == null || listaInve.size() == 0;
            vb.recyclerView.setVisibility(isListaVazia ? View.GONE : View.VISIBLE);
            vb.listaVazia.setVisibility(isListaVazia ? View.VISIBLE : View.GONE);
            this.notifyDataSetChanged();

            // Builds text such as "<CENTRO_> c1 - <STATUS_> <MR_ABERTOS> - ", adding a segment
            // only for each filter that is set.
            StringBuilder filtros = new StringBuilder();
            ArrayList<String> labelsFiltros = new ArrayList<>();
            labelsFiltros.add(getString(R.string.CENTRO_));
            labelsFiltros.add(getString(R.string.DEPOSITO_));
            labelsFiltros.add(getString(R.string.DOC_EXT_));
            labelsFiltros.add(getString(R.string.STATUS_));

            if (!TextUtils.isEmpty(centro)) {
                filtros.append(String.format(labelsFiltros.get(0) + " %s", centro));
                filtros.append(" - ");
            }

            if (!TextUtils.isEmpty(deposito)) {
                filtros.append(String.format(labelsFiltros.get(1) + " %s", deposito));
                filtros.append(" - ");
            }

            if (!TextUtils.isEmpty(codiExt)) {
                filtros.append(String.format(labelsFiltros.get(2) + " %s", codiExt));
                filtros.append(" - ");
            }

            if (menuVb.radioTodos.isChecked()) {
                filtros.append(String.format(labelsFiltros.get(3) + " %s", getString(R.string.MR_TODOS)));
                filtros.append(" - ");
            } else if (menuVb.radioAberto.isChecked()) {
                filtros.append(String.format(labelsFiltros.get(3) + " %s", getString(R.string.MR_ABERTOS)));
                filtros.append(" - ");
            } else if (menuVb.radioEncerrados.isChecked()) {
                filtros.append(String.format(labelsFiltros.get(3) + " %s", getString(R.string.MR_ENCERRADOS)));
                filtros.append(" - ");
            }

            int corToTextView = ContextCompat.getColor(ctx, R.color.amarelo_1);
            // Cuts the text at the last " - ", removing the trailing separator left by the final
            // segment.
            String label = filtros.toString().substring(0,filtros.toString().lastIndexOf(" - "));
            // Passes all four labels, so each one that appears in the text is colored.
            vb.etFiltrosAplicados.setText(StringUtil.setCorString(label, corToTextView, labelsFiltros.toArray(new String[0])));
        }

        /**
         * An empty filter matches everything. Otherwise the value must be non-empty and equal to
         * the filter when both are lowercased, so "C1" matches "c1" but not "c10".
         */
        private boolean validaFiltro(String value, String filtro) {
            if (TextUtils.isEmpty(filtro)) {
                return true;
            } else return !TextUtils.isEmpty(value) && value.toLowerCase().equals(filtro.toLowerCase());
        }

        private void limparFiltros() {
            if (menuVb.radioTodos.isChecked()) {
                listaInve.clear();
                listaInve.addAll(listaInveAll);
            } else {
                listaInve.clear();
                for (FichaInventario inve : listaInveAll) {
                    if ((!menuVb.radioAberto.isChecked() || inve.isInveAberto()) && (!menuVb.radioEncerrados.isChecked() || !inve.isInveAberto())) {
                        listaInve.add(inve);
                    }
                }
            }
        }
    }

    private class ViewHolderConsultaSoli extends RecyclerView.ViewHolder {
        ItemConsultaInventarioBinding vb;
        Context ctx;
        /**
         * Each holder creates its own database helpers, used for the material counts on every
         * bind.
         */
        DBInventario dbInventario;
        DBMaterialInventario dbMate;

        private ViewHolderConsultaSoli(Context ctx, ItemConsultaInventarioBinding vb) {
            super(vb.getRoot());
            this.ctx = ctx;
            this.vb = vb;
            this.dbInventario = new DBInventario();
            this.dbMate = new DBMaterialInventario();
        }

        private void onBind(FichaInventario inve) {
            try {
                // Both counts are queried again on each bind. qtdMate also decides later whether a
                // tap opens the next screen.
                int qtdMate = dbMate.getQtdMateriais(inve.getId());
                int qtdMateApon = dbMate.getQtdMateriaisApontados(inve.getId());

                vb.tvCabecalho.setText(String.format("%s - %s", inve.getCodiDiv2(), inve.getNumeDocu()));
                vb.tvDocApp.setText(inve.getId());
                vb.tvCentro.setText(inve.getCentro());
                vb.tvDeposito.setText(inve.getDeposito());
                // Appends ":00" to the stored start and forecast date-time text.
                vb.tvRegistro.setText(String.format("%s:00", inve.getDataHoraInic()));
                vb.tvPrevisao.setText(String.format("%s:00", inve.getDataHoraPrev()));
                vb.tvDocExt.setText(inve.getNumeDocuExt());
                vb.tvRefe.setText(inve.getReferenciaInv());
                vb.tvInve.setText(inve.getNumeroInv());

                vb.tvQtdinfo.setText(String.valueOf(qtdMateApon));
                vb.tvQtdTotal.setText(String.valueOf(qtdMate));

                // Status is compared as the string form of the DBInventario constants. A status
                // matching neither leaves the status text and final-date row as they were from
                // this view's previous bind.
                if (inve.getStatus().equals(String.valueOf(DBInventario.INVENTARIO_ENCERRADO))) {
                    vb.tvDataHoraFinal.setText(inve.getDataHoraFina());
                    vb.trDataHoraFinal.setVisibility(View.VISIBLE);
                    vb.status.setText(getString(R.string.ENCERRADO));
                } else if (inve.getStatus().equals(String.valueOf(DBInventario.INVENTARIO_ABERTO))) {
                    vb.trDataHoraFinal.setVisibility(View.GONE);
                    vb.status.setText(getString(R.string.ABERTO));
                }

                vb.llOpcoes.setOnClickListener(view -> {
                    // Uses the count captured at bind time, so an inventory that had no materials
                    // then shows an error instead of opening the group screen.
                    if (qtdMate > 0) {
                        abrirTelaApontarMate(inve);
                    } else {
                        ToastUtil.showErro(ctx, getString(R.string.NENHUM_ITEM_CADASTRADO));
                    }
                });
            } catch (Exception e) {
                ToastUtil.showErro(ctx, e.getMessage());
            }
        }

        private void abrirTelaApontarMate(FichaInventario fichaInventario) {
            // Passes only the inventory id. ConsultaGrupoInventario closes itself if this extra is
            // missing or empty.
            Intent intent = new Intent(getContext(), ConsultaGrupoInventario.class);
            intent.putExtra(ConsultaGrupoInventario.EXTRA_ID_INVENTARIO, fichaInventario.getId());
            startActivity(intent);
        }
    }

}
