/*
 * Gives typed access to the custom EQ screen layout (R.layout.activity_live_talk_custom_eq).
 * inflate builds the view tree and hands the root to bind. bind looks up fifteen child ids one
 * after another and returns a binding only if all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The root is cast to ConstraintLayout and
 * returned by getRoot().
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

/**
 * Instances come only from bind, so every public field is non-null for the life of the binding.
 */
public final class ActivityIxleFenCustomEqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgHomeTop;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flScrollIndicator;

  /**
   * The scroll view, the slider row and the scroll indicator views are separate fields. Nothing in
   * this binding ties the scroll position to viewScrollThumb or viewScrollTrack.
   */
  @NonNull
  public final HorizontalScrollView hsvSliders;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final LinearLayout llEqArea;

  @NonNull
  public final LinearLayout llScaleLabels;

  @NonNull
  public final LinearLayout llSliders;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class placed at these ids passes bind without a cast failure.
   */
  @NonNull
  public final View viewScrollThumb;

  @NonNull
  public final View viewScrollTrack;

  /**
   * The parameter order must match the call in bind. Several ImageView, LinearLayout and TextView
   * parameters sit side by side, and a swap would still compile.
   */
  private ActivityIxleFenCustomEqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgHomeTop, @NonNull ConstraintLayout clTopBar,
      @NonNull FrameLayout flScrollIndicator, @NonNull HorizontalScrollView hsvSliders,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivEditName,
      @NonNull LinearLayout llEqArea, @NonNull LinearLayout llScaleLabels,
      @NonNull LinearLayout llSliders, @NonNull LinearLayout llTitle, @NonNull TextView tvSave,
      @NonNull TextView tvTitle, @NonNull View viewScrollThumb, @NonNull View viewScrollTrack) {
    this.rootView = rootView;
    this.bgHomeTop = bgHomeTop;
    this.clTopBar = clTopBar;
    this.flScrollIndicator = flScrollIndicator;
    this.hsvSliders = hsvSliders;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEditName = ivEditName;
    this.llEqArea = llEqArea;
    this.llScaleLabels = llScaleLabels;
    this.llSliders = llSliders;
    this.llTitle = llTitle;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.viewScrollThumb = viewScrollThumb;
    this.viewScrollTrack = viewScrollTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIxleFenCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxleFenCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching happens separately, so
    // with attachToParent true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_live_talk_custom_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIxleFenCustomEqBinding bind(@NonNull View rootView) {
    // Always holds the id of the current lookup, so the error path can report exactly which view
    // was absent.
    int id;
    // A failed lookup breaks out of this block to the error path. The return inside the block is
    // reached only when all fifteen lookups return non-null.
    missingId: {
      // bg_home_top is the one snake_case id in this layout; all the other ids match their field
      // names.
      id = R.id.bg_home_top;
      ImageView bgHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (bgHomeTop == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.flScrollIndicator;
      FrameLayout flScrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flScrollIndicator == null) {
        break missingId;
      }

      id = R.id.hsvSliders;
      HorizontalScrollView hsvSliders = ViewBindings.findChildViewById(rootView, id);
      if (hsvSliders == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEditName;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.llEqArea;
      LinearLayout llEqArea = ViewBindings.findChildViewById(rootView, id);
      if (llEqArea == null) {
        break missingId;
      }

      id = R.id.llScaleLabels;
      LinearLayout llScaleLabels = ViewBindings.findChildViewById(rootView, id);
      if (llScaleLabels == null) {
        break missingId;
      }

      id = R.id.llSliders;
      LinearLayout llSliders = ViewBindings.findChildViewById(rootView, id);
      if (llSliders == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewScrollThumb;
      View viewScrollThumb = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollThumb == null) {
        break missingId;
      }

      id = R.id.viewScrollTrack;
      View viewScrollTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollTrack == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if the layout's root is not a
      // ConstraintLayout. This happens after all child lookups have passed.
      return new ActivityIxleFenCustomEqBinding((ConstraintLayout) rootView, bgHomeTop, clTopBar,
          flScrollIndicator, hsvSliders, ivBack, ivDelete, ivEditName, llEqArea, llScaleLabels,
          llSliders, llTitle, tvSave, tvTitle, viewScrollThumb, viewScrollTrack);
    }
    // Converts the failing id into its resource name. For example, a missing tvSave gives a
    // message ending in id/tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
