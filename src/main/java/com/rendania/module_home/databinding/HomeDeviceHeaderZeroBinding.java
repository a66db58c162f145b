/*
 * Gives typed access to the root of the home_device_header_zero layout and to two of its children,
 * an ImageView and a nested ConstraintLayout. Both inflate overloads end in bind, which looks the
 * children up by id and either builds an instance holding all of them or throws, naming the first
 * one it could not find.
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

import com.rendania.module_home.R;

public final class HomeDeviceHeaderZeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceBg;

  @NonNull
  public final ConstraintLayout llTopLayout;

  private HomeDeviceHeaderZeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceBg, @NonNull ConstraintLayout llTopLayout) {
    this.rootView = rootView;
    this.ivDeviceBg = ivDeviceBg;
    this.llTopLayout = llTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDeviceHeaderZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDeviceHeaderZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.home_device_header_zero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDeviceHeaderZeroBinding bind(@NonNull View rootView) {
    int id;
    // ivDeviceBg is checked before ll_top_layout, so when both are missing the exception names
    // ivDeviceBg.
    missingId: {
      id = R.id.ivDeviceBg;
      ImageView ivDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceBg == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      ConstraintLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new HomeDeviceHeaderZeroBinding((ConstraintLayout) rootView, ivDeviceBg, llTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
