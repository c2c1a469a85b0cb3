/*
 * Binds the menu_principal_content layout, a RelativeLayout holding three included sections: a
 * footer, a header and a toolbar. The inflate overloads inflate the layout unattached, optionally
 * add it to the parent, and pass the root to bind. For each include, bind finds the included root
 * by id and hands it to that section's own binding class. The object is built only after all three
 * are bound; otherwise a NullPointerException names the resource of the first missing id.
 */
package br.com.selsaren.MR.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.MR.R;
import br.com.selsaren.databinding.IncludeMenuPrincipalFooterBinding;
import br.com.selsaren.databinding.IncludeMenuPrincipalHeaderBinding;
import br.com.selsaren.databinding.IncludeToolbarBinding;

@SuppressLint("NonConstantResourceId")
public final class MenuPrincipalContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeMenuPrincipalFooterBinding menuPrincipalFooter;

  @NonNull
  public final IncludeMenuPrincipalHeaderBinding menuPrincipalHeader;

  @NonNull
  public final IncludeToolbarBinding menuPrincipalToolbar;

  private MenuPrincipalContentBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeMenuPrincipalFooterBinding menuPrincipalFooter,
      @NonNull IncludeMenuPrincipalHeaderBinding menuPrincipalHeader,
      @NonNull IncludeToolbarBinding menuPrincipalToolbar) {
    this.rootView = rootView;
    this.menuPrincipalFooter = menuPrincipalFooter;
    this.menuPrincipalHeader = menuPrincipalHeader;
    this.menuPrincipalToolbar = menuPrincipalToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPrincipalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPrincipalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned root as this layout's own view, and parent is still
    // used for layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.menu_principal_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPrincipalContentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view
    int id;
    // Because id is assigned before each lookup, a break leaves it pointing at the include that
    // was not found, and the catch-all at the end turns it into a readable resource name.
    missingId: {
      id = R.id.menu_principal_footer;
      View menuPrincipalFooter = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalFooter == null) {
        break missingId;
      }
      // The footer's own binding is built as soon as its root is found, before the header is
      // looked up, so sections are bound in footer, header, toolbar order.
      IncludeMenuPrincipalFooterBinding binding_menuPrincipalFooter = IncludeMenuPrincipalFooterBinding.bind(menuPrincipalFooter);

      id = R.id.menu_principal_header;
      View menuPrincipalHeader = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalHeader == null) {
        break missingId;
      }
      IncludeMenuPrincipalHeaderBinding binding_menuPrincipalHeader = IncludeMenuPrincipalHeaderBinding.bind(menuPrincipalHeader);

      id = R.id.menu_principal_toolbar;
      View menuPrincipalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalToolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_menuPrincipalToolbar = IncludeToolbarBinding.bind(menuPrincipalToolbar);

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // is thrown.
      return new MenuPrincipalContentBinding((RelativeLayout) rootView, binding_menuPrincipalFooter,
          binding_menuPrincipalHeader, binding_menuPrincipalToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
