/*
 * Binds the lista_consulta_filtro_inventario layout, a form with two buttons, a status RadioGroup
 * and three included field rows. bind looks up 13 views by ID in a fixed order. The three field
 * rows are wrapped in nested CadastroLinhaLbViewBinding objects instead of being stored as plain
 * views. Both inflate overloads pass the new tree to bind, and the private constructor runs only
 * after every lookup succeeds. A missing ID makes bind throw a NullPointerException naming the
 * first one absent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;
import br.com.selsaren.databinding.CadastroLinhaLbViewBinding;

public final class ListaConsultaFiltroInventarioBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The cast in bind means a top view that is not a FrameLayout fails
   * with ClassCastException once the lookups reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Holds a nested binding built from the view with ID field_centro, not that view itself. Callers
   * reach the row's views through this object.
   */
  @NonNull
  public final CadastroLinhaLbViewBinding fieldCentro;

  @NonNull
  public final CadastroLinhaLbViewBinding fieldDeposito;

  @NonNull
  public final CadastroLinhaLbViewBinding fieldDocExt;

  @NonNull
  public final LinearLayout menuItemManutencaoLoteBody;

  @NonNull
  public final LinearLayout menuItemManutencaoLoteToolbar;

  @NonNull
  public final RadioButton radioAberto;

  @NonNull
  public final RadioButton radioEncerrados;

  @NonNull
  public final RadioGroup radioStatus;

  @NonNull
  public final RadioButton radioTodos;

  /**
   * Same object as rootView, taken from the root itself without a lookup, so it cannot cause the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout telaConfigCalibragemMedicaoFooter;

  /**
   * Private so that bind, after checking every view and building the nested bindings, is the only
   * way to get an instance.
   */
  private ListaConsultaFiltroInventarioBinding(@NonNull FrameLayout rootView,
      @NonNull Button btCancel, @NonNull Button btOk, @NonNull LinearLayout contentContainer,
      @NonNull CadastroLinhaLbViewBinding fieldCentro,
      @NonNull CadastroLinhaLbViewBinding fieldDeposito,
      @NonNull CadastroLinhaLbViewBinding fieldDocExt,
      @NonNull LinearLayout menuItemManutencaoLoteBody,
      @NonNull LinearLayout menuItemManutencaoLoteToolbar, @NonNull RadioButton radioAberto,
      @NonNull RadioButton radioEncerrados, @NonNull RadioGroup radioStatus,
      @NonNull RadioButton radioTodos, @NonNull FrameLayout rootContainer,
      @NonNull LinearLayout telaConfigCalibragemMedicaoFooter) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.contentContainer = contentContainer;
    this.fieldCentro = fieldCentro;
    this.fieldDeposito = fieldDeposito;
    this.fieldDocExt = fieldDocExt;
    this.menuItemManutencaoLoteBody = menuItemManutencaoLoteBody;
    this.menuItemManutencaoLoteToolbar = menuItemManutencaoLoteToolbar;
    this.radioAberto = radioAberto;
    this.radioEncerrados = radioEncerrados;
    this.radioStatus = radioStatus;
    this.radioTodos = radioTodos;
    this.rootContainer = rootContainer;
    this.telaConfigCalibragemMedicaoFooter = telaConfigCalibragemMedicaoFooter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays unattached and gets no layout params from a parent.
   */
  @NonNull
  public static ListaConsultaFiltroInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaConsultaFiltroInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the parent, when given, only shapes layout params. Attachment
    // is done below, and the returned root is the layout's top view.
    View root = inflater.inflate(R.layout.lista_consulta_filtro_inventario, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaConsultaFiltroInventarioBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Each lookup sets id first, so after a break id names the failing view. If btCancel and
      // btOk were both absent, the message would name btCancel.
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

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.field_centro;
      View fieldCentro = ViewBindings.findChildViewById(rootView, id);
      if (fieldCentro == null) {
        break missingId;
      }
      // The nested binding is built at once, before the later lookups, so it is created even when
      // a later view then turns out to be missing.
      CadastroLinhaLbViewBinding bindingFieldCentro = CadastroLinhaLbViewBinding.bind(fieldCentro);

      id = R.id.field_deposito;
      View fieldDeposito = ViewBindings.findChildViewById(rootView, id);
      if (fieldDeposito == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding bindingFieldDeposito = CadastroLinhaLbViewBinding.bind(fieldDeposito);

      id = R.id.field_doc_ext;
      View fieldDocExt = ViewBindings.findChildViewById(rootView, id);
      if (fieldDocExt == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding bindingFieldDocExt = CadastroLinhaLbViewBinding.bind(fieldDocExt);

      id = R.id.menu_item_manutencao_lote_body;
      LinearLayout menuItemManutencaoLoteBody = ViewBindings.findChildViewById(rootView, id);
      if (menuItemManutencaoLoteBody == null) {
        break missingId;
      }

      id = R.id.menu_item_manutencao_lote_toolbar;
      LinearLayout menuItemManutencaoLoteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (menuItemManutencaoLoteToolbar == null) {
        break missingId;
      }

      id = R.id.radioAberto;
      RadioButton radioAberto = ViewBindings.findChildViewById(rootView, id);
      if (radioAberto == null) {
        break missingId;
      }

      id = R.id.radioEncerrados;
      RadioButton radioEncerrados = ViewBindings.findChildViewById(rootView, id);
      if (radioEncerrados == null) {
        break missingId;
      }

      id = R.id.radioStatus;
      RadioGroup radioStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioStatus == null) {
        break missingId;
      }

      id = R.id.radioTodos;
      RadioButton radioTodos = ViewBindings.findChildViewById(rootView, id);
      if (radioTodos == null) {
        break missingId;
      }

      // No lookup happens here. The root is used as rootContainer, and this cast is where a root
      // that is not a FrameLayout fails.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tela_config_calibragem_medicao_footer;
      LinearLayout telaConfigCalibragemMedicaoFooter = ViewBindings.findChildViewById(rootView, id);
      if (telaConfigCalibragemMedicaoFooter == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed. The three nested bindings are passed in place
      // of their raw views, and the root is cast again, so rootView and rootContainer are the same
      // object.
      return new ListaConsultaFiltroInventarioBinding((FrameLayout) rootView, btCancel, btOk,
          contentContainer, bindingFieldCentro, bindingFieldDeposito, bindingFieldDocExt,
          menuItemManutencaoLoteBody, menuItemManutencaoLoteToolbar, radioAberto, radioEncerrados,
          radioStatus, radioTodos, rootContainer, telaConfigCalibragemMedicaoFooter);
    }
    // Reached only by a break, with id left at the view not found. getResourceName yields a name
    // such as package:id/field_centro for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
