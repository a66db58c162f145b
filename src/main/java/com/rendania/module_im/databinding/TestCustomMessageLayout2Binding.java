/*
 * Binds a test layout rooted in a RelativeLayout to a TextView and a plain View. inflate creates
 * the tree and passes it to bind. bind requires both children and reports the first one missing by
 * its resource name.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_im.R;

public final class TestCustomMessageLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView testCustomMessageTv;

  /**
   * Typed only as View, so any view class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View testCustomMessageView;

  private TestCustomMessageLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView testCustomMessageTv, @NonNull View testCustomMessageView) {
    this.rootView = rootView;
    this.testCustomMessageTv = testCustomMessageTv;
    this.testCustomMessageView = testCustomMessageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestCustomMessageLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestCustomMessageLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so bind gets the root view. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.test_custom_message_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestCustomMessageLayout2Binding bind(@NonNull View rootView) {
    int id;
    // The text view is looked up before the plain view. If both are missing, the break leaves id
    // at test_custom_message_tv, and the exception names it.
    missingId: {
      id = R.id.test_custom_message_tv;
      TextView testCustomMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (testCustomMessageTv == null) {
        break missingId;
      }

      id = R.id.test_custom_message_view;
      View testCustomMessageView = ViewBindings.findChildViewById(rootView, id);
      if (testCustomMessageView == null) {
        break missingId;
      }

      // Unlike the sibling test layouts, this root is cast to RelativeLayout, so a LinearLayout
      // root would throw ClassCastException here.
      return new TestCustomMessageLayout2Binding((RelativeLayout) rootView, testCustomMessageTv,
          testCustomMessageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
