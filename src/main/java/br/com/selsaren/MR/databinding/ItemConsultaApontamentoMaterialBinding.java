/*
 * Gives typed access to the seven child views of the item_consulta_apontamento_material layout,
 * whose root is a CardView. The children are found under the same IDs that
 * ItemApontamentoMaterialBinding uses, minus iv_opcoes, ll_opcoes and tvOpcoes, and in the same
 * relative order. Both inflate overloads inflate the layout and delegate to bind, which builds an
 * instance only after every lookup succeeds.
 */
package br.com.selsaren.MR.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;

public final class ItemConsultaApontamentoMaterialBinding implements ViewBinding {
  /**
   * Comes from casting the view given to bind to CardView, so binding any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The lookup is limited to this card's subtree, so the et_qtd ID shared with other item layouts
   * cannot pick up a view outside this card.
   */
  @NonNull
  public final EditText etQtd;

  @NonNull
  public final LinearLayout layoutCab;

  @NonNull
  public final LinearLayout layoutQtd;

  @NonNull
  public final LinearLayout llVisaoDetalhe;

  @NonNull
  public final TextView novoItem;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvMaterialCab;

  private ItemConsultaApontamentoMaterialBinding(@NonNull CardView rootView,
      @NonNull EditText etQtd, @NonNull LinearLayout layoutCab, @NonNull LinearLayout layoutQtd,
      @NonNull LinearLayout llVisaoDetalhe, @NonNull TextView novoItem,
      @NonNull TextView tvMaterial, @NonNull TextView tvMaterialCab) {
    this.rootView = rootView;
    this.etQtd = etQtd;
    this.layoutCab = layoutCab;
    this.layoutQtd = layoutQtd;
    this.llVisaoDetalhe = llVisaoDetalhe;
    this.novoItem = novoItem;
    this.tvMaterial = tvMaterial;
    this.tvMaterialCab = tvMaterialCab;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultaApontamentoMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater drops the card's own layout_ attributes, leaving the container
    // that later adds the card to supply its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultaApontamentoMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so it returns the card; parent only provides layout params,
    // and must be non-null if attachToParent is true since addView is called on it.
    View root = inflater.inflate(R.layout.item_consulta_apontamento_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultaApontamentoMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_qtd;
      EditText etQtd = ViewBindings.findChildViewById(rootView, id);
      if (etQtd == null) {
        break missingId;
      }

      id = R.id.layoutCab;
      LinearLayout layoutCab = ViewBindings.findChildViewById(rootView, id);
      if (layoutCab == null) {
        break missingId;
      }

      id = R.id.layoutQtd;
      LinearLayout layoutQtd = ViewBindings.findChildViewById(rootView, id);
      if (layoutQtd == null) {
        break missingId;
      }

      id = R.id.ll_visao_detalhe;
      LinearLayout llVisaoDetalhe = ViewBindings.findChildViewById(rootView, id);
      if (llVisaoDetalhe == null) {
        break missingId;
      }

      id = R.id.novoItem;
      TextView novoItem = ViewBindings.findChildViewById(rootView, id);
      if (novoItem == null) {
        break missingId;
      }

      id = R.id.tv_material;
      TextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_material_cab;
      TextView tvMaterialCab = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialCab == null) {
        break missingId;
      }

      return new ItemConsultaApontamentoMaterialBinding((CardView) rootView, etQtd, layoutCab,
          layoutQtd, llVisaoDetalhe, novoItem, tvMaterial, tvMaterialCab);
    }
    // Runs only after a break: id still names the failed lookup, so a missing R.id.novoItem
    // becomes package:id/novoItem in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
