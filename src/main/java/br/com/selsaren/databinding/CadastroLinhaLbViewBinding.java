package br.com.selsaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.selsaren.R;

/**
 * The single TableRow of R.layout.cadastro_linha_lb_view, where criarFieldAux puts a label and
 * its EditText. Included with an id, so the include's id replaces tablerow at run time.
 */
public final class CadastroLinhaLbViewBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TableRow tablerow;

  private CadastroLinhaLbViewBinding(@NonNull TableRow rootView, @NonNull TableRow tablerow) {
    this.rootView = rootView;
    this.tablerow = tablerow;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static CadastroLinhaLbViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadastroLinhaLbViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind gets the layout's root; the parent only gives layout params.
    View root = inflater.inflate(R.layout.cadastro_linha_lb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadastroLinhaLbViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself carries the id; a root of another type throws ClassCastException.
    TableRow tablerow = (TableRow) rootView;

    return new CadastroLinhaLbViewBinding((TableRow) rootView, tablerow);
  }
}
