/*
 * View binding for the full-screen zero-in layout. bind looks up the required child views by ID
 * and wraps them in one object, together with a nested binding for the included connecting view.
 * The inflate methods inflate the layout and hand its root to bind, and getRoot returns that root
 * ConstraintLayout. A missing required child makes bind throw rather than return a partial
 * binding.
 */
package com.rendania.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_main.R;
import com.rendania.upup.comm.databinding.CommLayoutConnectingBinding;

public final class LayoutZeroInFullScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout llZeroInLayout;
  
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  private final ConstraintLayout rootView;
  
  /**
   * Nested binding created by CommLayoutConnectingBinding.bind on the child found under
   * v_connecting.
   */
  @NonNull
  public final CommLayoutConnectingBinding vConnecting;
  
  private LayoutZeroInFullScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout llZeroInLayout, @NonNull ConstraintLayout rootLayout, @NonNull CommLayoutConnectingBinding vConnecting) {
    this.rootView = rootView;
    this.llZeroInLayout = llZeroInLayout;
    this.rootLayout = rootLayout;
    this.vConnecting = vConnecting;
  }
  
  @NonNull
  public static LayoutZeroInFullScreenBinding bind(@NonNull View view) {
    int id;
    ConstraintLayout llZeroInLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.llZeroInLayout);
    if (llZeroInLayout != null) {
      // The passed view itself is cast and stored as both rootView and rootLayout, so the two
      // fields refer to the same object.
      ConstraintLayout rootLayout = (ConstraintLayout)view;
      View connectingView = ViewBindings.findChildViewById(view, R.id.v_connecting);
      if (connectingView != null)
        return new LayoutZeroInFullScreenBinding(rootLayout, llZeroInLayout, rootLayout, CommLayoutConnectingBinding.bind(connectingView)); 
      // Reached only when llZeroInLayout was found but v_connecting was not; id records which
      // lookup failed so the exception can name it.
      id = R.id.v_connecting;
    } else {
      id = R.id.llZeroInLayout;
    } 
    // The message names the first missing view in check order. llZeroInLayout is checked before
    // v_connecting, so if both are absent only llZeroInLayout is reported.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static LayoutZeroInFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static LayoutZeroInFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so bind receives the layout root rather than
    // the parent.
    View view = inflater.inflate(R.layout.layout_zero_in_full_screen, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
