/*
 * Gives typed access to the views of the device detail layout, covering two sides marked L and R
 * plus a title bar, a switch and seven included detail rows. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up every required child by id in a fixed order,
 * wraps each included row in its own IncludeDeviceDetailBinding, and throws as soon as one lookup
 * fails. All fields are final and are set once by the private constructor, so a returned binding
 * always holds a complete set of views for one view tree.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.widget.BatteryView;

/**
 * The fields point into a single inflated view tree; each inflate call creates a new tree and a
 * new binding, so references from an older binding do not follow the new one.
 */
public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts its argument to ConstraintLayout, so the
   * root element of the layout must be a ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivBatteryL and ivBatteryR use the shared BatteryView widget type, so the views with these ids
   * in the layout must be BatteryView instances for the typed lookup in bind to succeed.
   */
  @NonNull
  public final BatteryView ivBatteryL;

  @NonNull
  public final BatteryView ivBatteryR;

  @NonNull
  public final ImageView ivElectricL;

  @NonNull
  public final ImageView ivElectricR;

  /**
   * Each IncludeDeviceDetailBinding field is a nested binding built from the view found under that
   * id, not the view itself; its own fields reach the views inside that row.
   */
  @NonNull
  public final IncludeDeviceDetailBinding llBtVersion;

  @NonNull
  public final IncludeDeviceDetailBinding llFirmVersion;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final ConstraintLayout llLight;

  @NonNull
  public final IncludeDeviceDetailBinding llMacAddressL;

  @NonNull
  public final IncludeDeviceDetailBinding llMacAddressR;

  @NonNull
  public final IncludeDeviceDetailBinding llPhoneModel;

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
  public final ConstraintLayout llRight;

  @NonNull
  public final IncludeDeviceDetailBinding llSNNumber;

  @NonNull
  public final IncludeDeviceDetailBinding llSTVersion;

  @NonNull
  public final LinearLayout llTitleText;

  @NonNull
  public final TextView tvElectricL;

  @NonNull
  public final TextView tvElectricR;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final TextView vDetailName;

  @NonNull
  public final Switch vLightSwitch;

  @NonNull
  public final ImageView vProductImgL;

  @NonNull
  public final ImageView vProductImgR;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final TextView vTitleTvBlack;

  private ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryView ivBatteryL, @NonNull BatteryView ivBatteryR,
      @NonNull ImageView ivElectricL, @NonNull ImageView ivElectricR,
      @NonNull IncludeDeviceDetailBinding llBtVersion,
      @NonNull IncludeDeviceDetailBinding llFirmVersion, @NonNull ConstraintLayout llLeft,
      @NonNull ConstraintLayout llLight, @NonNull IncludeDeviceDetailBinding llMacAddressL,
      @NonNull IncludeDeviceDetailBinding llMacAddressR,
      @NonNull IncludeDeviceDetailBinding llPhoneModel, @NonNull LinearLayout llProductDetail,
      @NonNull ConstraintLayout llProductElectric, @NonNull ConstraintLayout llProductElectricR,
      @NonNull ConstraintLayout llProductImageL, @NonNull ConstraintLayout llProductImageR,
      @NonNull ConstraintLayout llProductInfo, @NonNull ConstraintLayout llRight,
      @NonNull IncludeDeviceDetailBinding llSNNumber,
      @NonNull IncludeDeviceDetailBinding llSTVersion, @NonNull LinearLayout llTitleText,
      @NonNull TextView tvElectricL, @NonNull TextView tvElectricR, @NonNull ImageView vBackIv,
      @NonNull TextView vDetailName, @NonNull Switch vLightSwitch,
      @NonNull ImageView vProductImgL, @NonNull ImageView vProductImgR,
      @NonNull ConstraintLayout vTitleLayout, @NonNull TextView vTitleTvBlack) {
    this.rootView = rootView;
    this.ivBatteryL = ivBatteryL;
    this.ivBatteryR = ivBatteryR;
    this.ivElectricL = ivElectricL;
    this.ivElectricR = ivElectricR;
    this.llBtVersion = llBtVersion;
    this.llFirmVersion = llFirmVersion;
    this.llLeft = llLeft;
    this.llLight = llLight;
    this.llMacAddressL = llMacAddressL;
    this.llMacAddressR = llMacAddressR;
    this.llPhoneModel = llPhoneModel;
    this.llProductDetail = llProductDetail;
    this.llProductElectric = llProductElectric;
    this.llProductElectricR = llProductElectricR;
    this.llProductImageL = llProductImageL;
    this.llProductImageR = llProductImageR;
    this.llProductInfo = llProductInfo;
    this.llRight = llRight;
    this.llSNNumber = llSNNumber;
    this.llSTVersion = llSTVersion;
    this.llTitleText = llTitleText;
    this.tvElectricL = tvElectricL;
    this.tvElectricR = tvElectricR;
    this.vBackIv = vBackIv;
    this.vDetailName = vDetailName;
    this.vLightSwitch = vLightSwitch;
    this.vProductImgL = vProductImgL;
    this.vProductImgR = vProductImgR;
    this.vTitleLayout = vTitleLayout;
    this.vTitleTvBlack = vTitleTvBlack;
  }

  /**
   * Returns the exact view that bind received; when inflate attached it, this is the newly added
   * child, not the parent it was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached anywhere and the caller must place
   * it, for example as an activity's content.
   */
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching through it would make it return
    // the parent instead of the layout root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    // The parent is optional only when attachToParent is false; with true and a null parent,
    // addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the lookups search the same subtree in both cases.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere from this layout; the lookups run in the same
   * order as the fields are declared.
   */
  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // Each step sets id before its lookup so that, after a break, id holds exactly the failing id;
    // for example, if llLight is absent, the eight lookups before it succeed, id equals
    // R.id.llLight, and the exception below names that resource.
    missingId: {
      id = R.id.ivBatteryL;
      // The lookup is generic and returns whatever type the local declares, so a view of the wrong
      // type under this id causes a ClassCastException here rather than the missing-view report.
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

      id = R.id.llBtVersion;
      // Included rows are first found as plain Views and then handed to
      // IncludeDeviceDetailBinding.bind; that call is not caught here, so any exception it raises
      // propagates directly, and the id report below covers only lookups made in this method.
      View llBtVersion = ViewBindings.findChildViewById(rootView, id);
      if (llBtVersion == null) {
        break missingId;
      }
      // Nested bindings are created before the remaining lookups; if a later view turns out to be
      // missing, these objects are simply dropped along with the failed bind.
      IncludeDeviceDetailBinding binding_llBtVersion = IncludeDeviceDetailBinding.bind(llBtVersion);

      id = R.id.llFirmVersion;
      View llFirmVersion = ViewBindings.findChildViewById(rootView, id);
      if (llFirmVersion == null) {
        break missingId;
      }
      IncludeDeviceDetailBinding binding_llFirmVersion = IncludeDeviceDetailBinding.bind(llFirmVersion);

      id = R.id.llLeft;
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llLight;
      ConstraintLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.llMacAddressL;
      View llMacAddressL = ViewBindings.findChildViewById(rootView, id);
      if (llMacAddressL == null) {
        break missingId;
      }
      IncludeDeviceDetailBinding binding_llMacAddressL = IncludeDeviceDetailBinding.bind(llMacAddressL);

      id = R.id.llMacAddressR;
      View llMacAddressR = ViewBindings.findChildViewById(rootView, id);
      if (llMacAddressR == null) {
        break missingId;
      }
      IncludeDeviceDetailBinding binding_llMacAddressR = IncludeDeviceDetailBinding.bind(llMacAddressR);

      id = R.id.llPhoneModel;
      View llPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneModel == null) {
        break missingId;
      }
      IncludeDeviceDetailBinding binding_llPhoneModel = IncludeDeviceDetailBinding.bind(llPhoneModel);

      // The container views looked up from here on are required even though callers may only
      // change their visibility or layout; any absent one still fails the whole bind.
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

      id = R.id.llRight;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llSNNumber;
      View llSNNumber = ViewBindings.findChildViewById(rootView, id);
      if (llSNNumber == null) {
        break missingId;
      }
      IncludeDeviceDetailBinding binding_llSNNumber = IncludeDeviceDetailBinding.bind(llSNNumber);

      id = R.id.llSTVersion;
      View llSTVersion = ViewBindings.findChildViewById(rootView, id);
      if (llSTVersion == null) {
        break missingId;
      }
      IncludeDeviceDetailBinding binding_llSTVersion = IncludeDeviceDetailBinding.bind(llSTVersion);

      id = R.id.llTitleText;
      LinearLayout llTitleText = ViewBindings.findChildViewById(rootView, id);
      if (llTitleText == null) {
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

      id = R.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = R.id.vDetailName;
      TextView vDetailName = ViewBindings.findChildViewById(rootView, id);
      if (vDetailName == null) {
        break missingId;
      }

      id = R.id.vLightSwitch;
      // Typed as the platform Switch, so the layout must use that class or a subclass of it under
      // this id.
      Switch vLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vLightSwitch == null) {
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

      id = R.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means no break occurred.
      id = R.id.vTitleTvBlack;
      TextView vTitleTvBlack = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTvBlack == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly; several
      // neighbouring parameters share a type, so swapping two of them would compile but bind the
      // wrong views.
      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView, ivBatteryL, ivBatteryR,
          ivElectricL, ivElectricR, binding_llBtVersion, binding_llFirmVersion, llLeft, llLight,
          binding_llMacAddressL, binding_llMacAddressR, binding_llPhoneModel, llProductDetail,
          llProductElectric, llProductElectricR, llProductImageL, llProductImageR, llProductInfo,
          llRight, binding_llSNNumber, binding_llSTVersion, llTitleText, tvElectricL, tvElectricR,
          vBackIv, vDetailName, vLightSwitch, vProductImgL, vProductImgR, vTitleLayout,
          vTitleTvBlack);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the message names the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partially bound object and can rely on every field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
