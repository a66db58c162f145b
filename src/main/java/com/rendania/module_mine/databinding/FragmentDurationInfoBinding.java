/*
 * Binds the fragment_duration_info layout, a ConstraintLayout holding a Guideline, a background
 * image, a ProgressBar and four text views. inflate builds the tree and passes its root to bind,
 * which resolves seven children in a fixed order. The binding is constructed only if all of them
 * are found. Any missing child stops the search and raises a NullPointerException naming that
 * child's resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class FragmentDurationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivMainBg;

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

  private FragmentDurationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivMainBg, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCurrentRemainTime, @NonNull TextView tvDurationTime,
      @NonNull TextView tvDurationType, @NonNull TextView tvUsingTips) {
    this.rootView = rootView;
    this.guideline = guideline;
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
  public static FragmentDurationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDurationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, goes to bind. The parent is used
    // only for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_duration_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDurationInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from guideline first to tv_using_tips last. If several views are missing, only
    // the first in this order is reported, because break leaves id on it.
    missingId: {
      // A Guideline is still a View, so it is looked up and null-checked like the others even
      // though it draws nothing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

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

      // All seven fields are non-null here; the root cast throws ClassCastException if the top
      // element is not a ConstraintLayout.
      return new FragmentDurationInfoBinding((ConstraintLayout) rootView, guideline, ivMainBg,
          progressBar, tvCurrentRemainTime, tvDurationTime, tvDurationType, tvUsingTips);
    }
    // For example, a layout without progress_bar gives a message ending in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
