/*
 * Binds the duration_pay_success_dialog layout, a ConstraintLayout root with one image and several
 * text views, to final fields. inflate builds the tree from the resource and passes the root to
 * bind. bind looks up eight children in a fixed order, each of them required, and only then calls
 * the private constructor, so every child field of a returned binding is non-null.
 */
package com.rendania.module_mine.databinding;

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

import com.rendania.module_mine.R;

public final class DurationPaySuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivMainBg;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView vConfirmTv;

  @NonNull
  public final TextView vContentTv;

  @NonNull
  public final TextView vTitleTv;

  private DurationPaySuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivMainBg,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvDuration,
      @NonNull TextView tvExpiredTime, @NonNull TextView vConfirmTv, @NonNull TextView vContentTv,
      @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivMainBg = ivMainBg;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDuration = tvDuration;
    this.tvExpiredTime = tvExpiredTime;
    this.vConfirmTv = vConfirmTv;
    this.vContentTv = vContentTv;
    this.vTitleTv = vTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationPaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationPaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not parent. The
    // optional addView below does the attaching and throws NullPointerException if attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.duration_pay_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationPaySuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was missing,
    // and later children are not searched.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_main_bg;
      ImageView ivMainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_expired_time;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.vConfirmTv;
      TextView vConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmTv == null) {
        break missingId;
      }

      id = R.id.vContentTv;
      TextView vContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vContentTv == null) {
        break missingId;
      }

      id = R.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new DurationPaySuccessDialogBinding((ConstraintLayout) rootView, clContent, ivMainBg,
          tvDialogTitle, tvDuration, tvExpiredTime, vConfirmTv, vContentTv, vTitleTv);
    }
    // getResourceName turns the int id back into a readable name; for example, a missing
    // tv_expired_time child yields a message ending in id/tv_expired_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
