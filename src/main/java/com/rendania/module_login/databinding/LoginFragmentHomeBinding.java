/*
 * Wraps the home fragment layout, whose root is a FrameLayout, in a binding that exposes only that
 * root, with no child lookups. inflate builds the view and passes it to bind, which null-checks it
 * and wraps it.
 */
package com.rendania.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_login.R;

public final class LoginFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoginFragmentHomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentHomeBinding bind(@NonNull View rootView) {
    // The only check in bind: with no child lookups, nothing else would catch a null root before
    // the cast. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoginFragmentHomeBinding((FrameLayout) rootView);
  }
}
