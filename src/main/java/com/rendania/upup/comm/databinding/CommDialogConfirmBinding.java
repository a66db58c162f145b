/*
 * Binds the comm_dialog_confirm layout: a close image, a confirm text, a content text and a title
 * text, held in typed fields. inflate builds the tree and defers to bind, which must find all four
 * views below the root before the private constructor runs. The first missing view aborts the call
 * with a NullPointerException carrying its resource name.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

public final class CommDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vCloseIv;

  @NonNull
  public final TextView vConfirmTv;

  @NonNull
  public final TextView vContentTv;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public static CommDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets its layout params apply to the root while
    // keeping attachment under this method's control. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R_2.layout.comm_dialog_confirm, parent, false);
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

  private CommDialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vCloseIv,
      @NonNull TextView vConfirmTv, @NonNull TextView vContentTv, @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.vCloseIv = vCloseIv;
    this.vConfirmTv = vConfirmTv;
    this.vContentTv = vContentTv;
    this.vTitleTv = vTitleTv;
  }

  @NonNull
  public static CommDialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it identifies exactly
    // the view that was null. For example, it ends as R_2.id.vConfirmTv if vCloseIv was found but
    // the confirm text was not.
    missingId: {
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

      id = R_2.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      return new CommDialogConfirmBinding((ConstraintLayout) rootView, vCloseIv, vConfirmTv,
          vContentTv, vTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
