/*
 * Wraps the empty_header_8dp layout, a bare LinearLayout root with no child fields. inflate builds
 * the root, attaches it if asked, then calls bind, which checks for null and casts.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_home.R;

public final class EmptyHeader8dpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyHeader8dpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyHeader8dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyHeader8dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_header_8dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyHeader8dpBinding bind(@NonNull View rootView) {
    // Needed because @NonNull is not checked at runtime and the cast below accepts null, which
    // would leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is of another class.
    return new EmptyHeader8dpBinding((LinearLayout) rootView);
  }
}
