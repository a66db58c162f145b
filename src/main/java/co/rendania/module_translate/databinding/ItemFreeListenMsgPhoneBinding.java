/*
 * Holds typed references to a ConstraintLayout row and its single required TextView, so callers
 * skip repeated view lookups. Either inflate overload builds the view tree and passes it to bind,
 * which finds the child by id and throws at once if it is absent. bind can also be called directly
 * on a view that is already inflated.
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

public final class ItemFreeListenMsgPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public static ItemFreeListenMsgPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeListenMsgPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching happens explicitly below, which means a true flag needs a non-null parent.
    View root = inflater.inflate(R_2.layout.item_free_listen_msg_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemFreeListenMsgPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvData) {
    this.rootView = rootView;
    this.tvData = tvData;
  }

  @NonNull
  public static ItemFreeListenMsgPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before its lookup, so a break out of this block leaves the missing view's
    // id ready for the error message.
    missingId: {
      id = R_2.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemFreeListenMsgPhoneBinding((ConstraintLayout) rootView, tvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
