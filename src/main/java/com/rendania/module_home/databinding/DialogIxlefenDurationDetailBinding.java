/*
 * Binds the dialog_ixlefen_duration_detail layout, whose root is a FrameLayout, to two typed child
 * references. The inflate overloads produce the tree and pass it to bind. bind looks up the close
 * icon first and the items container second, and throws with the resource name of the first one
 * missing.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

/**
 * Binding for dialog_ixlefen_duration_detail. It exposes the close icon and the container of
 * duration items; both are non-null after bind.
 */
public final class DialogIxlefenDurationDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIxlefenDurationClose;

  /**
   * A LinearLayout whose children this binding never touches; filling it is left to the code that
   * shows the dialog.
   */
  @NonNull
  public final LinearLayout llIxlefenDurationItems;

  private DialogIxlefenDurationDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIxlefenDurationClose,
      @NonNull LinearLayout llIxlefenDurationItems) {
    this.rootView = rootView;
    this.ivIxlefenDurationClose = ivIxlefenDurationClose;
    this.llIxlefenDurationItems = llIxlefenDurationItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIxlefenDurationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIxlefenDurationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value equal to the inflated root, which bind needs; the addView below
    // then carries out attachToParent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ixlefen_duration_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIxlefenDurationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The close icon is checked first, so if both views are missing the error names
      // iv_ixlefen_duration_close.
      id = R.id.iv_ixlefen_duration_close;
      ImageView ivIxlefenDurationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIxlefenDurationClose == null) {
        break missingId;
      }

      id = R.id.ll_ixlefen_duration_items;
      LinearLayout llIxlefenDurationItems = ViewBindings.findChildViewById(rootView, id);
      if (llIxlefenDurationItems == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type throws ClassCastException here
      // instead of the missing-view error below.
      return new DialogIxlefenDurationDetailBinding((FrameLayout) rootView,
          ivIxlefenDurationClose, llIxlefenDurationItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
