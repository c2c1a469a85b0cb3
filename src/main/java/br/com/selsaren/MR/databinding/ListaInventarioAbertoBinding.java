/*
 * Maps the lista_inventario_aberto layout onto final typed fields: a Button, a RecyclerView, two
 * TextViews, two LinearLayouts and the FrameLayout root. The inflate overloads create the tree and
 * delegate to bind. bind looks up six ids in sequence, throws on the first one missing, and
 * otherwise calls the private constructor. rootContainer and getRoot return the same FrameLayout.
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

public final class ListaInventarioAbertoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btRegistrar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView listaVazia;

  @NonNull
  public final LinearLayout llAbas;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView tvDadosFrota2;

  private ListaInventarioAbertoBinding(@NonNull FrameLayout rootView, @NonNull Button btRegistrar,
      @NonNull LinearLayout contentContainer, @NonNull TextView listaVazia,
      @NonNull LinearLayout llAbas, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rootContainer, @NonNull TextView tvDadosFrota2) {
    this.rootView = rootView;
    this.btRegistrar = btRegistrar;
    this.contentContainer = contentContainer;
    this.listaVazia = listaVazia;
    this.llAbas = llAbas;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.tvDadosFrota2 = tvDadosFrota2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaInventarioAbertoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true the root is added with
   * parent.addView, so parent must not be null in that case.
   */
  @NonNull
  public static ListaInventarioAbertoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lista_inventario_aberto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaInventarioAbertoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // btRegistrar is searched first and tv_dados_frota_2 last; the first null ends the search, and
    // the return below runs only if all six are found.
    missingId: {
      id = R.id.btRegistrar;
      Button btRegistrar = ViewBindings.findChildViewById(rootView, id);
      if (btRegistrar == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      // Cast after five lookups and before the last, so a root that is not a FrameLayout fails
      // with ClassCastException only when btRegistrar through recyclerView exist.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tv_dados_frota_2;
      TextView tvDadosFrota2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDadosFrota2 == null) {
        break missingId;
      }

      return new ListaInventarioAbertoBinding((FrameLayout) rootView, btRegistrar, contentContainer,
          listaVazia, llAbas, recyclerView, rootContainer, tvDadosFrota2);
    }
    // id still names the failed lookup, and its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
