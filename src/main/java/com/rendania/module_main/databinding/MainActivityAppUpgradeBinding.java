/*
 * View binding for the app upgrade layout, exposing a MaxHeightScrollView, title and content text
 * views, and the vCancelBtn and vSureBtn buttons. bind checks the five required children in a
 * fixed order and either builds the binding from all of them or throws, naming the first one
 * missing. Both inflate methods inflate the layout, optionally attach it, and delegate to bind.
 * getRoot returns the root ConstraintLayout.
 */
package com.rendania.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_main.R;
import com.rendania.upup.comm.widget.MaxHeightScrollView;

public final class MainActivityAppUpgradeBinding implements ViewBinding {
  @NonNull
  public final MaxHeightScrollView scrollView;
  
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final Button vCancelBtn;
  
  @NonNull
  public final TextView vContentTv;
  
  @NonNull
  public final Button vSureBtn;
  
  @NonNull
  public final TextView vTitleTv;
  
  private MainActivityAppUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull MaxHeightScrollView scrollView, @NonNull Button vCancelBtn, @NonNull TextView vContentTv, @NonNull Button vSureBtn, @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.vCancelBtn = vCancelBtn;
    this.vContentTv = vContentTv;
    this.vSureBtn = vSureBtn;
    this.vTitleTv = vTitleTv;
  }
  
  @NonNull
  public static MainActivityAppUpgradeBinding bind(@NonNull View view) {
    int id;
    // Lookups run scrollView, vCancelBtn, vContentTv, vSureBtn, vTitleTv. Each nested branch
    // continues only when the previous view was found, so id ends up as the first missing one.
    MaxHeightScrollView maxHeightScrollView = (MaxHeightScrollView)ViewBindings.findChildViewById(view, R.id.scrollView);
    if (maxHeightScrollView != null) {
      Button cancelButton = (Button)ViewBindings.findChildViewById(view, R.id.vCancelBtn);
      if (cancelButton != null) {
        TextView contentTextView = (TextView)ViewBindings.findChildViewById(view, R.id.vContentTv);
        if (contentTextView != null) {
          Button sureButton = (Button)ViewBindings.findChildViewById(view, R.id.vSureBtn);
          if (sureButton != null) {
            TextView titleTextView = (TextView)ViewBindings.findChildViewById(view, R.id.vTitleTv);
            if (titleTextView != null)
              return new MainActivityAppUpgradeBinding((ConstraintLayout)view, maxHeightScrollView, cancelButton, contentTextView, sureButton, titleTextView); 
            id = R.id.vTitleTv;
          } else {
            id = R.id.vSureBtn;
          } 
        } else {
          id = R.id.vContentTv;
        } 
      } else {
        id = R.id.vCancelBtn;
      } 
    } else {
      id = R.id.scrollView;
    } 
    // Example: if scrollView and vCancelBtn exist but vContentTv does not, id is vContentTv and
    // the message names it, even if vSureBtn and vTitleTv are also absent.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static MainActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static MainActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only after inflation, so bind gets the layout root. A null parent with
    // attachToParent true throws.
    View view = inflater.inflate(R.layout.main_activity_app_upgrade, parent, false);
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
