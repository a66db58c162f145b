/*
 * Holds typed references to the permission screen layout: seven plain child views plus the binding
 * of an included title bar. bind looks up the children by id in a fixed order and stops at the
 * first one that is absent. For the title bar it checks only that the include's root view exists,
 * then wraps that view with the include's own binding class. Both inflate overloads end in bind,
 * so every path checks the same views.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

/**
 * A view binding for the XML layout {@code home_activity_permission.xml}.
 */
public final class HomeActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ConstraintLayout llBluetooth;

  @NonNull
  public final ConstraintLayout llLocationOpen;

  @NonNull
  public final ConstraintLayout llLocationPermission;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final CommonButton vContinueBtn;

  /**
   * Unlike the other fields, this holds a nested binding, not a view; the views of the title bar
   * are reached through it.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private HomeActivityPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ConstraintLayout llBluetooth,
      @NonNull ConstraintLayout llLocationOpen, @NonNull ConstraintLayout llLocationPermission,
      @NonNull TextView textView1, @NonNull TextView tvExit, @NonNull CommonButton vContinueBtn,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.image1 = image1;
    this.llBluetooth = llBluetooth;
    this.llLocationOpen = llLocationOpen;
    this.llLocationPermission = llLocationPermission;
    this.textView1 = textView1;
    this.tvExit = tvExit;
    this.vContinueBtn = vContinueBtn;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so bind gets this layout's root; when attachToParent is true,
    // addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityPermissionBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ll_bluetooth;
      ConstraintLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.ll_location_open;
      ConstraintLayout llLocationOpen = ViewBindings.findChildViewById(rootView, id);
      if (llLocationOpen == null) {
        break missingId;
      }

      id = R.id.ll_location_permission;
      ConstraintLayout llLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (llLocationPermission == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // id is updated before each lookup so that, after a break, it names the missing view, such
      // as R.id.vContinueBtn if only that one is absent.
      id = R.id.vContinueBtn;
      CommonButton vContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (vContinueBtn == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      // Looked up as a plain View because the field keeps a binding, not a widget type; only the
      // presence of the include's root is checked here.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The title bar's own inner views are left to CommIncludeTitleBarBinding.bind, so a failure
      // there does not pass through the missing-id message below.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // Throws ClassCastException if the root is not a ConstraintLayout, even after every child
      // was found.
      return new HomeActivityPermissionBinding((ConstraintLayout) rootView, image1, llBluetooth,
          llLocationOpen, llLocationPermission, textView1, tvExit, vContinueBtn, binding_vTitleBar);
    }
    // Reached only by a break, with id naming the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
