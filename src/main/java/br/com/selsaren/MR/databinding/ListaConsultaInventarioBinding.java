/*
 * Gives typed, final references to the views of the lista_consulta_inventario layout: a Button,
 * two TextViews, a RecyclerView, two LinearLayouts and the FrameLayout root. Either inflate
 * overload produces the tree and calls bind. bind requires six descendants and aborts on the first
 * absent one. Once all six are found, it takes the root itself as rootContainer, so getRoot and
 * rootContainer return one object.
 */
package br.com.selsaren.MR.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;

public final class ListaConsultaInventarioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btFiltro;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView etFiltrosAplicados;

  @NonNull
  public final TextView listaVazia;

  @NonNull
  public final LinearLayout llAbas;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootContainer;

  private ListaConsultaInventarioBinding(@NonNull FrameLayout rootView, @NonNull Button btFiltro,
      @NonNull LinearLayout contentContainer, @NonNull TextView etFiltrosAplicados,
      @NonNull TextView listaVazia, @NonNull LinearLayout llAbas,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.btFiltro = btFiltro;
    this.contentContainer = contentContainer;
    this.etFiltrosAplicados = etFiltrosAplicados;
    this.listaVazia = listaVazia;
    this.llAbas = llAbas;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaConsultaInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added by parent.addView after
   * an inflate that never attaches on its own.
   */
  @NonNull
  public static ListaConsultaInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lista_consulta_inventario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaConsultaInventarioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order decides the error: btFiltro is checked first, so a layout lacking every id reports
    // btFiltro; leaving the block normally means all six were found.
    missingId: {
      id = R.id.btFiltro;
      Button btFiltro = ViewBindings.findChildViewById(rootView, id);
      if (btFiltro == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.et_filtros_aplicados;
      TextView etFiltrosAplicados = ViewBindings.findChildViewById(rootView, id);
      if (etFiltrosAplicados == null) {
        break missingId;
      }

      id = R.id.listaVazia;
      TextView listaVazia = ViewBindings.findChildViewById(rootView, id);
      if (listaVazia == null) {
        break missingId;
      }

      id = R.id.ll_abas;
      LinearLayout llAbas = ViewBindings.findChildViewById(rootView, id);
      if (llAbas == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast only after every lookup has passed, so a root of another type gets through all six
      // searches before failing with ClassCastException rather than the missing-view exception.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ListaConsultaInventarioBinding((FrameLayout) rootView, btFiltro, contentContainer,
          etFiltrosAplicados, listaVazia, llAbas, recyclerView, rootContainer);
    }
    // id holds the lookup that broke out of the block; its resource name, not the raw integer,
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
