/*
 * Binds the fourteen required views of an open-inventory card under a CardView root, including an
 * options icon and label that the query card lacks. inflate inflates the layout detached and
 * passes the root to bind. bind finds each view by id in declaration order; the first id it cannot
 * find aborts binding with a NullPointerException carrying that id's resource name. A successful
 * bind yields final, non-null references that stay valid for as long as the caller keeps the
 * inflated view tree.
 */
package br.com.selsaren.MR.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;

/**
 * Holds the views of R.layout.item_inventario_aberto, one open inventory of ListaInventarioAberto.
 * bind either fills every field or throws.
 */
public final class ItemInventarioAbertoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view inflate returns and the one a list adapter would
   * hand to its view holder.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Found under the id iv_opcoes, and llOpcoes under ll_opcoes. The remaining ids are spelled
   * exactly like their fields.
   */
  @NonNull
  public final ImageView ivOpcoes;

  @NonNull
  public final LinearLayout llOpcoes;

  @NonNull
  public final TextView tvCabecalho;

  @NonNull
  public final TextView tvCentro;

  @NonNull
  public final TextView tvDeposito;

  @NonNull
  public final TextView tvDocApp;

  @NonNull
  public final TextView tvDocExt;

  @NonNull
  public final TextView tvInve;

  @NonNull
  public final TextView tvOpcoes;

  @NonNull
  public final TextView tvPrevisao;

  @NonNull
  public final TextView tvQtdinfo;

  @NonNull
  public final TextView tvQtdTotal;

  @NonNull
  public final TextView tvRefe;

  @NonNull
  public final TextView tvRegistro;

  /**
   * Only bind calls this, so every argument has already been checked for null. The arguments are
   * positional and mostly TextViews, so their order must match bind's call exactly.
   */
  private ItemInventarioAbertoBinding(@NonNull CardView rootView, @NonNull ImageView ivOpcoes,
      @NonNull LinearLayout llOpcoes, @NonNull TextView tvCabecalho, @NonNull TextView tvCentro,
      @NonNull TextView tvDeposito, @NonNull TextView tvDocApp, @NonNull TextView tvDocExt,
      @NonNull TextView tvInve, @NonNull TextView tvOpcoes, @NonNull TextView tvPrevisao,
      @NonNull TextView tvQtdinfo, @NonNull TextView tvQtdTotal, @NonNull TextView tvRefe,
      @NonNull TextView tvRegistro) {
    this.rootView = rootView;
    this.ivOpcoes = ivOpcoes;
    this.llOpcoes = llOpcoes;
    this.tvCabecalho = tvCabecalho;
    this.tvCentro = tvCentro;
    this.tvDeposito = tvDeposito;
    this.tvDocApp = tvDocApp;
    this.tvDocExt = tvDocExt;
    this.tvInve = tvInve;
    this.tvOpcoes = tvOpcoes;
    this.tvPrevisao = tvPrevisao;
    this.tvQtdinfo = tvQtdinfo;
    this.tvQtdTotal = tvQtdTotal;
    this.tvRefe = tvRefe;
    this.tvRegistro = tvRegistro;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with no parent and no attaching, so the card's own layout_ attributes
   * are dropped.
   */
  @NonNull
  public static ItemInventarioAbertoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView. With false, the parent
   * only supplies layout params, and the returned root stays unattached.
   */
  @NonNull
  public static ItemInventarioAbertoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind gets the layout's root; the parent only gives layout params.
    View root = inflater.inflate(R.layout.item_inventario_aberto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView, so an id placed on the root itself would count as missing. The
   * CardView cast is reached only after every lookup returns a view.
   */
  @NonNull
  public static ItemInventarioAbertoBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a missing one is reported by its resource name.
    int id;
    // Each null check leaves this block through break. This skips the constructor call and reaches
    // the throw with id still set to the failing lookup.
    missingId: {
      id = R.id.iv_opcoes;
      ImageView ivOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (ivOpcoes == null) {
        break missingId;
      }

      id = R.id.ll_opcoes;
      LinearLayout llOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (llOpcoes == null) {
        break missingId;
      }

      id = R.id.tvCabecalho;
      TextView tvCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (tvCabecalho == null) {
        break missingId;
      }

      id = R.id.tvCentro;
      TextView tvCentro = ViewBindings.findChildViewById(rootView, id);
      if (tvCentro == null) {
        break missingId;
      }

      id = R.id.tvDeposito;
      TextView tvDeposito = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposito == null) {
        break missingId;
      }

      id = R.id.tvDocApp;
      TextView tvDocApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDocApp == null) {
        break missingId;
      }

      id = R.id.tvDocExt;
      TextView tvDocExt = ViewBindings.findChildViewById(rootView, id);
      if (tvDocExt == null) {
        break missingId;
      }

      id = R.id.tvInve;
      TextView tvInve = ViewBindings.findChildViewById(rootView, id);
      if (tvInve == null) {
        break missingId;
      }

      // tvOpcoes and ivOpcoes are both required. A layout variant without the text label cannot be
      // bound by this class.
      id = R.id.tvOpcoes;
      TextView tvOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpcoes == null) {
        break missingId;
      }

      id = R.id.tvPrevisao;
      TextView tvPrevisao = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevisao == null) {
        break missingId;
      }

      id = R.id.tvQtdinfo;
      TextView tvQtdinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdinfo == null) {
        break missingId;
      }

      id = R.id.tvQtdTotal;
      TextView tvQtdTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdTotal == null) {
        break missingId;
      }

      id = R.id.tvRefe;
      TextView tvRefe = ViewBindings.findChildViewById(rootView, id);
      if (tvRefe == null) {
        break missingId;
      }

      id = R.id.tvRegistro;
      TextView tvRegistro = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistro == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new ItemInventarioAbertoBinding((CardView) rootView, ivOpcoes, llOpcoes, tvCabecalho,
          tvCentro, tvDeposito, tvDocApp, tvDocExt, tvInve, tvOpcoes, tvPrevisao, tvQtdinfo,
          tvQtdTotal, tvRefe, tvRegistro);
    }
    // For example, if iv_opcoes is missing, the lookup stops at the first step and the message
    // ends with id/iv_opcoes. The message reports one id even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
