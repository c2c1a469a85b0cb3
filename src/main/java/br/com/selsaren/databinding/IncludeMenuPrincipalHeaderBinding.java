/*
 * Wraps an inflated main-menu header layout and exposes its root LinearLayout and four child views
 * as final fields. inflate always inflates without attaching and then hands the root to bind. bind
 * looks up each child by id and fails on the first one that is absent, so a binding object only
 * exists with every field set.
 */
package br.com.selsaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.R;

/**
 * Header of the main menu (R.layout.include_menu_principal_header): module icon and name,
 * version label and collector.
 */
public final class IncludeMenuPrincipalHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModulo;

  @NonNull
  public final TextView tvColetor;

  @NonNull
  public final TextView tvModulo;

  @NonNull
  public final TextView tvVersao;

  /**
   * Only bind calls this, and only after it has found all four views.
   */
  private IncludeMenuPrincipalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivModulo, @NonNull TextView tvColetor, @NonNull TextView tvModulo,
      @NonNull TextView tvVersao) {
    this.rootView = rootView;
    this.ivModulo = ivModulo;
    this.tvColetor = tvColetor;
    this.tvModulo = tvModulo;
    this.tvVersao = tvVersao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMenuPrincipalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMenuPrincipalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind gets the layout's root; the parent only gives layout params.
    View root = inflater.inflate(R.layout.include_menu_principal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMenuPrincipalHeaderBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the view that failed. The
    // checks run in field order, so with tvColetor and tvVersao both missing only tvColetor is
    // reported.
    missingId: {
      id = R.id.ivModulo;
      ImageView ivModulo = ViewBindings.findChildViewById(rootView, id);
      if (ivModulo == null) {
        break missingId;
      }

      id = R.id.tvColetor;
      TextView tvColetor = ViewBindings.findChildViewById(rootView, id);
      if (tvColetor == null) {
        break missingId;
      }

      id = R.id.tvModulo;
      TextView tvModulo = ViewBindings.findChildViewById(rootView, id);
      if (tvModulo == null) {
        break missingId;
      }

      id = R.id.tvVersao;
      TextView tvVersao = ViewBindings.findChildViewById(rootView, id);
      if (tvVersao == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new IncludeMenuPrincipalHeaderBinding((LinearLayout) rootView, ivModulo, tvColetor,
          tvModulo, tvVersao);
    }
    // getResourceName gives the full package:type/name form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
