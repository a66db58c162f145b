/*
 * Binds the storage-space screen layout: inflate builds the tree from
 * R.layout.activity_mine_storage_space and passes the root to bind, which resolves each required
 * child by id and then constructs the binding. The fields cover a ConstraintLayout with a Lottie
 * animation, a RecyclerView and three text views. The included title bar is wrapped in its own
 * binding. Which of these views is shown at a given time is up to the code that holds the binding.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

/**
 * Holds the views of R.layout.activity_mine_storage_space; every field is non-null once bind
 * returns.
 */
public final class ActivityMineStorageSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalculating;

  @NonNull
  public final LottieAnimationView lavCalculating;

  /**
   * Set from the root view itself, not found by id, so it and getRoot are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTotalSize;

  @NonNull
  public final TextView tvUnit;

  /**
   * Built from the included view with id vTitleBar by CommIncludeTitleBarBinding.bind.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityMineStorageSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalculating, @NonNull LottieAnimationView lavCalculating,
      @NonNull ConstraintLayout rlRoot, @NonNull RecyclerView rvItem, @NonNull TextView tvMsg,
      @NonNull TextView tvTotalSize, @NonNull TextView tvUnit,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.clCalculating = clCalculating;
    this.lavCalculating = lavCalculating;
    this.rlRoot = rlRoot;
    this.rvItem = rvItem;
    this.tvMsg = tvMsg;
    this.tvTotalSize = tvTotalSize;
    this.tvUnit = tvUnit;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineStorageSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineStorageSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's root; parent, when given, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_mine_storage_space, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineStorageSpaceBinding bind(@NonNull View rootView) {
    int id;
    // The first absent id breaks out of the block with id still set to it; for instance, if
    // cl_calculating exists but lav_calculating does not, the message names lav_calculating.
    missingId: {
      id = R.id.cl_calculating;
      ConstraintLayout clCalculating = ViewBindings.findChildViewById(rootView, id);
      if (clCalculating == null) {
        break missingId;
      }

      id = R.id.lav_calculating;
      LottieAnimationView lavCalculating = ViewBindings.findChildViewById(rootView, id);
      if (lavCalculating == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here rather than with
      // the missing-view exception.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityMineStorageSpaceBinding((ConstraintLayout) rootView, clCalculating,
          lavCalculating, rlRoot, rvItem, tvMsg, tvTotalSize, tvUnit, binding_vTitleBar);
    }
    // getResourceName yields the package-qualified resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
