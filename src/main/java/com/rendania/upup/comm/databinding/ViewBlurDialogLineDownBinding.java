/*
 * Holds a reference to the single view with id view in the view_blur_dialog_line_down layout,
 * alongside its ConstraintLayout root. inflate builds the tree, optionally adds it to a parent,
 * and hands the root to bind.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.AppResources;

public final class ViewBlurDialogLineDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View view;

  private ViewBlurDialogLineDownBinding(@NonNull ConstraintLayout rootView, @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlurDialogLineDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlurDialogLineDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.view_blur_dialog_line_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlurDialogLineDownBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed: a failed lookup throws directly,
    // naming the id through getResourceName.
    int id = AppResources.id.view;
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a ConstraintLayout; any other root throws
    // ClassCastException.
    return new ViewBlurDialogLineDownBinding((ConstraintLayout) rootView, view);
  }
}
