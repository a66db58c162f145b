/*
 * Binds the views of R.layout.activity_mine_buy_detail to typed public fields, so callers reach
 * each child through a field instead of looking it up by id. Either inflate method builds the view
 * tree and hands its root to bind. bind finds every required child, wraps the included title bar
 * in that layout's own binding, and then calls the private constructor. A bind call either returns
 * an object with every field set or throws, so callers never see a partly filled binding.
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
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

/**
 * Only bind creates instances, since the constructor is private; each public field is final and
 * points at a view inside the tree returned by getRoot.
 */
public final class ActivityMineBuyDetailBinding implements ViewBinding {
  /**
   * The top view of the bound tree; getRoot returns it, and it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Same instance as rootView, cast in bind rather than looked up by id, so the root is also
   * reachable under a public name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvLanDetail;

  @NonNull
  public final TextView tvActuallyPaid;

  @NonNull
  public final TextView tvCouponPoints;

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
  public final View vSpaceLine;

  /**
   * Holds a binding built over the included title bar view, not the raw view, so the bar's own
   * children are reached through this object.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  /**
   * Stores the references as given without checks; bind has already confirmed each lookup is
   * non-null before calling here.
   */
  private ActivityMineBuyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProduct, @NonNull ConstraintLayout llChargeMethod,
      @NonNull ConstraintLayout llCoupon, @NonNull ConstraintLayout llFinishTime,
      @NonNull ConstraintLayout llOrderNumber, @NonNull ConstraintLayout llOrderPaid,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvLanDetail,
      @NonNull TextView tvActuallyPaid, @NonNull TextView tvCouponPoints,
      @NonNull TextView tvFinishTime, @NonNull TextView tvOrderNumTitle,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull View vSpaceLine, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.llChargeMethod = llChargeMethod;
    this.llCoupon = llCoupon;
    this.llFinishTime = llFinishTime;
    this.llOrderNumber = llOrderNumber;
    this.llOrderPaid = llOrderPaid;
    this.rootLayout = rootLayout;
    this.rvLanDetail = rvLanDetail;
    this.tvActuallyPaid = tvActuallyPaid;
    this.tvCouponPoints = tvCouponPoints;
    this.tvFinishTime = tvFinishTime;
    this.tvOrderNumTitle = tvOrderNumTitle;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.vSpaceLine = vSpaceLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityMineBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root rather than the
    // parent; a given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_mine_buy_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because the root is added to it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBuyDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break out of this block skips the return, so control reaches the error path only after a
    // lookup came back null, with id still holding that view's id.
    missingId: {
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

      // This cast sits in the middle of the lookups: if the root is not a ConstraintLayout, a
      // ClassCastException is thrown here once the first six ids are found, before any later
      // missing id can be reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvLanDetail;
      RecyclerView rvLanDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvLanDetail == null) {
        break missingId;
      }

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

      id = R.id.tvFinishTime;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      // Looked up by the underscored id tv_order_num_title, though the field is named
      // tvOrderNumTitle.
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

      id = R.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      // Found as a plain View because the included layout is bound as a whole by its own binding
      // class just below.
      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Wraps the found view with the included layout's binding; this result, not the view, is
      // what vTitleBar stores.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as rootLayout.
      return new ActivityMineBuyDetailBinding((ConstraintLayout) rootView, ivProduct,
          llChargeMethod, llCoupon, llFinishTime, llOrderNumber, llOrderPaid, rootLayout,
          rvLanDetail, tvActuallyPaid, tvCouponPoints, tvFinishTime, tvOrderNumTitle, tvOrderNumber,
          tvPrice, tvProductName, vSpaceLine, binding_vTitleBar);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a layout mismatch as a NullPointerException; e.g. if llCoupon is absent,
    // ivProduct and llChargeMethod pass their checks and the message names llCoupon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
