/*
 * Binds the layout_w4_pro_header tree. It exposes the same set of fields as the other header
 * binding: a ConstraintLayout root, six ImageViews and two Lottie views in left and right pairs,
 * looked up by the same IDs from a different layout resource. Both inflate overloads end in bind,
 * which resolves each child once and either returns a fully populated instance or throws a
 * NullPointerException naming the first absent ID. The object keeps no state beyond these
 * references.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.module_home.R;

public final class LayoutW4ProHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBatteryLeft;

  @NonNull
  public final ImageView ivBatteryRight;

  @NonNull
  public final ImageView ivW4Left;

  @NonNull
  public final ImageView ivW4LeftIcon;

  @NonNull
  public final ImageView ivW4Right;

  @NonNull
  public final ImageView ivW4RightIcon;

  @NonNull
  public final LottieAnimationView vLottieLeft;

  @NonNull
  public final LottieAnimationView vLottieRight;

  /**
   * Private, so the only route to an instance is through bind, which checks every view for null
   * first.
   */
  private LayoutW4ProHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBatteryLeft, @NonNull ImageView ivBatteryRight,
      @NonNull ImageView ivW4Left, @NonNull ImageView ivW4LeftIcon, @NonNull ImageView ivW4Right,
      @NonNull ImageView ivW4RightIcon, @NonNull LottieAnimationView vLottieLeft,
      @NonNull LottieAnimationView vLottieRight) {
    this.rootView = rootView;
    this.ivBatteryLeft = ivBatteryLeft;
    this.ivBatteryRight = ivBatteryRight;
    this.ivW4Left = ivW4Left;
    this.ivW4LeftIcon = ivW4LeftIcon;
    this.ivW4Right = ivW4Right;
    this.ivW4RightIcon = ivW4RightIcon;
    this.vLottieLeft = vLottieLeft;
    this.vLottieRight = vLottieRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutW4ProHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the returned root is detached and its
    // own layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutW4ProHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. This keeps the returned view equal to the
    // pro header's root, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_w4_pro_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutW4ProHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null exits the block. If several views are
    // absent, only the first one in this order is reported.
    missingId: {
      id = R.id.iv_battery_left;
      // Only descendants of rootView are searched; a view whose ID matches is not found if it is
      // rootView itself.
      ImageView ivBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLeft == null) {
        break missingId;
      }

      id = R.id.iv_battery_right;
      ImageView ivBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryRight == null) {
        break missingId;
      }

      id = R.id.iv_w4_left;
      ImageView ivW4Left = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Left == null) {
        break missingId;
      }

      id = R.id.iv_w4_left_icon;
      ImageView ivW4LeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4LeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_w4_right;
      ImageView ivW4Right = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Right == null) {
        break missingId;
      }

      id = R.id.iv_w4_right_icon;
      ImageView ivW4RightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4RightIcon == null) {
        break missingId;
      }

      id = R.id.v_lottie_left;
      LottieAnimationView vLottieLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLottieLeft == null) {
        break missingId;
      }

      id = R.id.v_lottie_right;
      LottieAnimationView vLottieRight = ViewBindings.findChildViewById(rootView, id);
      if (vLottieRight == null) {
        break missingId;
      }

      // The cast assumes rootView is the ConstraintLayout at the top of layout_w4_pro_header;
      // binding any other view type throws a ClassCastException here.
      return new LayoutW4ProHeaderBinding((ConstraintLayout) rootView, ivBatteryLeft,
          ivBatteryRight, ivW4Left, ivW4LeftIcon, ivW4Right, ivW4RightIcon, vLottieLeft,
          vLottieRight);
    }
    // id still holds the last ID tried, which is the missing one. getResourceName turns it into a
    // readable package:type/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
