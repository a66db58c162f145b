/*
 * Gives typed access to the item_msg_zero layout, which has a root ConstraintLayout and a single
 * HighLightTextView. Either inflate overload inflates the layout and calls bind, which finds the
 * text view and throws a NullPointerException naming it if it is absent.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.widget.HighLightTextView;

public final class ItemMsgZeroBinding implements ViewBinding {
  /**
   * Same object as rootLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final HighLightTextView vText;

  @NonNull
  public static ItemMsgZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R_2.layout.item_msg_zero, parent, false);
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

  private ItemMsgZeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull HighLightTextView vText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.vText = vText;
  }

  @NonNull
  public static ItemMsgZeroBinding bind(@NonNull View rootView) {
    // Cast first, so a root that is not a ConstraintLayout fails with ClassCastException before
    // the lookup; with one child, no labeled block is needed.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id = R_2.id.vText;
    HighLightTextView vText = ViewBindings.findChildViewById(rootView, id);
    if (vText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemMsgZeroBinding((ConstraintLayout) rootView, rootLayout, vText);
  }
}
