/*
 * Shows the location groups of one inventory document, each with its progress, and opens the item
 * screen for a tapped group. onCreate reads the inventory id from the intent and closes with a
 * parameter error if it is absent or empty. Otherwise configTela sets the action bar, loads the
 * inventory header from DBInventario and the group list from DBMaterialInventario. onResume
 * reloads the list, so counts changed on the item screen appear on return. Because onResume also
 * runs after onCreate, the list is queried twice on first display.
 */
package br.com.selsaren.MR.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.databinding.ItemListaGrupoInventarioBinding;
import br.com.selsaren.MR.databinding.ListaGrupoInventarioBinding;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.GrupoLocalizacaoMaterial;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.ToastUtil;

import java.util.ArrayList;

public class ListaGrupoInventario extends BaseFieldsAux {

  /*********************************************************************/
  /* VARIAVEIS (ATRIBUTOS) DE CONTROLE                                 */
  /*********************************************************************/
  public static String EXTRA_ID_INVENTARIO = "EXTRA_ID_INVENTARIO";
  /**
   * Besides naming the extra this screen reads, both keys name the extras sent to
   * ListaApontamentoItens.
   */
  public static String EXTRA_LOCALIZACAO = "EXTRA_LOCALIZACAO";

  /*********************************************************************/
  /* VARIAVEIS GLOBAIS                                                 */
  /*********************************************************************/
  String idInventario;
  GrupoAdapter adapter;
  FichaInventario fichaInventario;
  /**
   * Starts empty but is replaced by the database result on every atualizaLista call.
   */
  ArrayList<GrupoLocalizacaoMaterial> listaGrupoInve = new ArrayList<>();
  ListaGrupoInventarioBinding vb;

  /*********************************************************************/
  /* ESTRUTURA DE CONTROLE DA ATIVITY                                  */
  /*********************************************************************/
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
    vb = ListaGrupoInventarioBinding.inflate(getLayoutInflater());
    setContentView(vb.getRoot());
    EdgeToEdgeUtil.applyEdgeToEdge(vb.rootContainer, vb.contentContainer);
    // Any exception from validation or setup, such as a null header from the database, goes to
    // erroFecharActivity with its message.
    try {
      if (validacaoInicial()) {
        configTela();
      }
    } catch (Exception e) {
      erroFecharActivity(e.getMessage());
    }
  }

  /*********************************************************************/
  /* CICLO DE VIDA (UTILIZACAO)                                        */
  /*********************************************************************/

  // GetExtras + validar CARGA INICIAL
  private boolean validacaoInicial() {
    // Closing is chosen when there is no intent, no extras, or an empty bundle; only after that is
    // the id read, and TextUtils.isEmpty also rejects a null or "" id.
    boolean iniciarFecha = getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().size() == 0;
    if (!iniciarFecha) {
      idInventario = getIntent().getExtras().getString(EXTRA_ID_INVENTARIO);
      iniciarFecha = TextUtils.isEmpty(idInventario);
    }
    if (iniciarFecha) {
      erroFecharActivity(getString(R.string.G_ERRO_PARAMETROS));
      return false;
    }
    return true;
  }

  private void configTela() {
    setActionBar(getString(R.string.INVENTARIO), getString(R.string.LISTA_GRUPOS));
    // configCabecalho dereferences this result, so an unknown id fails there and is handled by the
    // catch in onCreate.
    fichaInventario = new DBInventario().getInventarioByID(idInventario);
    configCabecalho();
    atualizaLista();
  }

  // CARREGAR DADOS DA TELA
  private void configCabecalho() {
    vb.tvDocSisma.setText(fichaInventario.getNumeDocu());
    vb.tvDocApp.setText(fichaInventario.getId());
    vb.tvDocExt.setText(fichaInventario.getNumeDocuExt());
    vb.tvRefe.setText(fichaInventario.getReferenciaInv());
    vb.tvInve.setText(fichaInventario.getNumeroInv());
    // GONE rather than INVISIBLE frees the header row's space when details are switched off.
    vb.switchDetalhes.setOnCheckedChangeListener((compoundButton, isShow) -> {
      if (isShow) {
        vb.trCabecalho.setVisibility(View.VISIBLE);
      } else {
        vb.trCabecalho.setVisibility(View.GONE);
      }
    });
  }

  private void atualizaLista() {
    listaGrupoInve = new DBMaterialInventario().getListaGrupoInventario(idInventario);
    // A null or empty list shows the listaVazia placeholder instead of the list; the adapter is
    // still built, and its getItemCount returns 0 for null.
    boolean isListaNull = listaGrupoInve == null || listaGrupoInve.size() == 0;
    vb.recyclerView.setVisibility(isListaNull ? View.GONE : View.VISIBLE);
    vb.listaVazia.setVisibility(isListaNull ? View.VISIBLE : View.GONE);
    // Each refresh installs a new adapter and layout manager instead of updating the old adapter.
    adapter = new GrupoAdapter(this, listaGrupoInve);
    vb.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    vb.recyclerView.setHasFixedSize(true);
    vb.recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    atualizaLista();
  }

  /*********************************************************************/
  /* CLASSE PRIVADA AUXILIARES                                         */
  /*********************************************************************/
  private class GrupoAdapter extends RecyclerView.Adapter<ViewHolderGrupo> {
    Context ctx;
    ArrayList<GrupoLocalizacaoMaterial> listaGrupo;

    private GrupoAdapter(Context ctx, ArrayList<GrupoLocalizacaoMaterial> listaGrupo) {
      this.ctx = ctx;
      this.listaGrupo = listaGrupo;
    }

    @NonNull
    @Override
    public ViewHolderGrupo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new ViewHolderGrupo(ctx, ItemListaGrupoInventarioBinding.inflate(LayoutInflater.from(ctx), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderGrupo grupo, int position) {
      grupo.onBind(listaGrupo.get(position));
    }

    @Override
    public int getItemCount() {
      return listaGrupo == null ? 0 : listaGrupo.size();
    }
  }

  private class ViewHolderGrupo extends RecyclerView.ViewHolder {
    Context ctx;
    ItemListaGrupoInventarioBinding viewBind;

    private ViewHolderGrupo(Context ctx, ItemListaGrupoInventarioBinding viewBind) {
      super(viewBind.getRoot());
      this.ctx = ctx;
      this.viewBind = viewBind;
    }

    /**
     * A finished group gets the light color and check icon, others the dark color and list icon.
     * The bar's max is the group's item count and its progress the done count, so 10 items with 4
     * done fills it to 40%. Errors become a toast, leaving the row partly filled.
     */
    private void onBind(GrupoLocalizacaoMaterial material) {
      try {
        viewBind.tvGrupo.setText(material.getLocalizacao());
        if (material.isGrupoFinalizado()) {
          viewBind.llOpcao.setBackgroundColor(getResources().getColor(R.color.azul_claro));
          viewBind.ivOpcao.setImageResource(R.drawable.info_check_ok);
        } else {
          viewBind.llOpcao.setBackgroundColor(getResources().getColor(R.color.azul_escuro));
          viewBind.ivOpcao.setImageResource(R.drawable.info_list);
        }
        viewBind.tvQtd.setText(material.infoQtdItensRealizados(ctx));
        viewBind.pbProgress.setMax(material.getQtdItem());
        viewBind.pbProgress.setProgress(material.getQtdItemRealizado());
        viewBind.llOpcao.setOnClickListener(view -> abrirTelaItem(material));
      } catch (Exception e) {
        ToastUtil.showErro(ctx, e.getMessage());
      }
    }

    private void abrirTelaItem(GrupoLocalizacaoMaterial material) {
      // Sending the inventory id with the group's location lets the item screen open that group of
      // that inventory.
      Intent it = new Intent(getContext(), ListaApontamentoItens.class);
      it.putExtra(EXTRA_ID_INVENTARIO, idInventario);
      it.putExtra(EXTRA_LOCALIZACAO, material.getLocalizacao());
      startActivity(it);
    }
  }

  /*********************************************************************/
  /* CICLO DE VIDA (CUSTOM)                                            */
  /*********************************************************************/
  @Override
  protected void tratamentoBtGravar() {
  }

  /**
   * Both save hooks from the base class are left empty, so this screen has no save action.
   */
  @Override
  protected void tratamentoBtGravarFicha() {
  }

  /**
   * Back simply finishes, returning to the previous screen without other handling.
   */
  @Override
  public void onBackPressed() {
    finish();
  }
}
