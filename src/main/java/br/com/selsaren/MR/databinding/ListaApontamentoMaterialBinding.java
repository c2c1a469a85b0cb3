/*
 * Wraps the inflated lista_apontamento_material layout in one object whose 20 public final fields
 * point at its views, so callers reach them without repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind finds 19 views by ID in a fixed order and calls the
 * private constructor only when every one is present. A missing view makes bind throw a
 * NullPointerException naming its ID, so the layout XML and this class must keep the same set of
 * IDs. The binding holds nothing beyond the view references fixed at construction.
 */
package br.com.selsaren.MR.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ListaApontamentoMaterialBinding implements ViewBinding {
  /**
   * Root of the tree returned by getRoot. bind casts the given view to FrameLayout, so a root of
   * any other type fails with a ClassCastException once the lookups reach that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btAddMate;

  @NonNull
  public final Button btQRCode;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView listaVazia;

  /**
   * Camera scanner view from the ZXing-based barcode library, which takes the qrCode ID in the
   * layout. Like every other field it is only bound here, with no setup.
   */
  @NonNull
  public final ZXingScannerView qrCode;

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
   * Same object as rootView. bind assigns the root itself instead of looking up a child, so this
   * field can never cause a missing-view error.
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
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ListaApontamentoMaterialBinding(@NonNull FrameLayout rootView, @NonNull Button btAddMate,
      @NonNull Button btQRCode, @NonNull LinearLayout contentContainer, @NonNull TextView listaVazia,
      @NonNull ZXingScannerView qrCode, @NonNull RadioButton radioApont,
      @NonNull RadioButton radioPendentes, @NonNull RadioButton radioTodos,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgTipoLista,
      @NonNull FrameLayout rootContainer, @NonNull SearchView searchview,
      @NonNull SwitchCompat switchDetalhes, @NonNull TableLayout trCabecalho,
      @NonNull TextView tvDocApp, @NonNull TextView tvDocExt, @NonNull TextView tvDocSisma,
      @NonNull TextView tvGrupo, @NonNull TextView tvInve, @NonNull TextView tvRefe) {
    this.rootView = rootView;
    this.btAddMate = btAddMate;
    this.btQRCode = btQRCode;
    this.contentContainer = contentContainer;
    this.listaVazia = listaVazia;
    this.qrCode = qrCode;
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
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ListaApontamentoMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaApontamentoMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false. This lets the inflater build layout
    // params from the parent while attachment is done by hand below. The returned root is then the
    // layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.lista_apontamento_material, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaApontamentoMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Each lookup sets id before searching. If btAddMate and tvRefe were both absent, the error
      // would name btAddMate, because it is checked first.
      id = R.id.btAddMate;
      Button btAddMate = ViewBindings.findChildViewById(rootView, id);
      if (btAddMate == null) {
        break missingId;
      }

      id = R.id.btQRCode;
      Button btQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btQRCode == null) {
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

      id = R.id.qrCode;
      ZXingScannerView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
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

      // No lookup happens here. The root itself serves as rootContainer, and this cast is where a
      // root that is not a FrameLayout fails.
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

      // Reached only after all 19 lookups succeed. The root is cast again for the rootView field,
      // so rootView and rootContainer hold the same object.
      return new ListaApontamentoMaterialBinding((FrameLayout) rootView, btAddMate, btQRCode,
          contentContainer, listaVazia, qrCode, radioApont, radioPendentes, radioTodos, recyclerView,
          rgTipoLista, rootContainer, searchview, switchDetalhes, trCabecalho, tvDocApp, tvDocExt,
          tvDocSisma, tvGrupo, tvInve, tvRefe);
    }
    // Reached only through a break, with id set to the view that was not found. getResourceName
    // turns it into a name such as package:id/btQRCode for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
