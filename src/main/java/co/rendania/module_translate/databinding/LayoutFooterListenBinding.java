/*
 * Binds a layout with a single required text view under a ConstraintLayout root. inflate creates
 * the layout, optionally attaches it to a parent, and passes the root to bind. bind finds
 * tv_tap_to_listen by id, or throws NullPointerException naming that id.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class LayoutFooterListenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTapToListen;

  private LayoutFooterListenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTapToListen) {
    this.rootView = rootView;
    this.tvTapToListen = tvTapToListen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. It supplies layout params for the root,
   * which is then added by hand, so the return value stays the binding's root.
   */
  @NonNull
  public static LayoutFooterListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_footer_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterListenBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single exit, and any break means tv_tap_to_listen
    // was absent.
    missingId: {
      id = AppResources.id.tv_tap_to_listen;
      TextView tvTapToListen = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToListen == null) {
        break missingId;
      }

      return new LayoutFooterListenBinding((ConstraintLayout) rootView, tvTapToListen);
    }
    // The id is turned into its resource name, giving for example "Missing required view with ID:
    // <package>:id/tv_tap_to_listen".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
