/*
 * Binds the views of the home_device_header_m2 layout into one object of final fields, so callers
 * reach each child without repeated lookups. Both inflate overloads build the view tree and hand
 * it to bind. bind can also take a tree that was inflated elsewhere. It finds every required child
 * under the root and passes them all to the private constructor. An instance exists only when all
 * thirteen children were found, so no field is ever null, and the object holds nothing besides
 * these references.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.widget.AlwaysMarqueeTextView;
import com.rendania.upup.comm.widget.BatteryView;

public final class HomeDeviceHeaderM2Binding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind has already
   * null-checked, and none is reassigned afterwards.
   */
  @NonNull
  public final ImageView ivAddNew;

  @NonNull
  public final ImageView ivDeviceL;

  @NonNull
  public final ImageView ivDeviceR;

  @NonNull
  public final BatteryView ivElectricL;

  @NonNull
  public final BatteryView ivElectricR;

  @NonNull
  public final FrameLayout lfWave;

  @NonNull
  public final ConstraintLayout llTopLayout;

  @NonNull
  public final ConstraintLayout llTwoDevice;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvElectricL;

  @NonNull
  public final TextView tvElectricR;

  @NonNull
  public final TextView vHaveQuestion;

  @NonNull
  public final AlwaysMarqueeTextView vOutBoxTip;

  /**
   * Private, so bind is the only way to build an instance; adding a view means changing the
   * fields, this parameter list and the call in bind together, in the same order.
   */
  private HomeDeviceHeaderM2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddNew,
      @NonNull ImageView ivDeviceL, @NonNull ImageView ivDeviceR, @NonNull BatteryView ivElectricL,
      @NonNull BatteryView ivElectricR, @NonNull FrameLayout lfWave,
      @NonNull ConstraintLayout llTopLayout, @NonNull ConstraintLayout llTwoDevice,
      @NonNull TextView tvAdd, @NonNull TextView tvElectricL, @NonNull TextView tvElectricR,
      @NonNull TextView vHaveQuestion, @NonNull AlwaysMarqueeTextView vOutBoxTip) {
    this.rootView = rootView;
    this.ivAddNew = ivAddNew;
    this.ivDeviceL = ivDeviceL;
    this.ivDeviceR = ivDeviceR;
    this.ivElectricL = ivElectricL;
    this.ivElectricR = ivElectricR;
    this.lfWave = lfWave;
    this.llTopLayout = llTopLayout;
    this.llTwoDevice = llTwoDevice;
    this.tvAdd = tvAdd;
    this.tvElectricL = tvElectricL;
    this.tvElectricR = tvElectricR;
    this.vHaveQuestion = vHaveQuestion;
    this.vOutBoxTip = vOutBoxTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDeviceHeaderM2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container turns the root's layout_ attributes into LayoutParams, and
    // the caller must add the returned root to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDeviceHeaderM2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams; the view is added
    // by hand below, and bind still receives the root rather than the parent.
    View root = inflater.inflate(R.layout.home_device_header_m2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDeviceHeaderM2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both tv_add and vOutBoxTip are absent the exception
      // names tv_add.
      id = R.id.iv_add_new;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup, in which case the exception names iv_add_new.
      ImageView ivAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNew == null) {
        break missingId;
      }

      id = R.id.ivDeviceL;
      ImageView ivDeviceL = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceL == null) {
        break missingId;
      }

      id = R.id.ivDeviceR;
      ImageView ivDeviceR = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceR == null) {
        break missingId;
      }

      id = R.id.ivElectricL;
      BatteryView ivElectricL = ViewBindings.findChildViewById(rootView, id);
      if (ivElectricL == null) {
        break missingId;
      }

      id = R.id.ivElectricR;
      BatteryView ivElectricR = ViewBindings.findChildViewById(rootView, id);
      if (ivElectricR == null) {
        break missingId;
      }

      id = R.id.lf_wave;
      FrameLayout lfWave = ViewBindings.findChildViewById(rootView, id);
      if (lfWave == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      ConstraintLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.llTwoDevice;
      ConstraintLayout llTwoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llTwoDevice == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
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

      id = R.id.vHaveQuestion;
      TextView vHaveQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vHaveQuestion == null) {
        break missingId;
      }

      id = R.id.vOutBoxTip;
      AlwaysMarqueeTextView vOutBoxTip = ViewBindings.findChildViewById(rootView, id);
      if (vOutBoxTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new HomeDeviceHeaderM2Binding((ConstraintLayout) rootView, ivAddNew, ivDeviceL,
          ivDeviceR, ivElectricL, ivElectricR, lfWave, llTopLayout, llTwoDevice, tvAdd, tvElectricL,
          tvElectricR, vHaveQuestion, vOutBoxTip);
    }
    // getResourceName gives the package:type/entry form, so a failed ivDeviceR lookup reads as
    // package:id/ivDeviceR in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
