/*
 * Binds a layout holding a left and a right tap-prompt text view under a ConstraintLayout root.
 * inflate loads the layout and passes the root to bind. bind looks up the left view, then the
 * right, and builds the binding only when both exist. If either is missing it throws
 * NullPointerException naming the first absent id.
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

public final class LayoutFooterSameSideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTapLeft;

  @NonNull
  public final TextView tvTapRight;

  /**
   * Private; reached only from bind after both text views were found.
   */
  private LayoutFooterSameSideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTapLeft, @NonNull TextView tvTapRight) {
    this.rootView = rootView;
    this.tvTapLeft = tvTapLeft;
    this.tvTapRight = tvTapRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterSameSideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: default layout params, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterSameSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects. The
    // parent, if any, only shapes its layout params.
    View root = inflater.inflate(AppResources.layout.layout_footer_same_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterSameSideBinding bind(@NonNull View rootView) {
    int id;
    // Left is checked before right. If both are missing, the exception names tv_tap_left, and
    // fixing it would then reveal tv_tap_right.
    missingId: {
      id = AppResources.id.tv_tap_left;
      TextView tvTapLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTapLeft == null) {
        break missingId;
      }

      id = AppResources.id.tv_tap_right;
      TextView tvTapRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTapRight == null) {
        break missingId;
      }

      return new LayoutFooterSameSideBinding((ConstraintLayout) rootView, tvTapLeft, tvTapRight);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
