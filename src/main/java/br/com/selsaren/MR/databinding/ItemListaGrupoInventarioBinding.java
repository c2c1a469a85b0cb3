/*
 * Binds five views of a group card: an option icon and container, a progress bar, and two texts.
 * inflate passes the detached root to bind. bind checks the ids iv_opcao, ll_opcao, pb_progress,
 * tv_grupo and tv_qtd in that order. The first one not found ends binding with a
 * NullPointerException naming it; otherwise the private constructor stores all five with the root.
 */
package br.com.selsaren.MR.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;

/**
 * Holds the five required views of R.layout.item_lista_grupo_inventario under a CardView root.
 * bind either fills every field or throws.
 */
public final class ItemListaGrupoInventarioBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other views are all its descendants.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivOpcao;

  @NonNull
  public final LinearLayout llOpcao;

  /**
   * Stored as a plain ProgressBar; its range and progress are left to the layout and to the
   * caller.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvGrupo;

  @NonNull
  public final TextView tvQtd;

  /**
   * Reached only from bind with five non-null views, in the same order as the lookups.
   */
  private ItemListaGrupoInventarioBinding(@NonNull CardView rootView, @NonNull ImageView ivOpcao,
      @NonNull LinearLayout llOpcao, @NonNull ProgressBar pbProgress, @NonNull TextView tvGrupo,
      @NonNull TextView tvQtd) {
    this.rootView = rootView;
    this.ivOpcao = ivOpcao;
    this.llOpcao = llOpcao;
    this.pbProgress = pbProgress;
    this.tvGrupo = tvGrupo;
    this.tvQtd = tvQtd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaGrupoInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaGrupoInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind gets the layout's root; the parent only gives layout params.
    View root = inflater.inflate(R.layout.item_lista_grupo_inventario, parent, false);
    // attachToParent set to true requires a non-null parent; with false, the caller adds the root
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaGrupoInventarioBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a missing one is reported by its resource name.
    int id;
    // The ids use snake case, such as pb_progress, while the fields use camel case. Renaming an id
    // in the layout means changing the lookup here, not the field.
    missingId: {
      id = R.id.iv_opcao;
      ImageView ivOpcao = ViewBindings.findChildViewById(rootView, id);
      if (ivOpcao == null) {
        break missingId;
      }

      id = R.id.ll_opcao;
      LinearLayout llOpcao = ViewBindings.findChildViewById(rootView, id);
      if (llOpcao == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_grupo;
      TextView tvGrupo = ViewBindings.findChildViewById(rootView, id);
      if (tvGrupo == null) {
        break missingId;
      }

      id = R.id.tv_qtd;
      TextView tvQtd = ViewBindings.findChildViewById(rootView, id);
      if (tvQtd == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new ItemListaGrupoInventarioBinding((CardView) rootView, ivOpcao, llOpcao, pbProgress,
          tvGrupo, tvQtd);
    }
    // Example: a layout without tv_qtd passes the first four lookups and then fails, and the
    // message ends with id/tv_qtd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
