/*
 * Binds the views of the menu_principal_body layout to typed fields: a grid, four buttons and a
 * scroll view under a LinearLayout root. Both inflate overloads end in bind, which looks up each
 * child by id and builds the object only when all six are found. If any is missing, bind throws a
 * NullPointerException carrying the resource name of the first id that failed.
 */
package br.com.selsaren.MR.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;

@SuppressLint("NonConstantResourceId")
public final class MenuPrincipalBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gv;

  @NonNull
  public final Button itemConsulta;

  @NonNull
  public final Button itemConsultaOnline;

  @NonNull
  public final Button itemFicha1;

  @NonNull
  public final Button itemMapa;

  @NonNull
  public final ScrollView scroll;

  private MenuPrincipalBodyBinding(@NonNull LinearLayout rootView, @NonNull GridView gv,
      @NonNull Button itemConsulta, @NonNull Button itemConsultaOnline,
      @NonNull Button itemFicha1, @NonNull Button itemMapa, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.gv = gv;
    this.itemConsulta = itemConsulta;
    this.itemConsultaOnline = itemConsultaOnline;
    this.itemFicha1 = itemFicha1;
    this.itemMapa = itemMapa;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPrincipalBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPrincipalBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that bind sees the layout's own root,
    // while passing parent still lets the parent supply layout params; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.menu_principal_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPrincipalBodyBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view
    int id;
    // The labeled block lets every failed lookup jump straight to the error path, and id always
    // holds the id being looked up, so the message names exactly the view that was not found; the
    // lookup order decides which one is reported when several are missing.
    missingId: {
      id = R.id.gv;
      GridView gv = ViewBindings.findChildViewById(rootView, id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.item_consulta;
      Button itemConsulta = ViewBindings.findChildViewById(rootView, id);
      if (itemConsulta == null) {
        break missingId;
      }

      id = R.id.item_consulta_online;
      Button itemConsultaOnline = ViewBindings.findChildViewById(rootView, id);
      if (itemConsultaOnline == null) {
        break missingId;
      }

      id = R.id.item_ficha1;
      Button itemFicha1 = ViewBindings.findChildViewById(rootView, id);
      if (itemFicha1 == null) {
        break missingId;
      }

      id = R.id.item_mapa;
      Button itemMapa = ViewBindings.findChildViewById(rootView, id);
      if (itemMapa == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MenuPrincipalBodyBinding((LinearLayout) rootView, gv, itemConsulta,
          itemConsultaOnline, itemFicha1, itemMapa, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
