/*
 * Gives typed, non-null access to the views of the activity_mine_coupon layout. Either inflate
 * overload loads the layout and passes its root to bind. bind finds each required child by id,
 * wraps the two included sub-layouts in their own bindings and passes everything to the private
 * constructor. Every field is final, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.base.databinding.BaseIncludeStatusLayoutBinding;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityMineCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final ConstraintLayout llUsedCoupon;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RecyclerView vRecycleView;

  /**
   * Binding of an included layout; its inner views are reached through this object, not through
   * fields here.
   */
  @NonNull
  public final BaseIncludeStatusLayoutBinding vStateLayout;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityMineCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull ConstraintLayout llEmpty,
      @NonNull ConstraintLayout llUsedCoupon, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textView1, @NonNull RecyclerView vRecycleView,
      @NonNull BaseIncludeStatusLayoutBinding vStateLayout,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.llUsedCoupon = llUsedCoupon;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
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
  public static ActivityMineCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root (not parent) comes back for bind, while
    // parent still supplies the root's layout params; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_mine_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching below rootView. A null result breaks out of the
    // block, so the code after it reports the first absent view in this lookup order.
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      ConstraintLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llUsedCoupon;
      ConstraintLayout llUsedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llUsedCoupon == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type fails here with
      // ClassCastException.
      ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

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
      // The include is found as a plain View and given to its own layout's bind, which resolves
      // the inner views.
      BaseIncludeStatusLayoutBinding binding_vStateLayout = BaseIncludeStatusLayoutBinding.bind(vStateLayout);

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityMineCouponBinding((ConstraintLayout) rootView, ivEmpty, llEmpty,
          llUsedCoupon, rootLayout2, textView1, vRecycleView, binding_vStateLayout,
          binding_vTitleBar);
    }
    // Only reached through a break, with id still holding the failed lookup. getResourceName turns
    // it into a package:type/entry name, so the message shows, for example, the full name of
    // llEmpty instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
