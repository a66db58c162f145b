/*
 * Wraps the layout_w4_header view tree in an object whose final fields reference its
 * ConstraintLayout root and eight child views: six ImageViews and two Lottie animation views, in
 * left and right pairs. A caller gets an instance in one of two ways: call inflate, which builds
 * the tree and passes it to bind, or call bind on a tree it already has. bind finds each child by
 * ID once, so later code reads fields instead of calling findViewById again. If any child is
 * absent, bind throws a NullPointerException naming that ID, and no instance is created.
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

public final class LayoutW4HeaderBinding implements ViewBinding {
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

  private LayoutW4HeaderBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the view that bind was given, cast to ConstraintLayout, so it is the layout's
    // top-level view.
    return rootView;
  }

  @NonNull
  public static LayoutW4HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container type to build layout params from, so the
    // root's layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutW4HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build fitting layout params without
    // attaching. Attaching with true would make inflate return the parent instead of this layout's
    // root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_w4_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutW4HeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes every failed lookup to one shared error path. Because id is
    // reassigned before each lookup, it holds the ID that was not found when a break leaves the
    // block.
    missingId: {
      id = R.id.iv_battery_left;
      // ViewBindings.findChildViewById searches rootView's children and their subtrees but not
      // rootView itself, and returns null when no view has the ID.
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

      // The cast requires the given view to be the layout's ConstraintLayout root. Any other view
      // type fails here with a ClassCastException rather than the missing-ID message.
      return new LayoutW4HeaderBinding((ConstraintLayout) rootView, ivBatteryLeft, ivBatteryRight,
          ivW4Left, ivW4LeftIcon, ivW4Right, ivW4RightIcon, vLottieLeft, vLottieRight);
    }
    // Converts the numeric ID into its resource name in package:type/entry form. For example, if
    // v_lottie_right is absent, the message ends with id/v_lottie_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
