/*
 * View binding for the main tab layout, holding the inner llMainLayout, the BottomNavigationView
 * and the mContentFL FrameLayout. bind resolves these three children by ID in order and throws a
 * NullPointerException naming the first one not found, so a returned binding always has every
 * field set. The inflate methods inflate the layout, attach it when asked, and delegate to bind.
 * getRoot returns the outer ConstraintLayout.
 */
package com.rendania.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rendania.module_main.R;

public final class MainActivityTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout llMainLayout;
  
  @NonNull
  public final BottomNavigationView mBottomNavigationView;
  
  @NonNull
  public final FrameLayout mContentFL;
  
  @NonNull
  private final ConstraintLayout rootView;
  
  private MainActivityTabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout llMainLayout, @NonNull BottomNavigationView mBottomNavigationView, @NonNull FrameLayout mContentFL) {
    this.rootView = rootView;
    this.llMainLayout = llMainLayout;
    this.mBottomNavigationView = mBottomNavigationView;
    this.mContentFL = mContentFL;
  }
  
  @NonNull
  public static MainActivityTabBinding bind(@NonNull View view) {
    int id;
    // Checks run llMainLayout, then mBottomNavigationView, then mContentFL. For example, if the
    // navigation view is missing, id becomes mBottomNavigationView and mContentFL is never looked
    // up.
    ConstraintLayout mainLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.llMainLayout);
    if (mainLayout != null) {
      BottomNavigationView bottomNavigationView = (BottomNavigationView)ViewBindings.findChildViewById(view, R.id.mBottomNavigationView);
      if (bottomNavigationView != null) {
        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.mContentFL);
        if (frameLayout != null)
          return new MainActivityTabBinding((ConstraintLayout)view, mainLayout, bottomNavigationView, frameLayout); 
        id = R.id.mContentFL;
      } else {
        id = R.id.mBottomNavigationView;
      } 
    } else {
      id = R.id.llMainLayout;
    } 
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static MainActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static MainActivityTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The view is added by addView only when attachToParent is
    // true, which then needs a non-null parent.
    View view = inflater.inflate(R.layout.main_activity_tab, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which is the inflated layout root when the binding was
    // created through inflate.
    return this.rootView;
  }
}
