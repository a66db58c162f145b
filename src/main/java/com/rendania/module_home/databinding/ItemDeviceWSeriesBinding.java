/*
 * Binds the item_device_w_series layout so callers reach each child through a field instead of
 * looking it up again. Callers either inflate the layout through one of the inflate methods, which
 * hand the new root to bind, or pass an already inflated root straight to bind. bind looks up
 * eight children by id in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id's resource. It builds the object only when every child is present.
 * The root must be a ConstraintLayout, and it is held twice: privately as rootView and publicly as
 * rootLayout.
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

import com.rendania.module_home.R;
import com.rendania.module_home.ui.widget.ConnectButton;
import com.rendania.upup.comm.widget.BatteryView;

public final class ItemDeviceWSeriesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; rootLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final LinearLayout llHost;

  /**
   * Same instance as rootView, exposed as a public field; bind sets both from one cast of the
   * root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvElectricHost;

  @NonNull
  public final TextView tvMacHost;

  @NonNull
  public final BatteryView vBattery;

  @NonNull
  public final ConnectButton vConnectBtn;

  private ItemDeviceWSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDirection, @NonNull LinearLayout llHost,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDirection, @NonNull TextView tvElectricHost, @NonNull TextView tvMacHost,
      @NonNull BatteryView vBattery, @NonNull ConnectButton vConnectBtn) {
    this.rootView = rootView;
    this.ivDirection = ivDirection;
    this.llHost = llHost;
    this.rootLayout = rootLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvDirection = tvDirection;
    this.tvElectricHost = tvElectricHost;
    this.tvMacHost = tvMacHost;
    this.vBattery = vBattery;
    this.vConnectBtn = vConnectBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceWSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies none of the root's layout_ attributes, so whoever
    // adds the root later must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceWSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the view is
    // attached by hand below; attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_device_w_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceWSeriesBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id of the first
    // required view not found.
    int id;
    missingId: {
      id = R.id.ivDirection;
      ImageView ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.llHost;
      LinearLayout llHost = ViewBindings.findChildViewById(rootView, id);
      if (llHost == null) {
        break missingId;
      }

      // A cast of the root itself rather than a lookup, so it cannot be absent; a root of another
      // type throws ClassCastException before the remaining children are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvElectricHost;
      TextView tvElectricHost = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricHost == null) {
        break missingId;
      }

      id = R.id.tvMacHost;
      TextView tvMacHost = ViewBindings.findChildViewById(rootView, id);
      if (tvMacHost == null) {
        break missingId;
      }

      id = R.id.vBattery;
      BatteryView vBattery = ViewBindings.findChildViewById(rootView, id);
      if (vBattery == null) {
        break missingId;
      }

      id = R.id.vConnectBtn;
      ConnectButton vConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (vConnectBtn == null) {
        break missingId;
      }

      return new ItemDeviceWSeriesBinding((ConstraintLayout) rootView, ivDirection, llHost,
          rootLayout, tvDeviceName, tvDirection, tvElectricHost, tvMacHost, vBattery, vConnectBtn);
    }
    // Example: if ivDirection is found but llHost is not, id is left at R.id.llHost and the
    // message reads "Missing required view with ID: " followed by a name of the form
    // package:id/llHost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
