/*
 * Gives typed access to the ten child views of the item_apontamento_material layout, whose root is
 * a CardView. The inflate overloads inflate the layout and hand the root to bind, which looks each
 * child up by ID and calls the private constructor only after all ten are found. The fields are
 * final and public, so callers reach the views directly, while getRoot returns the card itself.
 */
package br.com.selsaren.MR.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;

public final class ItemApontamentoMaterialBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to CardView; a root of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Found under the ID et_qtd; bind searches only inside this card, so other layouts reusing the
   * same ID do not interfere.
   */
  @NonNull
  public final EditText etQtd;

  @NonNull
  public final ImageView ivOpcoes;

  @NonNull
  public final LinearLayout layoutCab;

  @NonNull
  public final LinearLayout layoutQtd;

  @NonNull
  public final LinearLayout llOpcoes;

  @NonNull
  public final LinearLayout llVisaoDetalhe;

  @NonNull
  public final TextView novoItem;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvMaterialCab;

  @NonNull
  public final TextView tvOpcoes;

  private ItemApontamentoMaterialBinding(@NonNull CardView rootView, @NonNull EditText etQtd,
      @NonNull ImageView ivOpcoes, @NonNull LinearLayout layoutCab,
      @NonNull LinearLayout layoutQtd, @NonNull LinearLayout llOpcoes,
      @NonNull LinearLayout llVisaoDetalhe, @NonNull TextView novoItem,
      @NonNull TextView tvMaterial, @NonNull TextView tvMaterialCab, @NonNull TextView tvOpcoes) {
    this.rootView = rootView;
    this.etQtd = etQtd;
    this.ivOpcoes = ivOpcoes;
    this.layoutCab = layoutCab;
    this.layoutQtd = layoutQtd;
    this.llOpcoes = llOpcoes;
    this.llVisaoDetalhe = llVisaoDetalhe;
    this.novoItem = novoItem;
    this.tvMaterial = tvMaterial;
    this.tvMaterialCab = tvMaterialCab;
    this.tvOpcoes = tvOpcoes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApontamentoMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the card's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApontamentoMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the card rather than the parent; the
    // manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.item_apontamento_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApontamentoMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup so that, on a break, it still names the view that was not
      // found.
      id = R.id.et_qtd;
      EditText etQtd = ViewBindings.findChildViewById(rootView, id);
      if (etQtd == null) {
        break missingId;
      }

      id = R.id.iv_opcoes;
      ImageView ivOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (ivOpcoes == null) {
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

      id = R.id.ll_opcoes;
      LinearLayout llOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (llOpcoes == null) {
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

      id = R.id.tvOpcoes;
      TextView tvOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpcoes == null) {
        break missingId;
      }

      return new ItemApontamentoMaterialBinding((CardView) rootView, etQtd, ivOpcoes, layoutCab,
          layoutQtd, llOpcoes, llVisaoDetalhe, novoItem, tvMaterial, tvMaterialCab, tvOpcoes);
    }
    // Only the failure path gets here; for a card missing tvOpcoes, getResourceName turns
    // R.id.tvOpcoes into its package:id/tvOpcoes name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
