/*
 * Gives typed access to every required view in the fragment_device_header_w4 layout, so callers
 * use fields instead of repeated id lookups. Either inflate overload loads the layout and hands
 * its root to bind. bind finds each view by id in a fixed order and passes them all to the private
 * constructor, and it can also be called on a view that was inflated elsewhere. The object holds
 * nothing but these final references, and getRoot returns the same ConstraintLayout that was
 * bound. If any one view is absent, binding fails with a NullPointerException that names its id.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.module_home.R;

/**
 * Instances come only from bind, because the constructor is private. Implementing ViewBinding lets
 * generic code reach the root through getRoot without knowing this class.
 */
public final class FragmentDeviceHeaderW4Binding implements ViewBinding {
  /**
   * Reached only through getRoot. It is the same object as clDeviceHeaderW4, because bind passes
   * the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor to a view that bind found.
   * The NonNull annotation holds because bind throws rather than build a binding with a null.
   */
  @NonNull
  public final ProgressBar batteryProgressLeft;

  @NonNull
  public final ProgressBar batteryProgressLeftW4;

  @NonNull
  public final ProgressBar batteryProgressRight;

  @NonNull
  public final ProgressBar batteryProgressRightW4;

  @NonNull
  public final ConstraintLayout clBatteryLeft;

  @NonNull
  public final ConstraintLayout clBatteryLeftW4;

  @NonNull
  public final ConstraintLayout clBatteryRight;

  @NonNull
  public final ConstraintLayout clBatteryRightW4;

  /**
   * Not found by id. bind stores the root view itself here, so any change made through this field
   * applies to the whole header root.
   */
  @NonNull
  public final ConstraintLayout clDeviceHeaderW4;

  @NonNull
  public final FrameLayout flGroupDeviceHeader;

  @NonNull
  public final ImageView ivConnectErrorLeft;

  @NonNull
  public final ImageView ivConnectErrorLeftW4;

  @NonNull
  public final ImageView ivConnectErrorRight;

  @NonNull
  public final ImageView ivConnectErrorRightW4;

  @NonNull
  public final ImageView ivIconToEnd;

  @NonNull
  public final ImageView ivW4Left;

  @NonNull
  public final ImageView ivW4LeftIcon;

  @NonNull
  public final ImageView ivW4LeftIconW4;

  @NonNull
  public final ImageView ivW4LeftW4;

  @NonNull
  public final ImageView ivW4Right;

  @NonNull
  public final ImageView ivW4RightIcon;

  @NonNull
  public final ImageView ivW4RightIconW4;

  @NonNull
  public final ImageView ivW4RightW4;

  @NonNull
  public final TextView tvDeviceConnected;

  @NonNull
  public final TextView tvW4BatteryTip;

  @NonNull
  public final LottieAnimationView vLottieLeft;

  @NonNull
  public final LottieAnimationView vLottieLeftW4;

  @NonNull
  public final LottieAnimationView vLottieRight;

  @NonNull
  public final LottieAnimationView vLottieRightW4;

  /**
   * bind requires both stub containers, so the layout must contain each of them, not just one.
   */
  @NonNull
  public final ConstraintLayout vStubDeviceHeaderW4;

  @NonNull
  public final ConstraintLayout vStubDeviceHeaderW4Pro;

  /**
   * Parameter order matches both the field order and the call in bind. Adding a view means adding
   * a parameter here, an assignment below and an argument in bind, all in the same position.
   */
  private FragmentDeviceHeaderW4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar batteryProgressLeft, @NonNull ProgressBar batteryProgressLeftW4,
      @NonNull ProgressBar batteryProgressRight, @NonNull ProgressBar batteryProgressRightW4,
      @NonNull ConstraintLayout clBatteryLeft, @NonNull ConstraintLayout clBatteryLeftW4,
      @NonNull ConstraintLayout clBatteryRight, @NonNull ConstraintLayout clBatteryRightW4,
      @NonNull ConstraintLayout clDeviceHeaderW4, @NonNull FrameLayout flGroupDeviceHeader,
      @NonNull ImageView ivConnectErrorLeft, @NonNull ImageView ivConnectErrorLeftW4,
      @NonNull ImageView ivConnectErrorRight, @NonNull ImageView ivConnectErrorRightW4,
      @NonNull ImageView ivIconToEnd, @NonNull ImageView ivW4Left, @NonNull ImageView ivW4LeftIcon,
      @NonNull ImageView ivW4LeftIconW4, @NonNull ImageView ivW4LeftW4, @NonNull ImageView ivW4Right,
      @NonNull ImageView ivW4RightIcon, @NonNull ImageView ivW4RightIconW4,
      @NonNull ImageView ivW4RightW4, @NonNull TextView tvDeviceConnected,
      @NonNull TextView tvW4BatteryTip, @NonNull LottieAnimationView vLottieLeft,
      @NonNull LottieAnimationView vLottieLeftW4, @NonNull LottieAnimationView vLottieRight,
      @NonNull LottieAnimationView vLottieRightW4, @NonNull ConstraintLayout vStubDeviceHeaderW4,
      @NonNull ConstraintLayout vStubDeviceHeaderW4Pro) {
    this.rootView = rootView;
    this.batteryProgressLeft = batteryProgressLeft;
    this.batteryProgressLeftW4 = batteryProgressLeftW4;
    this.batteryProgressRight = batteryProgressRight;
    this.batteryProgressRightW4 = batteryProgressRightW4;
    this.clBatteryLeft = clBatteryLeft;
    this.clBatteryLeftW4 = clBatteryLeftW4;
    this.clBatteryRight = clBatteryRight;
    this.clBatteryRightW4 = clBatteryRightW4;
    this.clDeviceHeaderW4 = clDeviceHeaderW4;
    this.flGroupDeviceHeader = flGroupDeviceHeader;
    this.ivConnectErrorLeft = ivConnectErrorLeft;
    this.ivConnectErrorLeftW4 = ivConnectErrorLeftW4;
    this.ivConnectErrorRight = ivConnectErrorRight;
    this.ivConnectErrorRightW4 = ivConnectErrorRightW4;
    this.ivIconToEnd = ivIconToEnd;
    this.ivW4Left = ivW4Left;
    this.ivW4LeftIcon = ivW4LeftIcon;
    this.ivW4LeftIconW4 = ivW4LeftIconW4;
    this.ivW4LeftW4 = ivW4LeftW4;
    this.ivW4Right = ivW4Right;
    this.ivW4RightIcon = ivW4RightIcon;
    this.ivW4RightIconW4 = ivW4RightIconW4;
    this.ivW4RightW4 = ivW4RightW4;
    this.tvDeviceConnected = tvDeviceConnected;
    this.tvW4BatteryTip = tvW4BatteryTip;
    this.vLottieLeft = vLottieLeft;
    this.vLottieLeftW4 = vLottieLeftW4;
    this.vLottieRight = vLottieRight;
    this.vLottieRightW4 = vLottieRightW4;
    this.vStubDeviceHeaderW4 = vStubDeviceHeaderW4;
    this.vStubDeviceHeaderW4Pro = vStubDeviceHeaderW4Pro;
  }

  /**
   * Returns the bound root. A caller that inflated without attaching must add this view to its own
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout
   * parameters, and the view stays detached until the caller attaches it.
   */
  @NonNull
  public static FragmentDeviceHeaderW4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHeaderW4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. parent is passed only so the inflater can build
    // layout parameters from it. Attaching is done by hand below so that the returned view is the
    // layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_device_header_w4, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds these ids. The root itself must be a ConstraintLayout,
   * or the cast into clDeviceHeaderW4 throws ClassCastException once the first eight lookups have
   * succeeded.
   */
  @NonNull
  public static FragmentDeviceHeaderW4Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup jumps out of this labeled block to one shared error path, with id still
    // holding the id that failed. Only a complete set of views reaches the return inside the
    // block. Lookups stop at the first missing view: if both battery_progress_left and
    // iv_icon_to_end are absent, the error names only battery_progress_left.
    missingId: {
      id = R.id.battery_progress_left;
      // findChildViewById searches the root's descendants and takes its result type from the
      // variable. A view with this id but of another class therefore fails with ClassCastException
      // here, instead of being reported as missing.
      ProgressBar batteryProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressLeft == null) {
        break missingId;
      }

      id = R.id.battery_progress_left_w4;
      ProgressBar batteryProgressLeftW4 = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressLeftW4 == null) {
        break missingId;
      }

      id = R.id.battery_progress_right;
      ProgressBar batteryProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressRight == null) {
        break missingId;
      }

      id = R.id.battery_progress_right_w4;
      ProgressBar batteryProgressRightW4 = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressRightW4 == null) {
        break missingId;
      }

      id = R.id.cl_battery_left;
      ConstraintLayout clBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryLeft == null) {
        break missingId;
      }

      id = R.id.cl_battery_left_w4;
      ConstraintLayout clBatteryLeftW4 = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryLeftW4 == null) {
        break missingId;
      }

      id = R.id.cl_battery_right;
      ConstraintLayout clBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryRight == null) {
        break missingId;
      }

      id = R.id.cl_battery_right_w4;
      ConstraintLayout clBatteryRightW4 = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryRightW4 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step needs no id and cannot fail as
      // missing.
      ConstraintLayout clDeviceHeaderW4 = (ConstraintLayout) rootView;

      id = R.id.fl_group_device_header;
      FrameLayout flGroupDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (flGroupDeviceHeader == null) {
        break missingId;
      }

      id = R.id.iv_connect_error_left;
      ImageView ivConnectErrorLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectErrorLeft == null) {
        break missingId;
      }

      id = R.id.iv_connect_error_left_w4;
      ImageView ivConnectErrorLeftW4 = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectErrorLeftW4 == null) {
        break missingId;
      }

      id = R.id.iv_connect_error_right;
      ImageView ivConnectErrorRight = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectErrorRight == null) {
        break missingId;
      }

      id = R.id.iv_connect_error_right_w4;
      ImageView ivConnectErrorRightW4 = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectErrorRightW4 == null) {
        break missingId;
      }

      id = R.id.iv_icon_to_end;
      ImageView ivIconToEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconToEnd == null) {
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

      id = R.id.iv_w4_left_icon_w4;
      ImageView ivW4LeftIconW4 = ViewBindings.findChildViewById(rootView, id);
      if (ivW4LeftIconW4 == null) {
        break missingId;
      }

      id = R.id.iv_w4_left_w4;
      ImageView ivW4LeftW4 = ViewBindings.findChildViewById(rootView, id);
      if (ivW4LeftW4 == null) {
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

      id = R.id.iv_w4_right_icon_w4;
      ImageView ivW4RightIconW4 = ViewBindings.findChildViewById(rootView, id);
      if (ivW4RightIconW4 == null) {
        break missingId;
      }

      id = R.id.iv_w4_right_w4;
      ImageView ivW4RightW4 = ViewBindings.findChildViewById(rootView, id);
      if (ivW4RightW4 == null) {
        break missingId;
      }

      id = R.id.tv_device_connected;
      TextView tvDeviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnected == null) {
        break missingId;
      }

      id = R.id.tv_w4_battery_tip;
      TextView tvW4BatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvW4BatteryTip == null) {
        break missingId;
      }

      id = R.id.v_lottie_left;
      LottieAnimationView vLottieLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLottieLeft == null) {
        break missingId;
      }

      id = R.id.v_lottie_left_w4;
      LottieAnimationView vLottieLeftW4 = ViewBindings.findChildViewById(rootView, id);
      if (vLottieLeftW4 == null) {
        break missingId;
      }

      id = R.id.v_lottie_right;
      LottieAnimationView vLottieRight = ViewBindings.findChildViewById(rootView, id);
      if (vLottieRight == null) {
        break missingId;
      }

      id = R.id.v_lottie_right_w4;
      LottieAnimationView vLottieRightW4 = ViewBindings.findChildViewById(rootView, id);
      if (vLottieRightW4 == null) {
        break missingId;
      }

      id = R.id.v_stub_device_header_w4;
      ConstraintLayout vStubDeviceHeaderW4 = ViewBindings.findChildViewById(rootView, id);
      if (vStubDeviceHeaderW4 == null) {
        break missingId;
      }

      id = R.id.v_stub_device_header_w4_pro;
      ConstraintLayout vStubDeviceHeaderW4Pro = ViewBindings.findChildViewById(rootView, id);
      if (vStubDeviceHeaderW4Pro == null) {
        break missingId;
      }

      // Casts the root a second time for the private rootView field. The same object also goes in
      // as clDeviceHeaderW4.
      return new FragmentDeviceHeaderW4Binding((ConstraintLayout) rootView, batteryProgressLeft,
          batteryProgressLeftW4, batteryProgressRight, batteryProgressRightW4, clBatteryLeft,
          clBatteryLeftW4, clBatteryRight, clBatteryRightW4, clDeviceHeaderW4, flGroupDeviceHeader,
          ivConnectErrorLeft, ivConnectErrorLeftW4, ivConnectErrorRight, ivConnectErrorRightW4,
          ivIconToEnd, ivW4Left, ivW4LeftIcon, ivW4LeftIconW4, ivW4LeftW4, ivW4Right,
          ivW4RightIcon, ivW4RightIconW4, ivW4RightW4, tvDeviceConnected, tvW4BatteryTip,
          vLottieLeft, vLottieLeftW4, vLottieRight, vLottieRightW4, vStubDeviceHeaderW4,
          vStubDeviceHeaderW4Pro);
    }
    // Reached only through a break, so id is the last value assigned, the one whose lookup
    // returned null. getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means the layout and the binding disagree. It is raised as an unchecked
    // exception rather than returned as null, so callers get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
