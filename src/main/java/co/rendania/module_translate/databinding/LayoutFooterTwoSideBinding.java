/*
 * Wraps the footer layout so callers get its root ConstraintLayout and its tv_tap_right TextView
 * as typed fields. inflate builds the view tree and passes it to bind, which looks the child up by
 * ID and either returns a binding or throws when the child is absent.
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

import co.rendania.module_translate.R_2;

public final class LayoutFooterTwoSideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTapRight;

  @NonNull
  public static LayoutFooterTwoSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterTwoSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attaching is done by
    // hand below, so attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R_2.layout.layout_footer_two_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutFooterTwoSideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTapRight) {
    this.rootView = rootView;
    this.tvTapRight = tvTapRight;
  }

  @NonNull
  public static LayoutFooterTwoSideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R_2.id.tv_tap_right;
      // Only the root's children are searched. A null result leaves the labelled block with id
      // still holding this view's ID, so the message below names tv_tap_right.
      TextView tvTapRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTapRight == null) {
        break missingId;
      }

      return new LayoutFooterTwoSideBinding((ConstraintLayout) rootView, tvTapRight);
    }
    // getResourceName turns the number into its package:id/name form, giving for example "Missing
    // required view with ID: <package>:id/tv_tap_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
