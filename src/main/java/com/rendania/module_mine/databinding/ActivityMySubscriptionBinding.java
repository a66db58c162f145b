/*
 * Binds R.layout.activity_my_subscription: inflate creates the view tree, and bind resolves a back
 * image, a LinearLayout entry and the title bar container by id before building the binding.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

/**
 * vTitleBar is held as a plain ConstraintLayout rather than a nested binding, so anything inside
 * it is reached through that view directly.
 */
public final class ActivityMySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMySubBack;

  @NonNull
  public final LinearLayout llW4PlusSubEntry;

  @NonNull
  public final ConstraintLayout vTitleBar;

  private ActivityMySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMySubBack, @NonNull LinearLayout llW4PlusSubEntry,
      @NonNull ConstraintLayout vTitleBar) {
    this.rootView = rootView;
    this.ivMySubBack = ivMySubBack;
    this.llW4PlusSubEntry = llW4PlusSubEntry;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must add getRoot to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_my_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent id, which the exit from the block leaves in id; for
    // example, with ivMySubBack present but llW4PlusSubEntry absent, the error names
    // llW4PlusSubEntry.
    missingId: {
      id = R.id.ivMySubBack;
      ImageView ivMySubBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMySubBack == null) {
        break missingId;
      }

      id = R.id.llW4PlusSubEntry;
      LinearLayout llW4PlusSubEntry = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusSubEntry == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      ConstraintLayout vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityMySubscriptionBinding((ConstraintLayout) rootView, ivMySubBack,
          llW4PlusSubEntry, vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
