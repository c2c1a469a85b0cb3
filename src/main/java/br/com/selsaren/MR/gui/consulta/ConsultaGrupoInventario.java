/*
 * Shows one inventory, whose id comes in the launching Intent, as a header of its document fields
 * and a list of its location groups with progress for each. onCreate inflates the layout, then
 * validacaoInicial reads and checks the id. Only if that passes does configTela load the inventory
 * record, fill the header and load the groups into the RecyclerView. Each row shows the location,
 * a finished or pending color and icon, a count text and a progress bar. Tapping a row's option
 * area opens ConsultaApontamentoItens with the inventory id and that row's location.
 */
package br.com.selsaren.MR.gui.consulta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.databinding.ItemConsultaGrupoInventarioBinding;
import br.com.selsaren.MR.databinding.ListaConsultaGrupoInventarioBinding;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.GrupoLocalizacaoMaterial;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.ToastUtil;

import java.util.ArrayList;

public class ConsultaGrupoInventario extends BaseFieldsAux {
    /**
     * Extra key for the inventory id; ConsultaInventario uses it to launch this screen, and this
     * screen passes the id on to ConsultaApontamentoItens under the same key.
     */
    public static String EXTRA_ID_INVENTARIO = "ID_INVENTARIO";
    /**
     * Extra key for the location of the group tapped in the list.
     */
    public static String EXTRA_LOCALIZACAO = "EXTRA_LOCALIZACAO";
    String idInventario;
    FichaInventario fichaInventario;
    GrupoAdapter adapter;
    ArrayList<GrupoLocalizacaoMaterial> listaGrupoInve = new ArrayList<>();
    ListaConsultaGrupoInventarioBinding vb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
        vb = ListaConsultaGrupoInventarioBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        EdgeToEdgeUtil.applyEdgeToEdge(vb.rootContainer, vb.contentContainer);

        // configTela declares Exception (database loads), so any failure during setup closes the
        // activity with that message instead of showing a half-filled screen.
        try {
            if (validacaoInicial()) {
                configTela();
            }
        } catch (Exception e) {
            erroFecharActivity(e.getMessage());
        }
    }

    private boolean validacaoInicial() {
        // The checks short-circuit, so getExtras() is never dereferenced when the Intent or its
        // extras are missing, and an empty extras bundle also counts as an error.
        boolean erro = getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().size() == 0;
        if (!erro) {
            idInventario = getIntent().getExtras().getString(EXTRA_ID_INVENTARIO);
            // A null or empty id is treated the same as having no extras.
            erro = TextUtils.isEmpty(idInventario);
        }

        if (erro) {
            erroFecharActivity(getString(R.string.G_ERRO_PARAMETROS));
            return false;
        }
        return true;

    }

    private void configTela() throws Exception {
        setActionBar(getString(R.string.CONSULTA), getString(R.string.GRUPO_ITENS));
        // The record must be loaded before configCabecalho, which reads its fields to fill the
        // header.
        fichaInventario = new DBInventario().getInventarioByID(idInventario);
        configCabecalho();
        atualizaLista();
    }

    private void configCabecalho() {
        vb.tvDocSisma.setText(fichaInventario.getNumeDocu());
        vb.tvDocApp.setText(fichaInventario.getId());
        vb.tvDocExt.setText(fichaInventario.getNumeDocuExt());
        vb.tvRefe.setText(fichaInventario.getReferenciaInv());
        vb.tvInve.setText(fichaInventario.getNumeroInv());

        // The switch only toggles the header detail row; until it is first changed, the row keeps
        // whatever visibility the layout gives it.
        vb.switchDetalhes.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                vb.trCabecalho.setVisibility(View.VISIBLE);
            } else {
                vb.trCabecalho.setVisibility(View.GONE);
            }
        });
    }

    private void atualizaLista() {
        listaGrupoInve = new DBMaterialInventario().getListaGrupoInventario(idInventario);
        // A null result from the query is handled like an empty list and shows the empty-state
        // view instead of the RecyclerView.
        boolean isListaVazia = listaGrupoInve == null || listaGrupoInve.size() == 0;
        vb.recyclerView.setVisibility(isListaVazia ? View.GONE : View.VISIBLE);
        vb.listaVazia.setVisibility(isListaVazia ? View.VISIBLE : View.GONE);
        // The first call builds the adapter and sets up the RecyclerView; later calls only notify
        // the adapter that already exists.
        if (adapter == null) {
            adapter = new GrupoAdapter(ConsultaGrupoInventario.this, listaGrupoInve);
            vb.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            vb.recyclerView.setHasFixedSize(true);
            vb.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Overridden with an empty body, so the save handlers of BaseFieldsAux do nothing on this
     * read-only screen.
     */
    @Override
    protected void tratamentoBtGravar() {

    }

    @Override
    protected void tratamentoBtGravarFicha() {
    }

    private class GrupoAdapter extends RecyclerView.Adapter<ViewHolderGrupo> {
        Context ctx;
        ArrayList<GrupoLocalizacaoMaterial> listaGrupo;

        private GrupoAdapter(Context ctx, ArrayList<GrupoLocalizacaoMaterial> listaGrupo) {
            this.ctx = ctx;
            this.listaGrupo = listaGrupo;
        }

        @Override
        public ViewHolderGrupo onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolderGrupo(ctx, ItemConsultaGrupoInventarioBinding.inflate(LayoutInflater.from(ctx), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolderGrupo holder, int position) {
            holder.onBind(listaGrupo.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so a null result from the database does not crash the
            // RecyclerView.
            return listaGrupo == null ? 0 : listaGrupo.size();
        }
    }

    private class ViewHolderGrupo extends RecyclerView.ViewHolder {
        ItemConsultaGrupoInventarioBinding viewBind;
        Context ctx;

        private ViewHolderGrupo(Context ctx, ItemConsultaGrupoInventarioBinding viewBind) {
            super(viewBind.getRoot());
            this.ctx = ctx;
            this.viewBind = viewBind;
        }

        /**
         * Any exception while binding a row is shown as a toast, so one bad group does not stop
         * the rest of the list from showing.
         */
        private void onBind(GrupoLocalizacaoMaterial grupoInventario) {
            try {
                viewBind.tvGrupo.setText(grupoInventario.getLocalizacao());

                // Finished groups get the azul_claro background and the check icon; all others get
                // azul_escuro and the list icon.
                if (grupoInventario.isGrupoFinalizado()) {
                    viewBind.llOpcao.setBackgroundColor(getResources().getColor(R.color.azul_claro));
                    viewBind.ivOpcao.setImageResource(R.drawable.info_check_ok);
                } else {
                    viewBind.llOpcao.setBackgroundColor(getResources().getColor(R.color.azul_escuro));
                    viewBind.ivOpcao.setImageResource(R.drawable.info_list);
                }


                viewBind.tvQtd.setText(grupoInventario.infoQtdItensRealizados(ctx));
                // The bar's maximum is the group's item count and its progress is the count of
                // items already done; for example, 10 items with 4 done fills 4 of 10.
                viewBind.pbProgress.setMax(grupoInventario.getQtdItem());
                viewBind.pbProgress.setProgress(grupoInventario.getQtdItemRealizado());
                viewBind.llOpcao.setOnClickListener(view -> abrirTelaItem(grupoInventario));
            } catch (Exception e) {
                ToastUtil.showErro(ctx, e.getMessage());
            }
        }

        /**
         * Uses the activity's idInventario rather than a value from the group, so every row opens
         * items within the same inventory.
         */
        private void abrirTelaItem(GrupoLocalizacaoMaterial grupoInventario) {
            Intent intent = new Intent(getContext(), ConsultaApontamentoItens.class);
            intent.putExtra(EXTRA_ID_INVENTARIO, idInventario);
            intent.putExtra(EXTRA_LOCALIZACAO, grupoInventario.getLocalizacao());
            startActivity(intent);
        }
    }

}
