/*
 * Binds a one-child test layout, a LinearLayout with a single TextView, to a typed field. inflate
 * creates the tree, and bind checks for the one required child before building the object.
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

public final class TestCustomMessageAvLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView testCustomMessageTv;

  private TestCustomMessageAvLayout1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView testCustomMessageTv) {
    this.rootView = rootView;
    this.testCustomMessageTv = testCustomMessageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestCustomMessageAvLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestCustomMessageAvLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here instead of by the inflater, so bind receives the inflated root. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.test_custom_message_av_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestCustomMessageAvLayout1Binding bind(@NonNull View rootView) {
    // With only one required child, no labelled block is needed. A missing text view throws at
    // once, with its resource name in the message.
    int id = R.id.test_custom_message_tv;
    TextView testCustomMessageTv = ViewBindings.findChildViewById(rootView, id);
    if (testCustomMessageTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a LinearLayout; any other type throws ClassCastException on this cast.
    return new TestCustomMessageAvLayout1Binding((LinearLayout) rootView, testCustomMessageTv);
  }
}
