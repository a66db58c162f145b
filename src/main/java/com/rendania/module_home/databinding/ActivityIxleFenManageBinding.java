/*
 * Binds the views of the earbud management screen layout to typed final fields, letting callers
 * read battery bars, gesture rows, switches, lists and tabs without their own id lookups. Either
 * inflate overload inflates the layout and passes the new root to bind. bind resolves thirty-seven
 * required child views one after another and constructs the binding only when every one exists. If
 * any view is absent, the lookups stop at the first one missing in that order and a
 * NullPointerException names its resource id. getRoot then returns the root ConstraintLayout, and
 * the object holds nothing beyond these view references.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.rendania.module_home.R;

public final class ActivityIxleFenManageBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout only after all lookups succeed, so a root
   * of another type passes every id check and then fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three ProgressBar fields come first in bind's lookup order, which is alphabetical by field
   * name rather than the order of views in the layout. When several views are missing, the
   * reported one is the earliest in this order.
   */
  @NonNull
  public final ProgressBar batteryProgressCase;

  @NonNull
  public final ProgressBar batteryProgressLeft;

  @NonNull
  public final ProgressBar batteryProgressRight;

  /**
   * The nested ConstraintLayout containers are bound as separate fields from rootView.
   * findChildViewById never matches the root itself, so each of these ids must sit on a descendant
   * of the root.
   */
  @NonNull
  public final ConstraintLayout cl3dSurround;

  @NonNull
  public final ConstraintLayout clBatteryCase;

  @NonNull
  public final ConstraintLayout clBatteryHeader;

  @NonNull
  public final ConstraintLayout clBatteryLeft;

  @NonNull
  public final ConstraintLayout clBatteryRight;

  @NonNull
  public final ConstraintLayout clDeviceInfo;

  @NonNull
  public final ConstraintLayout clDoubleTap;

  @NonNull
  public final ConstraintLayout clFindEarbuds;

  @NonNull
  public final ConstraintLayout clLongPress;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clTripleTap;

  /**
   * Guideline is a View subclass that draws nothing, yet bind looks it up and null-checks it like
   * any visible view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCase;

  @NonNull
  public final ImageView ivLeftEar;

  @NonNull
  public final ImageView ivRightEar;

  @NonNull
  public final LinearLayout llConnectedContent;

  @NonNull
  public final LinearLayout llDualConnDevices;

  /**
   * Both RecyclerView fields are bound bare; no adapter or layout manager is set here, so nothing
   * is listed until the code using this binding supplies them.
   */
  @NonNull
  public final RecyclerView rvDualConnDevices;

  @NonNull
  public final RecyclerView rvEqPresets;

  /**
   * Declared as the platform android.widget.Switch, so the layout must use that class or a
   * subclass under this id; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchDualConn;

  @NonNull
  public final Switch switchSurround;

  /**
   * Declared as the Material components TabLayout, which the layout must use under this id for the
   * typed assignment in bind to succeed.
   */
  @NonNull
  public final TabLayout tabEarSide;

  /**
   * The eleven TextView fields are looked up last, so a missing text view is reported only when
   * every other view has already been found.
   */
  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvCaseBattery;

  @NonNull
  public final TextView tvDoubleTapFunc;

  @NonNull
  public final TextView tvLabelLeft;

  @NonNull
  public final TextView tvLabelRight;

  @NonNull
  public final TextView tvLeftBattery;

  @NonNull
  public final TextView tvLongPressFunc;

  @NonNull
  public final TextView tvRightBattery;

  @NonNull
  public final TextView tvSwitchDevice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTripleTapFunc;

  /**
   * Private, so instances come only from bind, which has already null-checked each of the
   * thirty-seven view arguments before calling it.
   */
  private ActivityIxleFenManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar batteryProgressCase, @NonNull ProgressBar batteryProgressLeft,
      @NonNull ProgressBar batteryProgressRight, @NonNull ConstraintLayout cl3dSurround,
      @NonNull ConstraintLayout clBatteryCase, @NonNull ConstraintLayout clBatteryHeader,
      @NonNull ConstraintLayout clBatteryLeft, @NonNull ConstraintLayout clBatteryRight,
      @NonNull ConstraintLayout clDeviceInfo, @NonNull ConstraintLayout clDoubleTap,
      @NonNull ConstraintLayout clFindEarbuds, @NonNull ConstraintLayout clLongPress,
      @NonNull ConstraintLayout clTopBar, @NonNull ConstraintLayout clTripleTap,
      @NonNull Guideline guideCenter, @NonNull ImageView ivBack, @NonNull ImageView ivCase,
      @NonNull ImageView ivLeftEar, @NonNull ImageView ivRightEar,
      @NonNull LinearLayout llConnectedContent, @NonNull LinearLayout llDualConnDevices,
      @NonNull RecyclerView rvDualConnDevices, @NonNull RecyclerView rvEqPresets,
      @NonNull Switch switchDualConn, @NonNull Switch switchSurround,
      @NonNull TabLayout tabEarSide, @NonNull TextView tvAddDevice, @NonNull TextView tvCaseBattery,
      @NonNull TextView tvDoubleTapFunc, @NonNull TextView tvLabelLeft,
      @NonNull TextView tvLabelRight, @NonNull TextView tvLeftBattery,
      @NonNull TextView tvLongPressFunc, @NonNull TextView tvRightBattery,
      @NonNull TextView tvSwitchDevice, @NonNull TextView tvTitle,
      @NonNull TextView tvTripleTapFunc) {
    this.rootView = rootView;
    this.batteryProgressCase = batteryProgressCase;
    this.batteryProgressLeft = batteryProgressLeft;
    this.batteryProgressRight = batteryProgressRight;
    this.cl3dSurround = cl3dSurround;
    this.clBatteryCase = clBatteryCase;
    this.clBatteryHeader = clBatteryHeader;
    this.clBatteryLeft = clBatteryLeft;
    this.clBatteryRight = clBatteryRight;
    this.clDeviceInfo = clDeviceInfo;
    this.clDoubleTap = clDoubleTap;
    this.clFindEarbuds = clFindEarbuds;
    this.clLongPress = clLongPress;
    this.clTopBar = clTopBar;
    this.clTripleTap = clTripleTap;
    this.guideCenter = guideCenter;
    this.ivBack = ivBack;
    this.ivCase = ivCase;
    this.ivLeftEar = ivLeftEar;
    this.ivRightEar = ivRightEar;
    this.llConnectedContent = llConnectedContent;
    this.llDualConnDevices = llDualConnDevices;
    this.rvDualConnDevices = rvDualConnDevices;
    this.rvEqPresets = rvEqPresets;
    this.switchDualConn = switchDualConn;
    this.switchSurround = switchSurround;
    this.tabEarSide = tabEarSide;
    this.tvAddDevice = tvAddDevice;
    this.tvCaseBattery = tvCaseBattery;
    this.tvDoubleTapFunc = tvDoubleTapFunc;
    this.tvLabelLeft = tvLabelLeft;
    this.tvLabelRight = tvLabelRight;
    this.tvLeftBattery = tvLeftBattery;
    this.tvLongPressFunc = tvLongPressFunc;
    this.tvRightBattery = tvRightBattery;
    this.tvSwitchDevice = tvSwitchDevice;
    this.tvTitle = tvTitle;
    this.tvTripleTapFunc = tvTripleTapFunc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build layout params for the root, so
   * the layout_* attributes on the root are not applied.
   */
  @NonNull
  public static ActivityIxleFenManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxleFenManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the returned view is the layout root itself, which bind requires, rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_live_talk_manage, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // without a check. Attaching happens before bind, so a bind failure still leaves the view
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and then breaks out of the labeled block on null, so id always names
   * the view that failed. Example: with tabEarSide and tvTitle both absent, the lookups get
   * through twenty-five views, stop at tabEarSide, and only tabEarSide is reported.
   */
  @NonNull
  public static ActivityIxleFenManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.batteryProgressCase;
      // findChildViewById is generic and its result is cast to the declared local type at this
      // assignment, so a view of the wrong class under this id throws ClassCastException rather
      // than being reported as missing.
      ProgressBar batteryProgressCase = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressCase == null) {
        break missingId;
      }

      id = R.id.batteryProgressLeft;
      ProgressBar batteryProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressLeft == null) {
        break missingId;
      }

      id = R.id.batteryProgressRight;
      ProgressBar batteryProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressRight == null) {
        break missingId;
      }

      id = R.id.cl3dSurround;
      ConstraintLayout cl3dSurround = ViewBindings.findChildViewById(rootView, id);
      if (cl3dSurround == null) {
        break missingId;
      }

      id = R.id.clBatteryCase;
      ConstraintLayout clBatteryCase = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryCase == null) {
        break missingId;
      }

      id = R.id.clBatteryHeader;
      ConstraintLayout clBatteryHeader = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryHeader == null) {
        break missingId;
      }

      id = R.id.clBatteryLeft;
      ConstraintLayout clBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryLeft == null) {
        break missingId;
      }

      id = R.id.clBatteryRight;
      ConstraintLayout clBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryRight == null) {
        break missingId;
      }

      id = R.id.clDeviceInfo;
      ConstraintLayout clDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceInfo == null) {
        break missingId;
      }

      id = R.id.clDoubleTap;
      ConstraintLayout clDoubleTap = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleTap == null) {
        break missingId;
      }

      id = R.id.clFindEarbuds;
      ConstraintLayout clFindEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (clFindEarbuds == null) {
        break missingId;
      }

      id = R.id.clLongPress;
      ConstraintLayout clLongPress = ViewBindings.findChildViewById(rootView, id);
      if (clLongPress == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.clTripleTap;
      ConstraintLayout clTripleTap = ViewBindings.findChildViewById(rootView, id);
      if (clTripleTap == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      // Same rule as every other lookup: a layout that drops this guideline fails here with the
      // guideCenter id in the message.
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCase;
      ImageView ivCase = ViewBindings.findChildViewById(rootView, id);
      if (ivCase == null) {
        break missingId;
      }

      id = R.id.ivLeftEar;
      ImageView ivLeftEar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEar == null) {
        break missingId;
      }

      id = R.id.ivRightEar;
      ImageView ivRightEar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightEar == null) {
        break missingId;
      }

      id = R.id.llConnectedContent;
      LinearLayout llConnectedContent = ViewBindings.findChildViewById(rootView, id);
      if (llConnectedContent == null) {
        break missingId;
      }

      id = R.id.llDualConnDevices;
      LinearLayout llDualConnDevices = ViewBindings.findChildViewById(rootView, id);
      if (llDualConnDevices == null) {
        break missingId;
      }

      id = R.id.rvDualConnDevices;
      RecyclerView rvDualConnDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDualConnDevices == null) {
        break missingId;
      }

      id = R.id.rvEqPresets;
      RecyclerView rvEqPresets = ViewBindings.findChildViewById(rootView, id);
      if (rvEqPresets == null) {
        break missingId;
      }

      id = R.id.switchDualConn;
      Switch switchDualConn = ViewBindings.findChildViewById(rootView, id);
      if (switchDualConn == null) {
        break missingId;
      }

      id = R.id.switchSurround;
      Switch switchSurround = ViewBindings.findChildViewById(rootView, id);
      if (switchSurround == null) {
        break missingId;
      }

      id = R.id.tabEarSide;
      TabLayout tabEarSide = ViewBindings.findChildViewById(rootView, id);
      if (tabEarSide == null) {
        break missingId;
      }

      id = R.id.tvAddDevice;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tvCaseBattery;
      TextView tvCaseBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseBattery == null) {
        break missingId;
      }

      id = R.id.tvDoubleTapFunc;
      TextView tvDoubleTapFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleTapFunc == null) {
        break missingId;
      }

      id = R.id.tvLabelLeft;
      TextView tvLabelLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLeft == null) {
        break missingId;
      }

      id = R.id.tvLabelRight;
      TextView tvLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRight == null) {
        break missingId;
      }

      id = R.id.tvLeftBattery;
      TextView tvLeftBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBattery == null) {
        break missingId;
      }

      id = R.id.tvLongPressFunc;
      TextView tvLongPressFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvLongPressFunc == null) {
        break missingId;
      }

      id = R.id.tvRightBattery;
      TextView tvRightBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBattery == null) {
        break missingId;
      }

      id = R.id.tvSwitchDevice;
      TextView tvSwitchDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDevice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTripleTapFunc;
      TextView tvTripleTapFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvTripleTapFunc == null) {
        break missingId;
      }

      // Reached only after all thirty-seven lookups returned views; the cast of rootView here is
      // the single check on the root's type.
      return new ActivityIxleFenManageBinding((ConstraintLayout) rootView, batteryProgressCase,
          batteryProgressLeft, batteryProgressRight, cl3dSurround, clBatteryCase, clBatteryHeader,
          clBatteryLeft, clBatteryRight, clDeviceInfo, clDoubleTap, clFindEarbuds, clLongPress,
          clTopBar, clTripleTap, guideCenter, ivBack, ivCase, ivLeftEar, ivRightEar,
          llConnectedContent, llDualConnDevices, rvDualConnDevices, rvEqPresets, switchDualConn,
          switchSurround, tabEarSide, tvAddDevice, tvCaseBattery, tvDoubleTapFunc, tvLabelLeft,
          tvLabelRight, tvLeftBattery, tvLongPressFunc, tvRightBattery, tvSwitchDevice, tvTitle,
          tvTripleTapFunc);
    }
    // getResourceName returns the package:type/entry form, for example a name ending in
    // id/tvTitle, so the message identifies the exact layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
