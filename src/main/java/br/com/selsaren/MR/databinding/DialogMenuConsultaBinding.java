/*
 * Gives typed access to the views of the dialog_menu_consulta layout: a LinearLayout root with two
 * TextViews and a CustomSpinner. Both inflate overloads end in bind, which finds each child by ID
 * and only then calls the private constructor, so an instance always holds all three views.
 */
package br.com.selsaren.MR.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;
import br.com.selsaren.gui.CustomSpinner;

public final class DialogMenuConsultaBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so binding a view of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogConsultaFicha1;

  @NonNull
  public final TextView dialogConsultaFicha2;

  @NonNull
  public final CustomSpinner dialogConsultaSelecao;

  private DialogMenuConsultaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogConsultaFicha1, @NonNull TextView dialogConsultaFicha2,
      @NonNull CustomSpinner dialogConsultaSelecao) {
    this.rootView = rootView;
    this.dialogConsultaFicha1 = dialogConsultaFicha1;
    this.dialogConsultaFicha2 = dialogConsultaFicha2;
    this.dialogConsultaSelecao = dialogConsultaSelecao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuConsultaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuConsultaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout params from it
    // while still returning the layout root; attaching is done by hand, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_menu_consulta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuConsultaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialog_consulta_ficha_1;
      TextView dialogConsultaFicha1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogConsultaFicha1 == null) {
        break missingId;
      }

      id = R.id.dialog_consulta_ficha_2;
      TextView dialogConsultaFicha2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogConsultaFicha2 == null) {
        break missingId;
      }

      id = R.id.dialog_consulta_selecao;
      CustomSpinner dialogConsultaSelecao = ViewBindings.findChildViewById(rootView, id);
      if (dialogConsultaSelecao == null) {
        break missingId;
      }

      return new DialogMenuConsultaBinding((LinearLayout) rootView, dialogConsultaFicha1,
          dialogConsultaFicha2, dialogConsultaSelecao);
    }
    // Reached only by a break, with id naming the lookup that failed: if dialog_consulta_ficha_2
    // is absent, the message ends with that ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
