/*
 * Binds the comm_gpt_tip_dialog_confirm layout, giving non-null typed fields for its title,
 * content, tips and confirm texts, the close image and two plain background views. inflate parses
 * the layout, and bind looks up all eight children in a fixed order, failing fast on the first one
 * that is absent. As a result, a constructed instance always holds every view.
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

public final class CommGptTipDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final ImageView vCloseIv;

  @NonNull
  public final TextView vConfirmTv;

  @NonNull
  public final TextView vContentTv;

  @NonNull
  public final View vOval;

  @NonNull
  public final TextView vTips;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public static CommGptTipDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommGptTipDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind receives the layout root, not the parent. When
    // attaching is requested, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R_2.layout.comm_gpt_tip_dialog_confirm, parent, false);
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

  private CommGptTipDialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull View vBackground, @NonNull ImageView vCloseIv,
      @NonNull TextView vConfirmTv, @NonNull TextView vContentTv, @NonNull View vOval,
      @NonNull TextView vTips, @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vCloseIv = vCloseIv;
    this.vConfirmTv = vConfirmTv;
    this.vContentTv = vContentTv;
    this.vOval = vOval;
    this.vTips = vTips;
    this.vTitleTv = vTitleTv;
  }

  @NonNull
  public static CommGptTipDialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. A null from any of them jumps straight past the
    // constructor to the throw, with id still holding the id just tried.
    missingId: {
      id = R_2.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.v_background;
      // vBackground and vOval are typed only as View, so any widget kind under those ids binds
      // without a cast failure, unlike the TextView and ImageView fields.
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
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

      id = R_2.id.v_oval;
      View vOval = ViewBindings.findChildViewById(rootView, id);
      if (vOval == null) {
        break missingId;
      }

      id = R_2.id.vTips;
      TextView vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      id = R_2.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below it; a
      // non-ConstraintLayout root throws ClassCastException.
      return new CommGptTipDialogConfirmBinding((ConstraintLayout) rootView, tvTitle, vBackground,
          vCloseIv, vConfirmTv, vContentTv, vOval, vTips, vTitleTv);
    }
    // Example: a missing vConfirmTv yields the full resource name of that id appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
