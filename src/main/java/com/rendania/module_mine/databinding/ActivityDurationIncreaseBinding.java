/*
 * Binds the activity_duration_increase layout to typed, final fields so callers reach its views
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. A caller can also pass an existing root to bind directly. bind resolves every required
 * child by ID and throws a NullPointerException naming the first absent one; otherwise it builds
 * an instance through the private constructor. The root must be a ConstraintLayout. The included
 * title bar is exposed as its own binding object rather than as a view.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

/**
 * Every field is final and set once in the constructor, so a binding reflects the views found at
 * bind time; replacing a view in the hierarchy later does not update these references.
 */
public final class ActivityDurationIncreaseBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is the same object as main, because bind casts the
   * one root it was given for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNetworkErrorGroup;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ConstraintLayout llCardNumber;

  @NonNull
  public final ConstraintLayout llChargeMethod;

  @NonNull
  public final ConstraintLayout llCoupon;

  @NonNull
  public final ConstraintLayout llFinishTime;

  @NonNull
  public final ConstraintLayout llFish;

  @NonNull
  public final ConstraintLayout llOrderNumber;

  @NonNull
  public final ConstraintLayout llOrderPaid;

  @NonNull
  public final ConstraintLayout llPaidTime;

  /**
   * Not filled by a child lookup: bind casts the root itself into this field, so no missing-view
   * check covers it and it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvActuallyPaid;

  @NonNull
  public final TextView tvChargeMethod;

  @NonNull
  public final TextView tvChargeMethodTitle;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvFishCardNumber;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvOrderNumTitle;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaidTime;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final MaterialDivider vSpaceLine;

  /**
   * Wraps the included title bar found under R.id.vTitleBar; the title bar's own inner views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  /**
   * Private so instances come only from bind, which has already checked every argument non-null
   * before this assignment runs.
   */
  private ActivityDurationIncreaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetworkErrorGroup, @NonNull CardView cvRoot,
      @NonNull Guideline guideline, @NonNull ImageView ivProduct,
      @NonNull ConstraintLayout llCardNumber, @NonNull ConstraintLayout llChargeMethod,
      @NonNull ConstraintLayout llCoupon, @NonNull ConstraintLayout llFinishTime,
      @NonNull ConstraintLayout llFish, @NonNull ConstraintLayout llOrderNumber,
      @NonNull ConstraintLayout llOrderPaid, @NonNull ConstraintLayout llPaidTime,
      @NonNull ConstraintLayout main, @NonNull TextView tvActuallyPaid,
      @NonNull TextView tvChargeMethod, @NonNull TextView tvChargeMethodTitle,
      @NonNull TextView tvDurationTitle, @NonNull TextView tvExpiredTime,
      @NonNull TextView tvFinishTime, @NonNull TextView tvFishCardNumber,
      @NonNull TextView tvNetworkError, @NonNull TextView tvOrderNumTitle,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPaidTime, @NonNull TextView tvRetry,
      @NonNull MaterialDivider vSpaceLine, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.clNetworkErrorGroup = clNetworkErrorGroup;
    this.cvRoot = cvRoot;
    this.guideline = guideline;
    this.ivProduct = ivProduct;
    this.llCardNumber = llCardNumber;
    this.llChargeMethod = llChargeMethod;
    this.llCoupon = llCoupon;
    this.llFinishTime = llFinishTime;
    this.llFish = llFish;
    this.llOrderNumber = llOrderNumber;
    this.llOrderPaid = llOrderPaid;
    this.llPaidTime = llPaidTime;
    this.main = main;
    this.tvActuallyPaid = tvActuallyPaid;
    this.tvChargeMethod = tvChargeMethod;
    this.tvChargeMethodTitle = tvChargeMethodTitle;
    this.tvDurationTitle = tvDurationTitle;
    this.tvExpiredTime = tvExpiredTime;
    this.tvFinishTime = tvFinishTime;
    this.tvFishCardNumber = tvFishCardNumber;
    this.tvNetworkError = tvNetworkError;
    this.tvOrderNumTitle = tvOrderNumTitle;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaidTime = tvPaidTime;
    this.tvRetry = tvRetry;
    this.vSpaceLine = vSpaceLine;
    this.vTitleBar = vTitleBar;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDurationIncreaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no parent-derived layout params and stays
    // detached until the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDurationIncreaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false because LayoutInflater returns the parent, not the inflated
    // root, when it attaches; bind must receive the layout's own root. Passing parent still lets
    // the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_duration_increase, parent, false);
    // Attachment happens here by hand instead; with attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from either inflate overload or one inflated elsewhere from this layout. The
   * root must be a ConstraintLayout, otherwise the cast partway through throws ClassCastException.
   * It must also contain every looked-up ID.
   */
  @NonNull
  public static ActivityDurationIncreaseBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out
    // of the block and its ID is reported.
    int id;
    // id is rewritten before each lookup, so after a break it still holds the ID that failed; a
    // successful pass never falls out of the block, because it ends in return.
    missingId: {
      id = R.id.cl_network_error_group;
      ConstraintLayout clNetworkErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkErrorGroup == null) {
        break missingId;
      }

      id = R.id.cv_root;
      CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.llCardNumber;
      ConstraintLayout llCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (llCardNumber == null) {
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

      id = R.id.llFish;
      ConstraintLayout llFish = ViewBindings.findChildViewById(rootView, id);
      if (llFish == null) {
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

      id = R.id.llPaidTime;
      ConstraintLayout llPaidTime = ViewBindings.findChildViewById(rootView, id);
      if (llPaidTime == null) {
        break missingId;
      }

      // Cast rather than looked up, since this is the root itself; a root of another class fails
      // here only after the twelve earlier child lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvActuallyPaid;
      TextView tvActuallyPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvActuallyPaid == null) {
        break missingId;
      }

      id = R.id.tvChargeMethod;
      TextView tvChargeMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeMethod == null) {
        break missingId;
      }

      id = R.id.tv_charge_method_title;
      TextView tvChargeMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration_title;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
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

      id = R.id.tvFishCardNumber;
      TextView tvFishCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFishCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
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

      id = R.id.tvPaidTime;
      TextView tvPaidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidTime == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.vSpaceLine;
      MaterialDivider vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      // Found as a plain View because the included layout's typed access comes from the binding
      // created on the next line.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Runs only after the outer lookup succeeded; the include's own binding then resolves the
      // title bar's inner views from this view.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // Reached only when every lookup returned non-null, so every constructor argument meets its
      // @NonNull contract; the root is cast again here, giving the same object as main.
      return new ActivityDurationIncreaseBinding((ConstraintLayout) rootView, clNetworkErrorGroup,
          cvRoot, guideline, ivProduct, llCardNumber, llChargeMethod, llCoupon, llFinishTime,
          llFish, llOrderNumber, llOrderPaid, llPaidTime, main, tvActuallyPaid, tvChargeMethod,
          tvChargeMethodTitle, tvDurationTitle, tvExpiredTime, tvFinishTime, tvFishCardNumber,
          tvNetworkError, tvOrderNumTitle, tvOrderNumber, tvPaidTime, tvRetry, vSpaceLine,
          binding_vTitleBar);
    }
    // Converts the numeric ID left by the break into its resource name so the message names the
    // view; a layout lacking cv_root, for example, yields a name ending in id/cv_root.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises this same exception type, so only the message tells which ID was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
