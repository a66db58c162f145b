/*
 * Binds the activity_earbuds_connect_guide layout to final fields, which include a ViewPager2
 * carousel, the LinearLayout that holds its indicator dots, and a connect button. inflate builds
 * the tree detached and hands it to bind. bind resolves the eight required ids in order and either
 * returns a fully populated instance or throws for the first id that is missing.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;

/**
 * Has no nested include bindings, so every field is a view found directly under the root.
 */
public final class ActivityEarbudsConnectGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConnectDevice;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llDotsIndicator;

  @NonNull
  public final TextView tvConnectManually;

  @NonNull
  public final TextView tvHintMain;

  @NonNull
  public final TextView tvHintSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpProductCarousel;

  /**
   * Private; only bind calls it, and only after every lookup has succeeded.
   */
  private ActivityEarbudsConnectGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnConnectDevice, @NonNull ImageView ivBackground,
      @NonNull LinearLayout llDotsIndicator, @NonNull TextView tvConnectManually,
      @NonNull TextView tvHintMain, @NonNull TextView tvHintSub, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpProductCarousel) {
    this.rootView = rootView;
    this.btnConnectDevice = btnConnectDevice;
    this.ivBackground = ivBackground;
    this.llDotsIndicator = llDotsIndicator;
    this.tvConnectManually = tvConnectManually;
    this.tvHintMain = tvHintMain;
    this.tvHintSub = tvHintSub;
    this.tvTitle = tvTitle;
    this.vpProductCarousel = vpProductCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityEarbudsConnectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the XML root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarbudsConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so that the returned view is the layout root and not the parent.
    // Attaching, if requested, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_earbuds_connect_guide, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarbudsConnectGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run from btnConnectDevice to vpProductCarousel. If both ivBackground and tvTitle
      // are missing, only ivBackground is reported.
      id = R.id.btnConnectDevice;
      CommonButton btnConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectDevice == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.llDotsIndicator;
      LinearLayout llDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llDotsIndicator == null) {
        break missingId;
      }

      id = R.id.tvConnectManually;
      TextView tvConnectManually = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectManually == null) {
        break missingId;
      }

      id = R.id.tvHintMain;
      TextView tvHintMain = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMain == null) {
        break missingId;
      }

      id = R.id.tvHintSub;
      TextView tvHintSub = ViewBindings.findChildViewById(rootView, id);
      if (tvHintSub == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpProductCarousel;
      // The pager is only located here; its adapter and page callbacks must be set by the caller
      // before it shows anything.
      ViewPager2 vpProductCarousel = ViewBindings.findChildViewById(rootView, id);
      if (vpProductCarousel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityEarbudsConnectGuideBinding((ConstraintLayout) rootView, btnConnectDevice,
          ivBackground, llDotsIndicator, tvConnectManually, tvHintMain, tvHintSub, tvTitle,
          vpProductCarousel);
    }
    // id holds the id of the failed lookup, and it is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
