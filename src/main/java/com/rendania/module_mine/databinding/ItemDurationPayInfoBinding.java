/*
 * Binds the item_duration_pay_info layout: a background image, a ProgressBar and four text views
 * under a ConstraintLayout root. Inflation by either overload ends in bind, which resolves the six
 * children in order and throws on the first gap. The private constructor therefore only ever
 * receives real views.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class ItemDurationPayInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMainBg;

  /**
   * Typed as ProgressBar, so the generic lookup result is cast to it. A view of another class with
   * this ID would fail with ClassCastException during bind.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCurrentRemainTime;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvDurationType;

  @NonNull
  public final TextView tvUsingTips;

  private ItemDurationPayInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMainBg, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCurrentRemainTime, @NonNull TextView tvDurationTime,
      @NonNull TextView tvDurationType, @NonNull TextView tvUsingTips) {
    this.rootView = rootView;
    this.ivMainBg = ivMainBg;
    this.progressBar = progressBar;
    this.tvCurrentRemainTime = tvCurrentRemainTime;
    this.tvDurationTime = tvDurationTime;
    this.tvDurationType = tvDurationType;
    this.tvUsingTips = tvUsingTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDurationPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. To be shown, getRoot must be added
    // to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDurationPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can read its layout params. attachToRoot stays false,
    // so the returned View is this item's root, which bind expects.
    View root = inflater.inflate(R.layout.item_duration_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDurationPayInfoBinding bind(@NonNull View rootView) {
    // Holds whichever ID is being checked. Its value when the block is left by break is what the
    // error message reports.
    int id;
    missingId: {
      id = R.id.iv_main_bg;
      ImageView ivMainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If tv_current_remain_time is absent, the image and progress bar pass and id is left at
      // R.id.tv_current_remain_time. The thrown message then names that view rather than any later
      // one.
      id = R.id.tv_current_remain_time;
      TextView tvCurrentRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_duration_time;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      id = R.id.tv_duration_type;
      TextView tvDurationType = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationType == null) {
        break missingId;
      }

      id = R.id.tv_using_tips;
      TextView tvUsingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUsingTips == null) {
        break missingId;
      }

      return new ItemDurationPayInfoBinding((ConstraintLayout) rootView, ivMainBg, progressBar,
          tvCurrentRemainTime, tvDurationTime, tvDurationType, tvUsingTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
