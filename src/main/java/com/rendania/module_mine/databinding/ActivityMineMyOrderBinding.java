/*
 * Binds the views of the activity_mine_my_order layout to typed fields, so callers can reach them
 * without their own lookups. Both inflate methods end in bind, and bind can also be called on a
 * view already inflated from that layout. bind looks up each required child by id and passes the
 * results to the private constructor, so every public field of a returned instance is non-null. If
 * a child is absent, bind throws instead of returning. The title bar is an included layout and is
 * exposed as its own nested binding rather than as a raw view.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityMineMyOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout vSpaceLine;

  @NonNull
  public final TabLayout vTabLayout;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  @NonNull
  public final ViewPager2 vViewPager2;

  private ActivityMineMyOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContent, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout vSpaceLine, @NonNull TabLayout vTabLayout,
      @NonNull CommIncludeTitleBarBinding vTitleBar, @NonNull ViewPager2 vViewPager2) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rootLayout = rootLayout;
    this.vSpaceLine = vSpaceLine;
    this.vTabLayout = vTabLayout;
    this.vTitleBar = vTitleBar;
    this.vViewPager2 = vViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies the layout
    // params; the add is done explicitly below. With attachToParent true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_mine_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMyOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break out of this labeled block
    // therefore leaves id naming the first missing required view, and the code after the block
    // turns that id into the error message.
    missingId: {
      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // rootLayout is the root view itself, so it and getRoot() return the same object. This cast
      // fails if the layout's root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.vSpaceLine;
      ConstraintLayout vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R.id.vTabLayout;
      TabLayout vTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTabLayout == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Wraps the included title bar view in its own binding, so its children are reached through
      // vTitleBar.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      id = R.id.vViewPager2;
      ViewPager2 vViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (vViewPager2 == null) {
        break missingId;
      }

      return new ActivityMineMyOrderBinding((ConstraintLayout) rootView, llContent, rootLayout,
          vSpaceLine, vTabLayout, binding_vTitleBar, vViewPager2);
    }
    // Reached only through a break. For example, if vTabLayout is absent, id still holds
    // R.id.vTabLayout and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
