/*
 * Shows the inventories read by TabInventario in a RecyclerView; tapping a row's options area
 * records that inventory through GravacaoInventario. onCreate inflates the binding, applies the
 * edge-to-edge setup and calls configTela, which sets the action bar title and loads the list
 * through atualizaLista. Any exception raised during setup is passed to erroFecharActivity. Both
 * the success and the failure dialog shown after recording finish the activity from their button.
 */
package br.com.selsaren.MR.gui;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.cadastro.GravacaoInventario;
import br.com.selsaren.MR.databinding.ItemRegistroInventarioItemBinding;
import br.com.selsaren.MR.databinding.ListaRegistroInventarioItemBinding;
import br.com.selsaren.MR.model.Inventario;
import br.com.selsaren.MR.table.TabInventario;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.ToastUtil;

import java.util.ArrayList;

public class ListaRegistrarInventario extends BaseFieldsAux {

    //control
    ArrayList<Inventario> listaFichaInventario = new ArrayList<>();
    /**
     * Stays null until the first atualizaLista call, and that null is what decides between
     * building the adapter and only notifying it.
     */
    InventarioAdapter adapter;

    //View bind
    ListaRegistroInventarioItemBinding viewBind;

    //sobrescrita de métodos
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configurar EdgeToEdge
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());

        // The binding must be inflated and set as content before applyEdgeToEdge, which works on
        // its rootContainer and contentContainer views.
        viewBind = ListaRegistroInventarioItemBinding.inflate(getLayoutInflater());
        setContentView(viewBind.getRoot());

        // Aplicar EdgeToEdge
        EdgeToEdgeUtil.applyEdgeToEdge(viewBind.rootContainer, viewBind.contentContainer);

        // An exception from loading the list or setting the title closes the screen with its
        // message instead of leaving a half-built activity.
        try{
            configTela();
        }catch (Exception e){
            erroFecharActivity(e.getMessage());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void tratamentoBtGravarFicha() {

    }

    @Override
    protected void tratamentoBtGravar() {

    }

    @Override
    public void onBackPressed(){
        finish();
    }


    //configuração da tela
    private void configTela(){

        //configura título action bar
        setActionBar(getString(R.string.INVENTARIO),getString(R.string.REGISTRO_INVENTARIO));

        //atualiza lista de valores
        atualizaLista();

    }

    //carregar lista de valores
    private void atualizaLista(){
        // The query result may be null or empty; both cases are treated as an empty list just
        // below.
        listaFichaInventario = new TabInventario().getAllListInventario();

        //controle de visibilidade
        boolean listaVazia = listaFichaInventario == null || listaFichaInventario.size() == 0;
        // Exactly one of the two views is visible: an empty result hides the RecyclerView and
        // shows the empty-state view.
        viewBind.recyclerView.setVisibility(listaVazia ? View.GONE : View.VISIBLE);
        viewBind.listaVazia.setVisibility(listaVazia ? View.VISIBLE : View.GONE);

        if(adapter == null){
            //configurando o adapter
            adapter = new InventarioAdapter(ListaRegistrarInventario.this,listaFichaInventario);
            viewBind.recyclerView.setLayoutManager(new LinearLayoutManager(ListaRegistrarInventario.this));
            // Tells RecyclerView that its own size does not depend on how many items the adapter
            // holds.
            viewBind.recyclerView.setHasFixedSize(true);
            viewBind.recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

    }


    //Adapter
    private static class InventarioAdapter extends RecyclerView.Adapter<ViewHolderInvetario> {

        //control
        ArrayList<Inventario> listaInve;
        Context ctx;

        /**
         * Stores the given list reference without copying it.
         */
        private InventarioAdapter(Context ctx, ArrayList<Inventario> listaInve){
            this.ctx = ctx;
            this.listaInve = listaInve;
        }

        @NonNull
        @Override
        public ViewHolderInvetario onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the item view itself.
            ItemRegistroInventarioItemBinding viewBind = ItemRegistroInventarioItemBinding.inflate(LayoutInflater.from(ctx),parent,false);
            return new ViewHolderInvetario(ctx,viewBind);

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderInvetario holder, int position) {

            Inventario inve = listaInve.get(position);
            holder.onBind(inve);

        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero rows instead of failing.
            return listaInve != null ?  listaInve.size() : 0;
        }
    }

    //View holder
    private static class ViewHolderInvetario extends RecyclerView.ViewHolder{

        //control
        ItemRegistroInventarioItemBinding viewBind;
        Context ctx;

        private ViewHolderInvetario(Context ctx, @NonNull ItemRegistroInventarioItemBinding viewBind) {
            super(viewBind.getRoot());
            this.ctx = ctx;
            this.viewBind = viewBind;
        }

        private void onBind(Inventario inve){

            try{
                // The header joins two fields with " - "; for example "01" and "550" display as
                // "01 - 550".
                viewBind.tvCabecalho.setText(String.format("%s - %s",inve.getCodiDiv2(),inve.getNumeDocu()));
                viewBind.tvCentro.setText(inve.getCentro());
                viewBind.tvDeposito.setText(inve.getDeposito());
                viewBind.tvRegistro.setText(inve.getDataHoraInic());
                viewBind.tvPrevisao.setText(inve.getDataHoraPrev());
                viewBind.tvDocExt.setText(inve.getNumeDocuExt());
                viewBind.tvRefe.setText(inve.getReferenciaInv());
                viewBind.tvInve.setText(inve.getNumeroInv());

                // The listener is set again on every bind, so a recycled holder always records the
                // item it currently shows.
                viewBind.llOpcoes.setOnClickListener(v -> {
                    registrarInventario(inve);
                });

            }catch (Exception e){
                // Any exception while filling the row is reported as an error toast instead of
                // propagating to RecyclerView.
                ToastUtil.showErro(ctx,e.getMessage());
            }
        }

        /**
         * The cast of ctx to ListaRegistrarInventario holds because the adapter is always built
         * with this activity as its context.
         */
        private void registrarInventario(Inventario inve){
            try{
                // The second argument of gravarDados is passed as null here.
                new GravacaoInventario(ctx).gravarDados(inve,null);
            }catch (Exception e){
                new DialogAlerta(ctx, ctx.getString(R.string.G_E000), ctx.getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage(),
                        v -> ((ListaRegistrarInventario)ctx).finish());
                // Returning here keeps the success dialog from appearing after a failed recording.
                return;
            }

            new DialogAlerta(ctx,ctx.getString(R.string.MSG_SUCESSO), ctx.getString(R.string.INVENTARIO_CADASTRADO_SUCESSO),
                    v -> ((ListaRegistrarInventario)ctx).finish());
        }

    }
}
