/*
 * Binds the item_device_m_series layout, exposing its ConstraintLayout root and eleven view
 * fields. These include two BatteryView instances and a ConnectButton from the app's own widget
 * packages. inflate builds the tree and calls bind. bind finds each child by id, in the order the
 * fields are declared, and builds the object only when every lookup succeeds. The first absent
 * child produces a NullPointerException carrying its resource name. rootLayout is not searched
 * for: it is the root view itself, so it and getRoot return the same object.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemDeviceMSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llHost;

  @NonNull
  public final LinearLayout llSlave;

  /**
   * Refers to the same instance as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvElectricHost;

  @NonNull
  public final TextView tvElectricSlave;

  @NonNull
  public final TextView tvMacHost;

  @NonNull
  public final TextView tvMacSlave;

  /**
   * findChildViewById is generic, so the lookup returns the declared BatteryView type without a
   * cast. A view with this id of another class would fail with ClassCastException at assignment.
   */
  @NonNull
  public final BatteryView vBatteryHost;

  @NonNull
  public final BatteryView vBatterySlave;

  @NonNull
  public final ConnectButton vConnectBtn;

  private ItemDeviceMSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llHost, @NonNull LinearLayout llSlave,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvDeviceName,
      @NonNull TextView tvElectricHost, @NonNull TextView tvElectricSlave,
      @NonNull TextView tvMacHost, @NonNull TextView tvMacSlave, @NonNull BatteryView vBatteryHost,
      @NonNull BatteryView vBatterySlave, @NonNull ConnectButton vConnectBtn) {
    this.rootView = rootView;
    this.llHost = llHost;
    this.llSlave = llSlave;
    this.rootLayout = rootLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvElectricHost = tvElectricHost;
    this.tvElectricSlave = tvElectricSlave;
    this.tvMacHost = tvMacHost;
    this.tvMacSlave = tvMacSlave;
    this.vBatteryHost = vBatteryHost;
    this.vBatterySlave = vBatterySlave;
    this.vConnectBtn = vConnectBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. attachToParent true then adds the view with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_device_m_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMSeriesBinding bind(@NonNull View rootView) {
    int id;
    // Every missing child breaks out of this block to the throw. id records which lookup failed,
    // so a tree lacking llSlave and vConnectBtn reports llSlave, because it is searched first.
    missingId: {
      id = R.id.llHost;
      LinearLayout llHost = ViewBindings.findChildViewById(rootView, id);
      if (llHost == null) {
        break missingId;
      }

      id = R.id.llSlave;
      LinearLayout llSlave = ViewBindings.findChildViewById(rootView, id);
      if (llSlave == null) {
        break missingId;
      }

      // The root supplies rootLayout directly, so no lookup can fail for it. A
      // non-ConstraintLayout root throws ClassCastException here rather than the
      // NullPointerException below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvElectricHost;
      TextView tvElectricHost = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricHost == null) {
        break missingId;
      }

      id = R.id.tvElectricSlave;
      TextView tvElectricSlave = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricSlave == null) {
        break missingId;
      }

      id = R.id.tvMacHost;
      TextView tvMacHost = ViewBindings.findChildViewById(rootView, id);
      if (tvMacHost == null) {
        break missingId;
      }

      id = R.id.tvMacSlave;
      TextView tvMacSlave = ViewBindings.findChildViewById(rootView, id);
      if (tvMacSlave == null) {
        break missingId;
      }

      id = R.id.vBatteryHost;
      BatteryView vBatteryHost = ViewBindings.findChildViewById(rootView, id);
      if (vBatteryHost == null) {
        break missingId;
      }

      id = R.id.vBatterySlave;
      BatteryView vBatterySlave = ViewBindings.findChildViewById(rootView, id);
      if (vBatterySlave == null) {
        break missingId;
      }

      id = R.id.vConnectBtn;
      ConnectButton vConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (vConnectBtn == null) {
        break missingId;
      }

      return new ItemDeviceMSeriesBinding((ConstraintLayout) rootView, llHost, llSlave, rootLayout,
          tvDeviceName, tvElectricHost, tvElectricSlave, tvMacHost, tvMacSlave, vBatteryHost,
          vBatterySlave, vConnectBtn);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
