/*
 * Binds the item_free_listen_msg_earbuds layout, whose ConstraintLayout root holds one TextView,
 * so a caller gets that view from the tvData field without its own lookup.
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

public final class ItemFreeListenMsgEarbudsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvData;

  private ItemFreeListenMsgEarbudsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvData) {
    this.rootView = rootView;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeListenMsgEarbudsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeListenMsgEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its LayoutParams but not attached, so the root rather than the
    // parent is returned.
    View root = inflater.inflate(R_2.layout.item_free_listen_msg_earbuds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeListenMsgEarbudsBinding bind(@NonNull View rootView) {
    // With a single view, no labeled block is needed: the id is known here, so the failure path
    // can name R_2.id.tv_data directly. A view of another class under that id throws
    // ClassCastException at this assignment.
    TextView tvData = ViewBindings.findChildViewById(rootView, R_2.id.tv_data);
    if (tvData == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R_2.id.tv_data)));
    }

    // Casts the root because getRoot promises a ConstraintLayout; a root of a different class
    // throws ClassCastException.
    return new ItemFreeListenMsgEarbudsBinding((ConstraintLayout) rootView, tvData);
  }
}
