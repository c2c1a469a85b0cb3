/*
 * Maps the lista_grupo_inventario layout onto final typed fields: a RecyclerView, a SwitchCompat,
 * a TableLayout, six TextViews, two LinearLayouts and the FrameLayout root. Fields and lookups
 * match ListaConsultaGrupoInventarioBinding one for one; only the inflated layout differs.
 * Creation always ends in bind, reached either straight from a caller holding an inflated tree or
 * via the inflate overloads. bind resolves eleven ids in sequence, throws on the first miss, and
 * builds the binding through the private constructor. The root appears both as getRoot's result
 * and as rootContainer.
 */
package br.com.selsaren.MR.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;

public final class ListaGrupoInventarioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView listaVazia;

  @NonNull
  public final LinearLayout llAbas;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id; it is the root cast to FrameLayout, the same reference getRoot returns.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final SwitchCompat switchDetalhes;

  @NonNull
  public final TableLayout trCabecalho;

  @NonNull
  public final TextView tvDocApp;

  @NonNull
  public final TextView tvDocExt;

  @NonNull
  public final TextView tvDocSisma;

  @NonNull
  public final TextView tvInve;

  @NonNull
  public final TextView tvRefe;

  private ListaGrupoInventarioBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView listaVazia,
      @NonNull LinearLayout llAbas, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rootContainer, @NonNull SwitchCompat switchDetalhes,
      @NonNull TableLayout trCabecalho, @NonNull TextView tvDocApp, @NonNull TextView tvDocExt,
      @NonNull TextView tvDocSisma, @NonNull TextView tvInve, @NonNull TextView tvRefe) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.listaVazia = listaVazia;
    this.llAbas = llAbas;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.switchDetalhes = switchDetalhes;
    this.trCabecalho = trCabecalho;
    this.tvDocApp = tvDocApp;
    this.tvDocExt = tvDocExt;
    this.tvDocSisma = tvDocSisma;
    this.tvInve = tvInve;
    this.tvRefe = tvRefe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate with no parent, so no parent LayoutParams are generated for
   * the root.
   */
  @NonNull
  public static ListaGrupoInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies LayoutParams during inflation; attaching happens
   * afterwards through addView, which needs parent to be non-null.
   */
  @NonNull
  public static ListaGrupoInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lista_grupo_inventario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaGrupoInventarioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check jumps to the throw below with id naming that view; with trCabecalho and
    // tvInve both missing, trCabecalho is reported because it is searched earlier.
    missingId: {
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

      // Placed between the recyclerView and switchDetalhes lookups, so a wrong root type surfaces
      // as ClassCastException only after four ids are found.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.switchDetalhes;
      SwitchCompat switchDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (switchDetalhes == null) {
        break missingId;
      }

      id = R.id.trCabecalho;
      TableLayout trCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (trCabecalho == null) {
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

      id = R.id.tvDocSisma;
      TextView tvDocSisma = ViewBindings.findChildViewById(rootView, id);
      if (tvDocSisma == null) {
        break missingId;
      }

      id = R.id.tvInve;
      TextView tvInve = ViewBindings.findChildViewById(rootView, id);
      if (tvInve == null) {
        break missingId;
      }

      id = R.id.tvRefe;
      TextView tvRefe = ViewBindings.findChildViewById(rootView, id);
      if (tvRefe == null) {
        break missingId;
      }

      // Only reachable after all eleven lookups, so every argument is non-null, matching the
      // @NonNull fields.
      return new ListaGrupoInventarioBinding((FrameLayout) rootView, contentContainer, listaVazia,
          llAbas, recyclerView, rootContainer, switchDetalhes, trCabecalho, tvDocApp, tvDocExt,
          tvDocSisma, tvInve, tvRefe);
    }
    // The message carries the full resource name of the missing id rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
