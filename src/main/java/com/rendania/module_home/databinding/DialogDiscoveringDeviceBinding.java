/*
 * Wraps the dialog_discovering_device layout, holding typed references to its root
 * ConstraintLayout and eight child views. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by id and either returns a binding with every field filled or
 * throws, naming the first id it could not find. Callers use getRoot as the dialog content and the
 * public fields to reach the close icon, the two texts and the three ripple views.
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

public final class DialogDiscoveringDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAnimationContainer;

  @NonNull
  public final ImageView ivBluetoothIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDiscoveringTitle;

  @NonNull
  public final TextView tvSearchStatus;

  @NonNull
  public final View viewRipple1;

  @NonNull
  public final View viewRipple2;

  @NonNull
  public final View viewRipple3;

  private DialogDiscoveringDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAnimationContainer, @NonNull ImageView ivBluetoothIcon,
      @NonNull ImageView ivClose, @NonNull TextView tvDiscoveringTitle,
      @NonNull TextView tvSearchStatus, @NonNull View viewRipple1, @NonNull View viewRipple2,
      @NonNull View viewRipple3) {
    this.rootView = rootView;
    this.flAnimationContainer = flAnimationContainer;
    this.ivBluetoothIcon = ivBluetoothIcon;
    this.ivClose = ivClose;
    this.tvDiscoveringTitle = tvDiscoveringTitle;
    this.tvSearchStatus = tvSearchStatus;
    this.viewRipple1 = viewRipple1;
    this.viewRipple2 = viewRipple2;
    this.viewRipple3 = viewRipple3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoveringDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscoveringDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself. parent
    // still supplies the root's layout parameters, and attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_discovering_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscoveringDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id. Only the first
    // missing view in this order is reported: if both ivClose and viewRipple3 are absent, the
    // error names ivClose.
    missingId: {
      id = R.id.flAnimationContainer;
      FrameLayout flAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAnimationContainer == null) {
        break missingId;
      }

      id = R.id.ivBluetoothIcon;
      ImageView ivBluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDiscoveringTitle;
      TextView tvDiscoveringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoveringTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchStatus;
      TextView tvSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStatus == null) {
        break missingId;
      }

      id = R.id.viewRipple1;
      View viewRipple1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRipple1 == null) {
        break missingId;
      }

      id = R.id.viewRipple2;
      View viewRipple2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRipple2 == null) {
        break missingId;
      }

      id = R.id.viewRipple3;
      View viewRipple3 = ViewBindings.findChildViewById(rootView, id);
      if (viewRipple3 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogDiscoveringDeviceBinding((ConstraintLayout) rootView, flAnimationContainer,
          ivBluetoothIcon, ivClose, tvDiscoveringTitle, tvSearchStatus, viewRipple1, viewRipple2,
          viewRipple3);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
