/*
 * Gives typed access to the views of the activity_w4_mine_buy_detail layout, so callers never look
 * them up by id themselves. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id in a fixed order and hands them all to the private
 * constructor. The first id that cannot be found ends binding with a NullPointerException naming
 * that id, so a returned instance has every field set. The included title bar is wrapped in its
 * own binding class, and the root must be a ConstraintLayout, which also backs rootLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityW4MineBuyDetailBinding implements ViewBinding {
  /**
   * Same object as rootLayout: bind casts the root it received to ConstraintLayout and stores it
   * in both fields, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGift;

  /**
   * A ConstraintLayout helper, not a container: visibility set on it is applied to every view it
   * references in the layout.
   */
  @NonNull
  public final Group commonPayGroup;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ConstraintLayout llChargeMethod;

  @NonNull
  public final ConstraintLayout llCoupon;

  @NonNull
  public final ConstraintLayout llFinishTime;

  @NonNull
  public final ConstraintLayout llOrderNumber;

  @NonNull
  public final ConstraintLayout llOrderPaid;

  /**
   * Not a child lookup: bind fills this by casting the root view itself, so it never holds a
   * different view from getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvActuallyPaid;

  @NonNull
  public final TextView tvCouponPoints;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvOrderNumTitle;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vSpaceLine;

  /**
   * Binding of the included title bar layout rather than a plain view; the title bar's children
   * are reached through it.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  /**
   * Private, so instances come only from bind, which calls this only once every lookup has
   * returned non-null.
   */
  private ActivityW4MineBuyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGift, @NonNull Group commonPayGroup,
      @NonNull ImageView ivProduct, @NonNull ConstraintLayout llChargeMethod,
      @NonNull ConstraintLayout llCoupon, @NonNull ConstraintLayout llFinishTime,
      @NonNull ConstraintLayout llOrderNumber, @NonNull ConstraintLayout llOrderPaid,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvActuallyPaid,
      @NonNull TextView tvCouponPoints, @NonNull TextView tvExpiredTime,
      @NonNull TextView tvFinishTime, @NonNull TextView tvOrderNumTitle,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvType, @NonNull View vSpaceLine,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.clGift = clGift;
    this.commonPayGroup = commonPayGroup;
    this.ivProduct = ivProduct;
    this.llChargeMethod = llChargeMethod;
    this.llCoupon = llCoupon;
    this.llFinishTime = llFinishTime;
    this.llOrderNumber = llOrderNumber;
    this.llOrderPaid = llOrderPaid;
    this.rootLayout = rootLayout;
    this.tvActuallyPaid = tvActuallyPaid;
    this.tvCouponPoints = tvCouponPoints;
    this.tvExpiredTime = tvExpiredTime;
    this.tvFinishTime = tvFinishTime;
    this.tvOrderNumTitle = tvOrderNumTitle;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvType = tvType;
    this.vSpaceLine = vSpaceLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityW4MineBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container; the caller attaches
    // it, for example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityW4MineBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. The parent, if any, only
    // supplies layout params, and the inflater returns the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_w4_mine_buy_detail, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityW4MineBuyDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw below; a complete pass returns from inside it.
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id. For
      // example, if llCoupon is absent, the remaining lookups are skipped and the message names
      // llCoupon's resource.
      id = R.id.cl_gift;
      ConstraintLayout clGift = ViewBindings.findChildViewById(rootView, id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.common_pay_group;
      Group commonPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (commonPayGroup == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.llChargeMethod;
      ConstraintLayout llChargeMethod = ViewBindings.findChildViewById(rootView, id);
      if (llChargeMethod == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      ConstraintLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llFinishTime;
      ConstraintLayout llFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (llFinishTime == null) {
        break missingId;
      }

      id = R.id.llOrderNumber;
      ConstraintLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.llOrderPaid;
      ConstraintLayout llOrderPaid = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPaid == null) {
        break missingId;
      }

      // Cast instead of looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view exception; id is left unchanged because this
      // step cannot break.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.tvActuallyPaid;
      TextView tvActuallyPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvActuallyPaid == null) {
        break missingId;
      }

      id = R.id.tvCouponPoints;
      TextView tvCouponPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPoints == null) {
        break missingId;
      }

      id = R.id.tv_expired_time;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tvFinishTime;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_order_num_title;
      TextView tvOrderNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      // Only the include's root is found here; the nested binding is built from it on the line
      // after the null check, so it never receives null.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The root is cast again for the rootView field, so rootView and rootLayout end up as the
      // same object.
      return new ActivityW4MineBuyDetailBinding((ConstraintLayout) rootView, clGift, commonPayGroup,
          ivProduct, llChargeMethod, llCoupon, llFinishTime, llOrderNumber, llOrderPaid, rootLayout,
          tvActuallyPaid, tvCouponPoints, tvExpiredTime, tvFinishTime, tvOrderNumTitle,
          tvOrderNumber, tvPrice, tvProductName, tvType, vSpaceLine, binding_vTitleBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the failing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
