/*
 * Wraps one inflated dialog layout whose root is a ConstraintLayout and which holds a child with
 * id view, giving typed access to both. Both inflate overloads end in bind, which looks up the
 * child and then either builds the binding or throws, and getRoot returns the root that bind cast.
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

public final class ViewBlurDialogLineUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View view;

  @NonNull
  public static ViewBlurDialogLineUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlurDialogLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent can still supply layout params, then
    // attaches by hand below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.view_blur_dialog_line_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewBlurDialogLineUpBinding(@NonNull ConstraintLayout rootView, @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @NonNull
  public static ViewBlurDialogLineUpBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to one shared error path that still holds
    // the missing id.
    missingId: {
      id = AppResources.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewBlurDialogLineUpBinding((ConstraintLayout) rootView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
