/*
 * Binds the lista_consulta_apontamento_material layout the same way
 * ListaApontamentoMaterialBinding binds its layout. It has no btAddMate, btQRCode or qrCode views
 * and adds the llAbas container. Both inflate overloads pass the new tree to bind, which looks up
 * 17 views by ID in a fixed order. The private constructor runs only when every lookup succeeds,
 * storing 18 public fields. If any ID is absent from the inflated layout, bind throws a
 * NullPointerException naming the first one missing, so layout and class must agree on IDs.
 */
package br.com.selsaren.MR.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;

public final class ListaConsultaApontamentoMaterialBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it to FrameLayout, so a layout whose top view is another
   * type fails with ClassCastException once the lookups reach the cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView listaVazia;

  /**
   * The only view bound here that ListaApontamentoMaterialBinding lacks. Like the others, it must
   * exist under the ID ll_abas or bind fails.
   */
  @NonNull
  public final LinearLayout llAbas;

  @NonNull
  public final RadioButton radioApont;

  @NonNull
  public final RadioButton radioPendentes;

  @NonNull
  public final RadioButton radioTodos;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgTipoLista;

  /**
   * Same object as rootView, taken from the root itself rather than found by ID, so it never
   * triggers the missing-view error.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final SearchView searchview;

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
  public final TextView tvGrupo;

  @NonNull
  public final TextView tvInve;

  @NonNull
  public final TextView tvRefe;

  /**
   * Private so that bind, after checking every view, is the only path to an instance.
   */
  private ListaConsultaApontamentoMaterialBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView listaVazia,
      @NonNull LinearLayout llAbas, @NonNull RadioButton radioApont,
      @NonNull RadioButton radioPendentes, @NonNull RadioButton radioTodos,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgTipoLista,
      @NonNull FrameLayout rootContainer, @NonNull SearchView searchview,
      @NonNull SwitchCompat switchDetalhes, @NonNull TableLayout trCabecalho,
      @NonNull TextView tvDocApp, @NonNull TextView tvDocExt, @NonNull TextView tvDocSisma,
      @NonNull TextView tvGrupo, @NonNull TextView tvInve, @NonNull TextView tvRefe) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.listaVazia = listaVazia;
    this.llAbas = llAbas;
    this.radioApont = radioApont;
    this.radioPendentes = radioPendentes;
    this.radioTodos = radioTodos;
    this.recyclerView = recyclerView;
    this.rgTipoLista = rgTipoLista;
    this.rootContainer = rootContainer;
    this.searchview = searchview;
    this.switchDetalhes = switchDetalhes;
    this.trCabecalho = trCabecalho;
    this.tvDocApp = tvDocApp;
    this.tvDocExt = tvDocExt;
    this.tvDocSisma = tvDocSisma;
    this.tvGrupo = tvGrupo;
    this.tvInve = tvInve;
    this.tvRefe = tvRefe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ListaConsultaApontamentoMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaConsultaApontamentoMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the parent, when given, only shapes layout params.
    // Attachment happens below, and the root returned is the layout's own top view.
    View root = inflater.inflate(R.layout.lista_consulta_apontamento_material, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaConsultaApontamentoMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in this order and each sets id first. If listaVazia and tvRefe were both
      // absent, the message would name listaVazia.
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

      id = R.id.radioApont;
      RadioButton radioApont = ViewBindings.findChildViewById(rootView, id);
      if (radioApont == null) {
        break missingId;
      }

      id = R.id.radioPendentes;
      RadioButton radioPendentes = ViewBindings.findChildViewById(rootView, id);
      if (radioPendentes == null) {
        break missingId;
      }

      id = R.id.radioTodos;
      RadioButton radioTodos = ViewBindings.findChildViewById(rootView, id);
      if (radioTodos == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rgTipoLista;
      RadioGroup rgTipoLista = ViewBindings.findChildViewById(rootView, id);
      if (rgTipoLista == null) {
        break missingId;
      }

      // No lookup happens here. The root doubles as rootContainer, and this cast is where a root
      // that is not a FrameLayout fails.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.searchview;
      SearchView searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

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

      id = R.id.tvGrupo;
      TextView tvGrupo = ViewBindings.findChildViewById(rootView, id);
      if (tvGrupo == null) {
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

      // Reached only when all 17 lookups found their views. The root is cast again for rootView,
      // so rootView and rootContainer are the same object.
      return new ListaConsultaApontamentoMaterialBinding((FrameLayout) rootView, contentContainer,
          listaVazia, llAbas, radioApont, radioPendentes, radioTodos, recyclerView, rgTipoLista,
          rootContainer, searchview, switchDetalhes, trCabecalho, tvDocApp, tvDocExt, tvDocSisma,
          tvGrupo, tvInve, tvRefe);
    }
    // Reached only through a break, with id left at the failing lookup. getResourceName gives a
    // name such as package:id/ll_abas for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
