/*
 * Binds a layout whose root is a ConstraintLayout and exposes no child views, so the binding holds
 * only the root. inflate creates the view tree, adds it to parent only when asked, and hands it to
 * bind.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_mine.R;

public final class ActivityMineTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMineTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_test, parent, false);
    // Same rule as inflating without attaching: parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineTestBinding bind(@NonNull View rootView) {
    // A null view fails here with the message naming rootView, not at the cast or at a later use
    // of the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityMineTestBinding((ConstraintLayout) rootView);
  }
}
