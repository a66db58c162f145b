/*
 * View binding for the bottom navigation badge layout, whose root is a single ImageView with no
 * bound child views. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated view to bind. getRoot returns that
 * ImageView.
 */
package com.rendania.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_main.R;

public final class ItemBottomNavBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;
  
  private ItemBottomNavBadgeBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }
  
  @NonNull
  public static ItemBottomNavBadgeBinding bind(@NonNull View view) {
    // A null view throws a NullPointerException naming rootView, and a view that is not an
    // ImageView fails the cast.
    if (view != null)
      return new ItemBottomNavBadgeBinding((ImageView)view); 
    throw new NullPointerException("rootView");
  }
  
  @NonNull
  public static ItemBottomNavBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ItemBottomNavBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so bind always gets
    // the layout root; attachToParent true needs a non-null parent.
    View view = inflater.inflate(R.layout.item_bottom_nav_badge, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public ImageView getRoot() {
    return this.rootView;
  }
}
