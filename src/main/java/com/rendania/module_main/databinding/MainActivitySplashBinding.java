/*
 * View binding for the splash layout, which binds no child views and only wraps its root
 * ConstraintLayout. bind casts the given view to that type, the inflate methods inflate the layout
 * and pass its root to bind, and getRoot returns it.
 */
package com.rendania.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_main.R;

public final class MainActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  private MainActivitySplashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }
  
  @NonNull
  public static MainActivitySplashBinding bind(@NonNull View view) {
    // Null input throws a NullPointerException with message rootView instead of being cast, and a
    // view of another type fails the cast.
    if (view != null)
      return new MainActivitySplashBinding((ConstraintLayout)view); 
    throw new NullPointerException("rootView");
  }
  
  @NonNull
  public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.main_activity_splash, parent, false);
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
