/*
 * Wraps the comm_dialog_confirm_cancel layout, exposing cancel, confirm, content and title texts,
 * a close image and a ScrollView. Either inflate overload produces the tree and passes it to bind,
 * which checks six ids in field order under the root and constructs the binding only when all are
 * found. Its fields match CommDialogConfirmCancelHorizontalBinding's in name and type, so code
 * reading these fields works the same against either class.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

public final class CommDialogConfirmCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vCancelTv;

  @NonNull
  public final ImageView vCloseIv;

  @NonNull
  public final TextView vConfirmTv;

  @NonNull
  public final TextView vContentTv;

  @NonNull
  public final ScrollView vScrollView;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public static CommDialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. Only the explicit addView
    // below attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R_2.layout.comm_dialog_confirm_cancel, parent, false);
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

  private CommDialogConfirmCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vCancelTv, @NonNull ImageView vCloseIv, @NonNull TextView vConfirmTv,
      @NonNull TextView vContentTv, @NonNull ScrollView vScrollView, @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.vCancelTv = vCancelTv;
    this.vCloseIv = vCloseIv;
    this.vConfirmTv = vConfirmTv;
    this.vContentTv = vContentTv;
    this.vScrollView = vScrollView;
    this.vTitleTv = vTitleTv;
  }

  @NonNull
  public static CommDialogConfirmCancelBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id on the failed lookup. For
    // example, id ends as R_2.id.vScrollView when the first four views exist but the scroll view
    // does not.
    missingId: {
      id = R_2.id.vCancelTv;
      TextView vCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (vCancelTv == null) {
        break missingId;
      }

      id = R_2.id.vCloseIv;
      ImageView vCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (vCloseIv == null) {
        break missingId;
      }

      id = R_2.id.vConfirmTv;
      TextView vConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmTv == null) {
        break missingId;
      }

      id = R_2.id.vContentTv;
      TextView vContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vContentTv == null) {
        break missingId;
      }

      id = R_2.id.vScrollView;
      ScrollView vScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vScrollView == null) {
        break missingId;
      }

      id = R_2.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A view of any other type passed to bind throws
      // ClassCastException here, even when every child is present.
      return new CommDialogConfirmCancelBinding((ConstraintLayout) rootView, vCancelTv, vCloseIv,
          vConfirmTv, vContentTv, vScrollView, vTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
