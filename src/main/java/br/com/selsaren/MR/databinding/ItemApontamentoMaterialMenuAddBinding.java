/*
 * Gives typed access to the fourteen child views of the item_apontamento_material_menu_add layout,
 * whose root is a LinearLayout holding buttons, text fields and containers. Either inflate
 * overload inflates the layout and passes its root to bind, which resolves every child by ID in a
 * fixed order and stops at the first one absent. Only when all fourteen are found does bind call
 * the private constructor, so no instance ever has a missing view.
 */
package br.com.selsaren.MR.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;

public final class ItemApontamentoMaterialMenuAddBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a LinearLayout makes bind throw
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the ID _toolbar rather than an ID spelled like the field, so a rename of that ID must
   * be matched in the lookup in bind.
   */
  @NonNull
  public final LinearLayout Toolbar;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final TextView cabecalho;

  @NonNull
  public final TextView codiMate;

  @NonNull
  public final EditText etCodiMate;

  @NonNull
  public final EditText etDescricao;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout llEditCodimate;

  @NonNull
  public final LinearLayout llTextCodimate;

  /**
   * Bound to the ID qtd; of the three EditTexts here, it is the one whose field has no et prefix.
   */
  @NonNull
  public final EditText qtd;

  @NonNull
  public final LinearLayout trBody;

  @NonNull
  public final TextView tvDescricao;

  private ItemApontamentoMaterialMenuAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout Toolbar, @NonNull LinearLayout body, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull TextView cabecalho, @NonNull TextView codiMate,
      @NonNull EditText etCodiMate, @NonNull EditText etDescricao, @NonNull LinearLayout footer,
      @NonNull LinearLayout llEditCodimate, @NonNull LinearLayout llTextCodimate,
      @NonNull EditText qtd, @NonNull LinearLayout trBody, @NonNull TextView tvDescricao) {
    this.rootView = rootView;
    this.Toolbar = Toolbar;
    this.body = body;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.cabecalho = cabecalho;
    this.codiMate = codiMate;
    this.etCodiMate = etCodiMate;
    this.etDescricao = etDescricao;
    this.footer = footer;
    this.llEditCodimate = llEditCodimate;
    this.llTextCodimate = llTextCodimate;
    this.qtd = qtd;
    this.trBody = trBody;
    this.tvDescricao = tvDescricao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApontamentoMaterialMenuAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root's layout_ attributes then
    // have no parent to resolve against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApontamentoMaterialMenuAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of parent; attaching
    // happens on the next line, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_apontamento_material_menu_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApontamentoMaterialMenuAddBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends the block, so if both _toolbar and
      // footer are absent only _toolbar is reported.
      id = R.id._toolbar;
      LinearLayout Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (Toolbar == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btOk;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cabecalho;
      TextView cabecalho = ViewBindings.findChildViewById(rootView, id);
      if (cabecalho == null) {
        break missingId;
      }

      id = R.id.codiMate;
      TextView codiMate = ViewBindings.findChildViewById(rootView, id);
      if (codiMate == null) {
        break missingId;
      }

      id = R.id.etCodiMate;
      EditText etCodiMate = ViewBindings.findChildViewById(rootView, id);
      if (etCodiMate == null) {
        break missingId;
      }

      id = R.id.etDescricao;
      EditText etDescricao = ViewBindings.findChildViewById(rootView, id);
      if (etDescricao == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.llEditCodimate;
      LinearLayout llEditCodimate = ViewBindings.findChildViewById(rootView, id);
      if (llEditCodimate == null) {
        break missingId;
      }

      id = R.id.llTextCodimate;
      LinearLayout llTextCodimate = ViewBindings.findChildViewById(rootView, id);
      if (llTextCodimate == null) {
        break missingId;
      }

      id = R.id.qtd;
      EditText qtd = ViewBindings.findChildViewById(rootView, id);
      if (qtd == null) {
        break missingId;
      }

      id = R.id.trBody;
      LinearLayout trBody = ViewBindings.findChildViewById(rootView, id);
      if (trBody == null) {
        break missingId;
      }

      id = R.id.tvDescricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the arguments follow the constructor's
      // parameter order, which matches the lookup order.
      return new ItemApontamentoMaterialMenuAddBinding((LinearLayout) rootView, Toolbar, body,
          btCancel, btOk, cabecalho, codiMate, etCodiMate, etDescricao, footer, llEditCodimate,
          llTextCodimate, qtd, trBody, tvDescricao);
    }
    // id still holds the ID whose lookup broke out of the block, and getResourceName gives its
    // full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
