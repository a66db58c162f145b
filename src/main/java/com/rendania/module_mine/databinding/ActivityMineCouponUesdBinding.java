/*
 * Binds the activity_mine_coupon_uesd layout, a list plus a status include and a title-bar
 * include, into typed fields. inflate loads the layout and hands its root to bind. bind casts the
 * root, finds the three children by id and builds the instance, or throws naming the first absent
 * id.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.base.databinding.BaseIncludeStatusLayoutBinding;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityMineCouponUesdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as getRoot() returns; bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView vRecycleView;

  @NonNull
  public final BaseIncludeStatusLayoutBinding vStateLayout;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityMineCouponUesdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView vRecycleView,
      @NonNull BaseIncludeStatusLayoutBinding vStateLayout,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.vRecycleView = vRecycleView;
    this.vStateLayout = vStateLayout;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCouponUesdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCouponUesdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; inflating with attachToRoot false keeps
    // the layout root as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_mine_coupon_uesd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCouponUesdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Each lookup sets id first, so when several views are absent the message names whichever
      // comes first of vRecycleView, vStateLayout and vTitleBar.
      id = R.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R.id.vStateLayout;
      View vStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (vStateLayout == null) {
        break missingId;
      }
      BaseIncludeStatusLayoutBinding binding_vStateLayout = BaseIncludeStatusLayoutBinding.bind(vStateLayout);

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityMineCouponUesdBinding((ConstraintLayout) rootView, rootLayout, vRecycleView,
          binding_vStateLayout, binding_vTitleBar);
    }
    // id is the lookup that returned null, resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
