/*
 * Holds typed references to the two TextViews of the R.layout.test_get_history_msg_adapter_item
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind, and bind can also be
 * called on a view inflated elsewhere, so each child is looked up only once.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_im.R;

public final class TestGetHistoryMsgAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHistoryMsgContent;

  @NonNull
  public final TextView tvHistoryMsgParam;

  private TestGetHistoryMsgAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHistoryMsgContent, @NonNull TextView tvHistoryMsgParam) {
    this.rootView = rootView;
    this.tvHistoryMsgContent = tvHistoryMsgContent;
    this.tvHistoryMsgParam = tvHistoryMsgParam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestGetHistoryMsgAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestGetHistoryMsgAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which bind needs. Attaching is done through addView instead, so attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.test_get_history_msg_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestGetHistoryMsgAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is stored before each lookup, so on break it still names the view that was not
      // found, and the error below reports the first missing view in this order.
      id = R.id.tv_history_msg_content;
      TextView tvHistoryMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_history_msg_param;
      TextView tvHistoryMsgParam = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryMsgParam == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new TestGetHistoryMsgAdapterItemBinding((LinearLayout) rootView, tvHistoryMsgContent,
          tvHistoryMsgParam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
