/*
 * Lists the materials of one inventory at one location, with a header, a text search and radio
 * filters for all, counted and pending items. The id and location come as intent extras and are
 * checked first, and the screen closes if either is missing. The adapter holds three lists: the
 * full list loaded from DBMaterialInventario, the base chosen by the radio filter (Aux) and the
 * list on screen (Apont). A radio choice rebuilds Aux and Apont from the full list, while the
 * search filters Aux into Apont. An aferida quantity of "-1" marks a material that has not been
 * counted yet.
 */
package br.com.selsaren.MR.gui.consulta;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.databinding.ItemConsultaApontamentoMaterialBinding;
import br.com.selsaren.MR.databinding.ListaConsultaApontamentoMaterialBinding;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.MaterialInventario;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.ToastUtil;

import java.util.ArrayList;

public class ConsultaApontamentoItens extends BaseFieldsAux {

    //extras
    String idInventario, localizacao;

    //control
    FichaInventario fichaInventario;
    /**
     * Handed to the adapter as its full list, so the adapter and this field share one list object.
     */
    ArrayList<MaterialInventario> listaMateCompleta = new ArrayList<>();
    /**
     * Null until atualizaLista builds it; the query listener checks for null because it can fire
     * before that.
     */
    ApontamentoAdapter adapter;

    //view bind
    ListaConsultaApontamentoMaterialBinding vb;

    //search view
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String newText) {
            // Returning false leaves submit handling to SearchView's default behavior, since
            // filtering already happens on every text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (adapter != null) {
                // Filter.filter runs performFiltering on a worker thread and later publishes the
                // result on the UI thread.
                adapter.filtroSearch.filter(newText);
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configurar EdgeToEdge
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());

        vb = ListaConsultaApontamentoMaterialBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());

        // Aplicar EdgeToEdge
        EdgeToEdgeUtil.applyEdgeToEdge(vb.rootContainer, vb.contentContainer);

        try{

            // validacaoInicial already closes the activity when it fails, so configTela runs only
            // with valid extras.
            if(validacaoInicial()){
                configTela();
            }
        }catch (Exception e){
            erroFecharActivity(e.getMessage());
        }

    }

    /**
     * Returns true only when extras exist, are not empty, and both the inventory id and the
     * location are non-empty strings; otherwise it closes the screen with the parameter error
     * message.
     */
    private boolean validacaoInicial(){
        boolean erro = false;

        //verificando consistencia dos parâmetros
        if(getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().size() == 0){
            erro = true;
        }

        //verificando consistencia dos parâmetros
        if(!erro){

            //id inventario
            idInventario = getIntent().getExtras().getString(ConsultaGrupoInventario.EXTRA_ID_INVENTARIO);

            //localização
            localizacao = getIntent().getExtras().getString(ConsultaGrupoInventario.EXTRA_LOCALIZACAO);

            // TextUtils.isEmpty treats both null and "" as a missing value.
            if(TextUtils.isEmpty(idInventario) || TextUtils.isEmpty(localizacao)){
                erro = true;
            }
        }

        if(erro){
            //avisando e fechando tela
            erroFecharActivity(getString(R.string.G_ERRO_PARAMETROS));

            return false;
        }else {
            return true;
        }

    }

    //configurando tela apontamento inventario
    private void configTela(){

        //configura título action bar
        setActionBar(getString(R.string.CONSULTA),getString(R.string.ITENS_INVENTARIO));

        //dados do inventário
        fichaInventario = new DBInventario().getInventarioByID(idInventario);

        //configura cabeçalho
        configCabecalho();

        //atualiza lista
        atualizaLista();

        //searchview
        vb.searchview.setOnQueryTextListener(queryTextListener);

        //radio buttons
        vb.rgTipoLista.setOnCheckedChangeListener((group, checkedId) -> {

            //limpando search
            vb.searchview.setOnQueryTextListener(null);
            // The listener is detached while the query is cleared so that clearing the text starts
            // no filter run whose result, published later, could replace the list the radio filter
            // is about to set.
            vb.searchview.setQuery("",false);
            vb.searchview.clearFocus();
            // Reattached after the clearing so that typing filters again.
            vb.searchview.setOnQueryTextListener(queryTextListener);

            //filtrando pelo botão escolhido
            if(vb.radioApont.isChecked()){
                // The adapter is not null here because atualizaLista runs in configTela before
                // this listener is registered.
                adapter.filtrarApontados();
            } else if(vb.radioTodos.isChecked()){
                adapter.filtrarTodos();
            } else if(vb.radioPendentes.isChecked()){
                adapter.filtrarPendentes();
            }
        });

    }

    //configurando cabeçalho
    private void configCabecalho(){
        //cabecalho
        vb.tvDocSisma.setText(fichaInventario.getNumeDocu());
        // The app-side id of the inventory is shown next to the external and system document
        // numbers.
        vb.tvDocApp.setText(fichaInventario.getId());
        vb.tvDocExt.setText(fichaInventario.getNumeDocuExt());
        vb.tvRefe.setText(fichaInventario.getReferenciaInv());
        vb.tvInve.setText(fichaInventario.getNumeroInv());
        vb.tvGrupo.setText(localizacao);

        //switch detalhes
        vb.switchDetalhes.setOnCheckedChangeListener((buttonView, isChecked) -> {

            //visibilidade
            if(isChecked){
                // The switch only toggles the visibility of the extra header row.
                vb.trCabecalho.setVisibility(View.VISIBLE);
            }else {
                vb.trCabecalho.setVisibility(View.GONE);
            }

        });
    }

    @Override
    protected void tratamentoBtGravar() {

    }

    @Override
    protected void tratamentoBtGravarFicha() {

    }

    //atualizando a lista de itens
    private void atualizaLista(){
        // Every call builds a new adapter and layout manager, so any radio or search state held by
        // the previous adapter is dropped.
        adapter = null;

        //lista
        listaMateCompleta = new DBMaterialInventario().getAllMaterialByLocalizacao(idInventario,localizacao);

        //controle de visibilidade
        boolean listaVazia = listaMateCompleta == null || listaMateCompleta.size() == 0;
        // Exactly one of the two views is visible, based on whether the loaded list is empty.
        vb.recyclerView.setVisibility(listaVazia ? View.GONE : View.VISIBLE);
        vb.listaVazia.setVisibility(listaVazia ? View.VISIBLE : View.GONE);

        //adapter
        adapter = new ApontamentoAdapter(this, listaMateCompleta);
        vb.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vb.recyclerView.setHasFixedSize(true);
        vb.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed(){
        finish();
    }

    //Adapter
    private class ApontamentoAdapter extends RecyclerView.Adapter<ViewHolderApontamento>{

        //control
        ArrayList<MaterialInventario> listaMateApontAll;
        ArrayList<MaterialInventario> listaMateApontAux;
        ArrayList<MaterialInventario> listaMateApont;
        Context ctx;

        /**
         * The full list keeps the passed reference, while Aux and the displayed list are separate
         * copies, so clearing them in the filters never empties the full list. At the start all
         * three hold the same items, which matches the "all" view.
         */
        private ApontamentoAdapter(Context ctx, ArrayList<MaterialInventario> listaMateApontAll){
            this.ctx = ctx;
            this.listaMateApontAll = listaMateApontAll;
            listaMateApontAux = new ArrayList<>(this.listaMateApontAll);
            listaMateApont = new ArrayList<>(listaMateApontAux);
        }

        @NonNull
        @Override
        public ViewHolderApontamento onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemConsultaApontamentoMaterialBinding viewBind = ItemConsultaApontamentoMaterialBinding.inflate(LayoutInflater.from(ctx),parent,false);
            return new ViewHolderApontamento(ctx,viewBind);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderApontamento holder, int position) {

            //holder
            holder.onBind(listaMateApont.get(position));
        }

        @Override
        public int getItemCount() {
            // The row count comes from the displayed list, which the radio filters and the search
            // rewrite.
            return listaMateApont != null ? listaMateApont.size() : 0;
        }

        //metodo que sera chamado quando o usuário realizar uma filtragem
        public void filtrarTodos(){

            //mostrando mensagem de visibilidade
            if(listaMateApontAll == null || listaMateApontAll.size() == 0){
                // Visibility is decided from the full list because this filter shows every item.
                vb.recyclerView.setVisibility(View.GONE);
                vb.listaVazia.setVisibility(View.VISIBLE);
            }else {
                vb.recyclerView.setVisibility(View.VISIBLE);
                vb.listaVazia.setVisibility(View.GONE);
            }

            //configurando a mensagem
            vb.listaVazia.setText(R.string.G_INFO_SEM_ITEM);

            //limpando listas
            listaMateApont.clear();
            // Both the displayed list and the search base are refilled, so a later search looks
            // through every item.
            listaMateApontAux.clear();

            //recarregando
            listaMateApont.addAll(listaMateApontAll);
            listaMateApontAux.addAll(listaMateApontAll);

            notifyDataSetChanged();
        }

        //metodo que sera chamado quando o usuário realizar uma filtragem
        public void filtrarPendentes(){

            //variaveis auxiliares
            ArrayList<MaterialInventario> listaAux = new ArrayList<>();

            //separando os itens pendentes
            for(MaterialInventario itens : listaMateApontAll){
                // Only items whose quantity is exactly "-1" are pending; for quantities "-1", "5"
                // and "0", only the first item is kept.
                if(itens.getQtdAferida().equals("-1")){
                    listaAux.add(itens);
                }
            }

            //mostrando mensagem de visibilidade
            if(listaAux == null || listaAux.size() == 0){
                // The empty-state text is set after this check in every case, so the message
                // always matches the current filter even while it is hidden.
                vb.recyclerView.setVisibility(View.GONE);
                vb.listaVazia.setVisibility(View.VISIBLE);
            }else {
                vb.recyclerView.setVisibility(View.VISIBLE);
                vb.listaVazia.setVisibility(View.GONE);
            }

            //configurando a mensagem
            vb.listaVazia.setText(R.string.NAO_POSSUI_ITENS_PENDENTES);

            //limpando listas
            listaMateApont.clear();
            // Aux is refilled with the pending items only, so a later search stays inside that
            // subset.
            listaMateApontAux.clear();

            //recarregando
            listaMateApont.addAll(listaAux);
            listaMateApontAux.addAll(listaAux);

            notifyDataSetChanged();
        }

        //metodo que sera chamado quando o usuário realizar uma filtragem
        public void filtrarApontados(){

            //variaveis auxiliares
            ArrayList<MaterialInventario> listaAux = new ArrayList<>();

            //separando os itens que foram apontados
            for(MaterialInventario itens : listaMateApontAll){
                // The exact complement of the pending filter; with quantities "-1", "5" and "0",
                // the items "5" and "0" are kept.
                if(!itens.getQtdAferida().equals("-1")){
                    listaAux.add(itens);
                }
            }

            //mostrando mensagem de visibilidade
            if(listaAux == null || listaAux.size() == 0){
                vb.recyclerView.setVisibility(View.GONE);
                vb.listaVazia.setVisibility(View.VISIBLE);
            }else {
                vb.recyclerView.setVisibility(View.VISIBLE);
                vb.listaVazia.setVisibility(View.GONE);
            }

            //configurando a mensagem
            vb.listaVazia.setText(R.string.NENHUM_MATE_APONTADO);

            //limpando listas
            listaMateApont.clear();
            listaMateApontAux.clear();

            //recarregando
            listaMateApont.addAll(listaAux);
            listaMateApontAux.addAll(listaAux);

            notifyDataSetChanged();
        }

        //para filtragem
        Filter filtroSearch = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                //criando filtro
                ArrayList<MaterialInventario> listaFiltro = new ArrayList<>();

                // An empty query restores the whole current base rather than the full list, so the
                // radio choice still applies.
                if(TextUtils.isEmpty(constraint)){
                    listaFiltro.addAll(listaMateApontAux);
                }else {
                    for(MaterialInventario mate : listaMateApontAux){
                        // Case-insensitive substring match on the material code or the
                        // description; for example "par" matches a code "PAR-10" or a description
                        // "Parafuso".
                        if(mate.getCodimate().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                mate.getDescmate().toLowerCase().contains(constraint.toString().toLowerCase())){
                            listaFiltro.add(mate);
                        }
                    }
                }

                // Only values is filled; publishResults reads nothing else from the result.
                FilterResults resultado = new FilterResults();
                resultado.values = listaFiltro;
                return resultado;
            }

            // Replaces the contents of the displayed list in place, keeping the same list object
            // the adapter reads from. The empty-state view is left as the last radio filter set
            // it.
            @Override
            protected void publishResults(CharSequence filterText, FilterResults resultado) {

                //limpando lista atual
                listaMateApont.clear();

                //adicionando resultado
                listaMateApont.addAll((ArrayList<MaterialInventario>) resultado.values);
                notifyDataSetChanged();
            }
        };


    }

    //holder inventário
    private class ViewHolderApontamento extends RecyclerView.ViewHolder{
        Context ctx;
        ItemConsultaApontamentoMaterialBinding viewBind;

        private ViewHolderApontamento(Context ctx, @NonNull ItemConsultaApontamentoMaterialBinding viewBind) {
            super(viewBind.getRoot());
            this.viewBind = viewBind;
            this.ctx = ctx;
        }

        private void onBind(MaterialInventario item){

            try{
                //dados
                viewBind.tvMaterialCab.setText(String.format("%s:",item.getCodimate()));
                viewBind.tvMaterial.setText(item.getDescmate());

                //quantidade
                viewBind.etQtd.setText(item.getQtdAferida().equals("-1") ? "-" : item.getQtdAferida());

                //item novo
                viewBind.novoItem.setVisibility(View.GONE);

                //cores
                if(item.isNovoMaterial()){
                    // A new material takes the gray colors and the badge whatever its quantity,
                    // since this branch is checked first.
                    viewBind.layoutCab.setBackgroundColor(getResources().getColor(R.color.cinza_escuro_2));
                    viewBind.layoutQtd.setBackgroundColor(getResources().getColor(R.color.cinza_2));
                    viewBind.novoItem.setVisibility(View.VISIBLE);
                } else if(!item.getQtdAferida().equals("-1")){
                    // Any quantity other than "-1" is shown as counted, in green.
                    viewBind.layoutCab.setBackgroundColor(getResources().getColor(R.color.verde_escuro_2));
                    viewBind.layoutQtd.setBackgroundColor(getResources().getColor(R.color.verde));
                }else if(item.getQtdAferida().equals("-1") || item.getQtdAferida().equals("")){
                    // Pending items are shown in blue.
                    viewBind.layoutCab.setBackgroundColor(getResources().getColor(R.color.azul_escuro));
                    viewBind.layoutQtd.setBackgroundColor(getResources().getColor(R.color.azul_claro));
                }

            }catch (Exception e){
                // An exception while filling the row is shown as an error toast instead of
                // breaking the list.
                ToastUtil.showErro(ctx, e.getMessage());
            }

        }

    }
}
