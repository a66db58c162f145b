/*
 * Gives typed access to the device header layout: text and icon views, two Lottie animation views,
 * two linear rows and a nested plan usage bar binding. inflate creates the layout named through
 * the comm module's R and passes its root to bind, while bind resolves every child id through this
 * module's R. bind checks the children one by one in a fixed order and stops at the first absent
 * one with a NullPointerException naming it. A binding that is built therefore has all nineteen
 * public fields set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.module_home.R;

/**
 * Binding for the IxleFen device header, com.rendania.upup.comm.R.layout.fragment_device_header_ixle_fen (its layout id comes from the app's aapt R, as the package R of the first commit does not hold it).
 */
public final class FragmentDeviceHeaderIxleFenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than through an id lookup.
   */
  @NonNull
  public final ConstraintLayout clDeviceHeaderW4;

  /**
   * Nested binding over the included plan usage bar. Its views are reached through this field, not
   * as direct fields of this class.
   */
  @NonNull
  public final IncludeIxlefenPlanUsageBarBinding includeIxlefenPlanUsageBar;

  @NonNull
  public final ImageView ivBtPlaceholder;

  /**
   * ivConnectErrorLeftW4 and ivConnectErrorRightW4 form a left and right pair, as do ivW4LeftW4
   * and ivW4RightW4, llBatteryLeft and llBatteryRight, tvBatteryLeft and tvBatteryRight, and
   * vLottieLeftW4 and vLottieRightW4.
   */
  @NonNull
  public final ImageView ivConnectErrorLeftW4;

  @NonNull
  public final ImageView ivConnectErrorRightW4;

  @NonNull
  public final ImageView ivIconToEnd;

  @NonNull
  public final ImageView ivW4LeftW4;

  @NonNull
  public final ImageView ivW4RightW4;

  @NonNull
  public final ImageView ivWarningIcon;

  @NonNull
  public final LinearLayout llBatteryLeft;

  @NonNull
  public final LinearLayout llBatteryRight;

  @NonNull
  public final TextView tvBatteryLeft;

  @NonNull
  public final TextView tvBatteryRight;

  @NonNull
  public final TextView tvCaseBattery;

  @NonNull
  public final TextView tvDeviceConnected;

  @NonNull
  public final TextView tvW4BatteryTip;

  /**
   * LottieAnimationView from the Lottie library. It is found by findChildViewById like the other
   * children, and bind does no extra setup on it.
   */
  @NonNull
  public final LottieAnimationView vLottieLeftW4;

  @NonNull
  public final LottieAnimationView vLottieRightW4;

  /**
   * Typed as ConstraintLayout and looked up by id like the others, so bind needs it to be present
   * in the inflated tree.
   */
  @NonNull
  public final ConstraintLayout vStubDeviceHeaderW4;

  /**
   * Only bind calls this private constructor. It passes the root twice: once as rootView and once
   * as clDeviceHeaderW4.
   */
  private FragmentDeviceHeaderIxleFenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDeviceHeaderW4, @NonNull IncludeIxlefenPlanUsageBarBinding includeIxlefenPlanUsageBar, @NonNull ImageView ivBtPlaceholder, @NonNull ImageView ivConnectErrorLeftW4, @NonNull ImageView ivConnectErrorRightW4, @NonNull ImageView ivIconToEnd, @NonNull ImageView ivW4LeftW4, @NonNull ImageView ivW4RightW4, @NonNull ImageView ivWarningIcon, @NonNull LinearLayout llBatteryLeft, @NonNull LinearLayout llBatteryRight, @NonNull TextView tvBatteryLeft, @NonNull TextView tvBatteryRight, @NonNull TextView tvCaseBattery, @NonNull TextView tvDeviceConnected, @NonNull TextView tvW4BatteryTip, @NonNull LottieAnimationView vLottieLeftW4, @NonNull LottieAnimationView vLottieRightW4, @NonNull ConstraintLayout vStubDeviceHeaderW4) {
    this.rootView = rootView;
    this.clDeviceHeaderW4 = clDeviceHeaderW4;
    this.includeIxlefenPlanUsageBar = includeIxlefenPlanUsageBar;
    this.ivBtPlaceholder = ivBtPlaceholder;
    this.ivConnectErrorLeftW4 = ivConnectErrorLeftW4;
    this.ivConnectErrorRightW4 = ivConnectErrorRightW4;
    this.ivIconToEnd = ivIconToEnd;
    this.ivW4LeftW4 = ivW4LeftW4;
    this.ivW4RightW4 = ivW4RightW4;
    this.ivWarningIcon = ivWarningIcon;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.tvBatteryLeft = tvBatteryLeft;
    this.tvBatteryRight = tvBatteryRight;
    this.tvCaseBattery = tvCaseBattery;
    this.tvDeviceConnected = tvDeviceConnected;
    this.tvW4BatteryTip = tvW4BatteryTip;
    this.vLottieLeftW4 = vLottieLeftW4;
    this.vLottieRightW4 = vLottieRightW4;
    this.vStubDeviceHeaderW4 = vStubDeviceHeaderW4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHeaderIxleFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHeaderIxleFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is named through com.rendania.upup.comm.R, while bind resolves the child
    // ids through this module's R. Inflation passes attachToParent false and attaches through
    // addView only when asked, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(com.rendania.upup.comm.R.layout.fragment_device_header_ixle_fen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHeaderIxleFenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast to ConstraintLayout before any lookup, so a root of another type throws
      // ClassCastException instead of the missing-id exception.
      ConstraintLayout clDeviceHeaderW4 = (ConstraintLayout) rootView;

      id = R.id.includeIxlefenPlanUsageBar;
      // The included bar is found as a plain View and then wrapped by
      // IncludeIxlefenPlanUsageBarBinding.bind. Its children are not checked in this method.
      View includeIxlefenPlanUsageBar = ViewBindings.findChildViewById(rootView, id);
      if (includeIxlefenPlanUsageBar == null) {
        break missingId;
      }
      IncludeIxlefenPlanUsageBarBinding binding_includeIxlefenPlanUsageBar = IncludeIxlefenPlanUsageBarBinding.bind(includeIxlefenPlanUsageBar);

      // Each lookup sets id before it searches, so when a search fails the labeled break leaves id
      // naming exactly that view. The order below decides which id is reported when several views
      // are missing: if both iv_warning_icon and tv_case_battery are missing, iv_warning_icon is
      // named.
      id = R.id.iv_bt_placeholder;
      ImageView ivBtPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivBtPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_connect_error_left_w4;
      ImageView ivConnectErrorLeftW4 = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectErrorLeftW4 == null) {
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

      id = R.id.iv_w4_left_w4;
      ImageView ivW4LeftW4 = ViewBindings.findChildViewById(rootView, id);
      if (ivW4LeftW4 == null) {
        break missingId;
      }

      id = R.id.iv_w4_right_w4;
      ImageView ivW4RightW4 = ViewBindings.findChildViewById(rootView, id);
      if (ivW4RightW4 == null) {
        break missingId;
      }

      id = R.id.iv_warning_icon;
      ImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningIcon == null) {
        break missingId;
      }

      id = R.id.ll_battery_left;
      LinearLayout llBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryLeft == null) {
        break missingId;
      }

      id = R.id.ll_battery_right;
      LinearLayout llBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryRight == null) {
        break missingId;
      }

      id = R.id.tv_battery_left;
      TextView tvBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLeft == null) {
        break missingId;
      }

      id = R.id.tv_battery_right;
      TextView tvBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRight == null) {
        break missingId;
      }

      id = R.id.tv_case_battery;
      TextView tvCaseBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseBattery == null) {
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

      id = R.id.v_lottie_left_w4;
      LottieAnimationView vLottieLeftW4 = ViewBindings.findChildViewById(rootView, id);
      if (vLottieLeftW4 == null) {
        break missingId;
      }

      id = R.id.v_lottie_right_w4;
      LottieAnimationView vLottieRightW4 = ViewBindings.findChildViewById(rootView, id);
      if (vLottieRightW4 == null) {
        break missingId;
      }

      id = R.id.v_stub_device_header_w4;
      // findChildViewById returns the requested type through a generic cast, so a view with this
      // id that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout vStubDeviceHeaderW4 = ViewBindings.findChildViewById(rootView, id);
      if (vStubDeviceHeaderW4 == null) {
        break missingId;
      }

      // Every value here has passed its null check, which is what lets all the fields carry
      // @NonNull.
      return new FragmentDeviceHeaderIxleFenBinding((ConstraintLayout) rootView, clDeviceHeaderW4, binding_includeIxlefenPlanUsageBar, ivBtPlaceholder, ivConnectErrorLeftW4, ivConnectErrorRightW4, ivIconToEnd, ivW4LeftW4, ivW4RightW4, ivWarningIcon, llBatteryLeft, llBatteryRight, tvBatteryLeft, tvBatteryRight, tvCaseBattery, tvDeviceConnected, tvW4BatteryTip, vLottieLeftW4, vLottieRightW4, vStubDeviceHeaderW4);
    }
    // getResourceName turns the failing id into its full resource name for the message. id is the
    // first one in the order above that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
