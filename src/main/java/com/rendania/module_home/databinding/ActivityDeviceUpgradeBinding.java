/*
 * Binds the activity_device_upgrade layout to typed, final fields, so callers use direct view
 * references instead of looking up ids themselves. There are two ways in: inflate builds a
 * detached view tree and passes it to bind, or bind is called on an existing tree. bind looks up
 * each required id under the root in a fixed order. It either builds the object in one constructor
 * call or throws, naming the first id it could not find. The included title bar is not stored as a
 * view; it is wrapped in its own CommIncludeTitleBarBinding, built from the child view found under
 * vTitleBar.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;
import com.rendania.upup.comm.widget.BatteryView;

/**
 * Each instance is tied to the one view tree it was bound to, and its fields never change after
 * construction.
 */
public final class ActivityDeviceUpgradeBinding implements ViewBinding {
  /**
   * This field is private and read only through getRoot. Its type is ConstraintLayout because bind
   * casts the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final BatteryView ivBatteryL;

  @NonNull
  public final BatteryView ivBatteryR;

  @NonNull
  public final ImageView ivElectricL;

  @NonNull
  public final ImageView ivElectricR;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final LinearLayout llNormalNoNormal;

  @NonNull
  public final LinearLayout llProductDetail;

  @NonNull
  public final ConstraintLayout llProductElectric;

  @NonNull
  public final ConstraintLayout llProductElectricR;

  @NonNull
  public final ConstraintLayout llProductImageL;

  @NonNull
  public final ConstraintLayout llProductImageR;

  @NonNull
  public final ConstraintLayout llProductInfo;

  @NonNull
  public final ConstraintLayout llProductMacL;

  @NonNull
  public final ConstraintLayout llProductMacR;

  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvElectricL;

  @NonNull
  public final TextView tvElectricR;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvMacL;

  @NonNull
  public final TextView tvMacR;

  @NonNull
  public final TextView tvNormalContent;

  @NonNull
  public final TextView tvNormalContent2;

  @NonNull
  public final TextView tvNormalSituation;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView tvUnusualContent;

  @NonNull
  public final TextView tvUnusualSituation;

  @NonNull
  public final CardView vCardNotice;

  @NonNull
  public final ImageView vProductImgL;

  @NonNull
  public final ImageView vProductImgR;

  /**
   * This holds a nested binding rather than a view, so the title bar's own views are reached
   * through its fields.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null before calling it.
   */
  private ActivityDeviceUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton continueBtn, @NonNull BatteryView ivBatteryL,
      @NonNull BatteryView ivBatteryR, @NonNull ImageView ivElectricL,
      @NonNull ImageView ivElectricR, @NonNull ConstraintLayout llLeft,
      @NonNull LinearLayout llNormalNoNormal, @NonNull LinearLayout llProductDetail,
      @NonNull ConstraintLayout llProductElectric, @NonNull ConstraintLayout llProductElectricR,
      @NonNull ConstraintLayout llProductImageL, @NonNull ConstraintLayout llProductImageR,
      @NonNull ConstraintLayout llProductInfo, @NonNull ConstraintLayout llProductMacL,
      @NonNull ConstraintLayout llProductMacR, @NonNull ConstraintLayout llRight,
      @NonNull RecyclerView rvDevice, @NonNull TextView tvElectricL, @NonNull TextView tvElectricR,
      @NonNull TextView tvL, @NonNull TextView tvMacL, @NonNull TextView tvMacR,
      @NonNull TextView tvNormalContent, @NonNull TextView tvNormalContent2,
      @NonNull TextView tvNormalSituation, @NonNull TextView tvQuestion, @NonNull TextView tvR,
      @NonNull TextView tvUnusualContent, @NonNull TextView tvUnusualSituation,
      @NonNull CardView vCardNotice, @NonNull ImageView vProductImgL,
      @NonNull ImageView vProductImgR, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.ivBatteryL = ivBatteryL;
    this.ivBatteryR = ivBatteryR;
    this.ivElectricL = ivElectricL;
    this.ivElectricR = ivElectricR;
    this.llLeft = llLeft;
    this.llNormalNoNormal = llNormalNoNormal;
    this.llProductDetail = llProductDetail;
    this.llProductElectric = llProductElectric;
    this.llProductElectricR = llProductElectricR;
    this.llProductImageL = llProductImageL;
    this.llProductImageR = llProductImageR;
    this.llProductInfo = llProductInfo;
    this.llProductMacL = llProductMacL;
    this.llProductMacR = llProductMacR;
    this.llRight = llRight;
    this.rvDevice = rvDevice;
    this.tvElectricL = tvElectricL;
    this.tvElectricR = tvElectricR;
    this.tvL = tvL;
    this.tvMacL = tvMacL;
    this.tvMacR = tvMacR;
    this.tvNormalContent = tvNormalContent;
    this.tvNormalContent2 = tvNormalContent2;
    this.tvNormalSituation = tvNormalSituation;
    this.tvQuestion = tvQuestion;
    this.tvR = tvR;
    this.tvUnusualContent = tvUnusualContent;
    this.tvUnusualSituation = tvUnusualSituation;
    this.vCardNotice = vCardNotice;
    this.vProductImgL = vProductImgL;
    this.vProductImgR = vProductImgR;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, which is the root of the inflated layout
    // when inflate was used.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the XML root cannot be resolved against a parent
    // and are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asked to attach. With attach true,
    // the inflater would return the parent instead of the layout root, and bind would then search
    // the wrong tree. The parent is still passed so that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_device_upgrade, parent, false);
    // The parent parameter is nullable, but it is dereferenced here, so passing attachToParent
    // true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing, bind throws after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.continueBtn;
      // A null result means no view with this id exists under the root, which ends the whole
      // lookup at once.
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If both continueBtn and rvDevice were absent, the
      // exception would name only continueBtn's id, because that lookup runs first.
      id = R.id.ivBatteryL;
      BatteryView ivBatteryL = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryL == null) {
        break missingId;
      }

      id = R.id.ivBatteryR;
      BatteryView ivBatteryR = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryR == null) {
        break missingId;
      }

      id = R.id.ivElectricL;
      ImageView ivElectricL = ViewBindings.findChildViewById(rootView, id);
      if (ivElectricL == null) {
        break missingId;
      }

      id = R.id.ivElectricR;
      ImageView ivElectricR = ViewBindings.findChildViewById(rootView, id);
      if (ivElectricR == null) {
        break missingId;
      }

      id = R.id.llLeft;
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      // The XML id is written in snake case while the field is camel case; both refer to the same
      // view.
      id = R.id.ll_normal_no_normal;
      LinearLayout llNormalNoNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormalNoNormal == null) {
        break missingId;
      }

      id = R.id.llProductDetail;
      LinearLayout llProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (llProductDetail == null) {
        break missingId;
      }

      id = R.id.llProductElectric;
      ConstraintLayout llProductElectric = ViewBindings.findChildViewById(rootView, id);
      if (llProductElectric == null) {
        break missingId;
      }

      id = R.id.llProductElectricR;
      ConstraintLayout llProductElectricR = ViewBindings.findChildViewById(rootView, id);
      if (llProductElectricR == null) {
        break missingId;
      }

      id = R.id.llProductImageL;
      ConstraintLayout llProductImageL = ViewBindings.findChildViewById(rootView, id);
      if (llProductImageL == null) {
        break missingId;
      }

      id = R.id.llProductImageR;
      ConstraintLayout llProductImageR = ViewBindings.findChildViewById(rootView, id);
      if (llProductImageR == null) {
        break missingId;
      }

      id = R.id.llProductInfo;
      ConstraintLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.llProductMacL;
      ConstraintLayout llProductMacL = ViewBindings.findChildViewById(rootView, id);
      if (llProductMacL == null) {
        break missingId;
      }

      id = R.id.llProductMacR;
      ConstraintLayout llProductMacR = ViewBindings.findChildViewById(rootView, id);
      if (llProductMacR == null) {
        break missingId;
      }

      id = R.id.llRight;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // Only the RecyclerView is found here; its adapter and items are set up elsewhere, not by
      // this binding.
      id = R.id.rvDevice;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tvElectricL;
      TextView tvElectricL = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricL == null) {
        break missingId;
      }

      id = R.id.tvElectricR;
      TextView tvElectricR = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricR == null) {
        break missingId;
      }

      id = R.id.tvL;
      TextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tvMacL;
      TextView tvMacL = ViewBindings.findChildViewById(rootView, id);
      if (tvMacL == null) {
        break missingId;
      }

      id = R.id.tvMacR;
      TextView tvMacR = ViewBindings.findChildViewById(rootView, id);
      if (tvMacR == null) {
        break missingId;
      }

      id = R.id.tvNormalContent;
      TextView tvNormalContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalContent == null) {
        break missingId;
      }

      id = R.id.tvNormalContent2;
      TextView tvNormalContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalContent2 == null) {
        break missingId;
      }

      id = R.id.tvNormalSituation;
      TextView tvNormalSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalSituation == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvR;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.tvUnusualContent;
      TextView tvUnusualContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUnusualContent == null) {
        break missingId;
      }

      id = R.id.tvUnusualSituation;
      TextView tvUnusualSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvUnusualSituation == null) {
        break missingId;
      }

      // Like ll_normal_no_normal, this id differs in case style from its field name vCardNotice.
      id = R.id.v_card_notice;
      CardView vCardNotice = ViewBindings.findChildViewById(rootView, id);
      if (vCardNotice == null) {
        break missingId;
      }

      id = R.id.vProductImgL;
      ImageView vProductImgL = ViewBindings.findChildViewById(rootView, id);
      if (vProductImgL == null) {
        break missingId;
      }

      id = R.id.vProductImgR;
      ImageView vProductImgR = ViewBindings.findChildViewById(rootView, id);
      if (vProductImgR == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      // The include is looked up as a plain View, because its concrete type is decided by the
      // included layout and checked by that layout's own bind.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks, so it can throw a NullPointerException
      // that names an id inside the title bar layout rather than one from this layout.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // Reached only after every lookup above returned non-null, so each field is set to a real
      // view.
      return new ActivityDeviceUpgradeBinding((ConstraintLayout) rootView, continueBtn, ivBatteryL,
          ivBatteryR, ivElectricL, ivElectricR, llLeft, llNormalNoNormal, llProductDetail,
          llProductElectric, llProductElectricR, llProductImageL, llProductImageR, llProductInfo,
          llProductMacL, llProductMacR, llRight, rvDevice, tvElectricL, tvElectricR, tvL, tvMacL,
          tvMacR, tvNormalContent, tvNormalContent2, tvNormalSituation, tvQuestion, tvR,
          tvUnusualContent, tvUnusualSituation, vCardNotice, vProductImgL, vProductImgR,
          binding_vTitleBar);
    }
    // Reached only through a break, so id still holds the id whose lookup failed. getResourceName
    // turns that int into its full package:type/name text for the message. For example, a failed
    // tvMacR lookup produces a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so code that guards against a layout
    // missing a view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
