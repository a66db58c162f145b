/*
 * Gives typed access to the six views of the comm_dialog_confirm_cancel_horizontal layout: cancel,
 * confirm, content and title texts, a close image and a scroll view. Apart from the layout
 * resource that inflate loads, it matches CommDialogConfirmCancelBinding field for field, with the
 * same types and lookup order. inflate hands the new tree to bind, which returns a fully populated
 * holder or throws a NullPointerException naming the first id it could not find.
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

public final class CommDialogConfirmCancelHorizontalBinding implements ViewBinding {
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
  public static CommDialogConfirmCancelHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogConfirmCancelHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.comm_dialog_confirm_cancel_horizontal, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws.
    // Attaching here rather than inside inflate keeps the bind step the same in both cases.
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

  private CommDialogConfirmCancelHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static CommDialogConfirmCancelHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in field order. For instance, if vCancelTv is absent, the block is left at
    // once and the later five views are never searched.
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

      return new CommDialogConfirmCancelHorizontalBinding((ConstraintLayout) rootView, vCancelTv,
          vCloseIv, vConfirmTv, vContentTv, vScrollView, vTitleTv);
    }
    // getResourceName maps id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
