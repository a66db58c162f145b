/*
 * Binds the layout_zero_in_full_screen tree and exposes its inner llZeroInLayout together with its
 * root. Because there is only one child to find, bind checks it directly without a labeled block
 * and throws a NullPointerException naming the ID if it is absent. The root is reachable through
 * both getRoot() and the rootLayout field, and both refer to one object.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

public final class LayoutZeroInFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llZeroInLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  private LayoutZeroInFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llZeroInLayout, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.llZeroInLayout = llZeroInLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZeroInFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZeroInFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately so that bind receives
    // this layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_zero_in_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZeroInFullScreenBinding bind(@NonNull View rootView) {
    // findChildViewById skips rootView itself, so llZeroInLayout must sit below the root to be
    // found.
    int id = R.id.llZeroInLayout;
    ConstraintLayout llZeroInLayout = ViewBindings.findChildViewById(rootView, id);
    if (llZeroInLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view doubles as rootLayout.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // The same cast view is passed twice, so binding.getRoot() == binding.rootLayout, and a change
    // made through one is seen through the other.
    return new LayoutZeroInFullScreenBinding(rootLayout, llZeroInLayout, rootLayout);
  }
}
