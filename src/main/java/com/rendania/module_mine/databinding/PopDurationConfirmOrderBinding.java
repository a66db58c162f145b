/*
 * Binds the views of the pop_duration_confirm_order layout to typed fields, so callers reach them
 * without their own ID lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up every required child by ID in a fixed order and, only when all are found,
 * passes them to the private constructor. A binding therefore always holds a full set of non-null
 * views, and a layout lacking any of them makes bind throw rather than return a partial object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.rendania.module_mine.R;
import com.rendania.upup.comm.button.CommonButton;

/**
 * Each public field is final and set once by the constructor, so a view later swapped out of the
 * hierarchy is not reflected here.
 */
public final class PopDurationConfirmOrderBinding implements ViewBinding {
  /**
   * The root view that bind received, kept private and exposed only through getRoot; bind casts it
   * to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton cbDurationPay;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ConstraintLayout llActuallyPaid;

  @NonNull
  public final ConstraintLayout llAmount;

  @NonNull
  public final ConstraintLayout llCoupon;

  @NonNull
  public final ConstraintLayout llShadow;

  @NonNull
  public final ConstraintLayout llSpaceLine;

  @NonNull
  public final ConstraintLayout llSpaceLine1;

  @NonNull
  public final ConstraintLayout llUseFishCard;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvActuallyPaid;

  @NonNull
  public final TextView tvAmountFish;

  @NonNull
  public final TextView tvCouponCanUse;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvFishTip;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final ImageView vCloseIv;

  @NonNull
  public final ImageView vFishIcon;

  @NonNull
  public final ImageView vRightIcon;

  @NonNull
  public final ImageView vRightIcon2;

  private PopDurationConfirmOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton cbDurationPay, @NonNull MaterialDivider divider,
      @NonNull Guideline guideline, @NonNull ImageView ivProduct,
      @NonNull ConstraintLayout llActuallyPaid, @NonNull ConstraintLayout llAmount,
      @NonNull ConstraintLayout llCoupon, @NonNull ConstraintLayout llShadow,
      @NonNull ConstraintLayout llSpaceLine, @NonNull ConstraintLayout llSpaceLine1,
      @NonNull ConstraintLayout llUseFishCard, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView tvActuallyPaid, @NonNull TextView tvAmountFish,
      @NonNull TextView tvCouponCanUse, @NonNull TextView tvExpiredTime,
      @NonNull TextView tvFishTip, @NonNull TextView tvProductName, @NonNull ImageView vCloseIv,
      @NonNull ImageView vFishIcon, @NonNull ImageView vRightIcon,
      @NonNull ImageView vRightIcon2) {
    this.rootView = rootView;
    this.cbDurationPay = cbDurationPay;
    this.divider = divider;
    this.guideline = guideline;
    this.ivProduct = ivProduct;
    this.llActuallyPaid = llActuallyPaid;
    this.llAmount = llAmount;
    this.llCoupon = llCoupon;
    this.llShadow = llShadow;
    this.llSpaceLine = llSpaceLine;
    this.llSpaceLine1 = llSpaceLine1;
    this.llUseFishCard = llUseFishCard;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvActuallyPaid = tvActuallyPaid;
    this.tvAmountFish = tvAmountFish;
    this.tvCouponCanUse = tvCouponCanUse;
    this.tvExpiredTime = tvExpiredTime;
    this.tvFishTip = tvFishTip;
    this.tvProductName = tvProductName;
    this.vCloseIv = vCloseIv;
    this.vFishIcon = vFishIcon;
    this.vRightIcon = vRightIcon;
    this.vRightIcon2 = vRightIcon2;
  }

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout; this is the view a
   * caller adds or displays to show the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent and
   * must be placed by the caller.
   */
  @NonNull
  public static PopDurationConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params are built for it; attach is
   * always false there, and attaching, if asked, happens afterwards with addView.
   */
  @NonNull
  public static PopDurationConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_duration_confirm_order, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so when a required view is missing the exception comes
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Only reads the tree it is given and never inflates, so it also works on a root inflated
   * elsewhere.
   */
  @NonNull
  public static PopDurationConfirmOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with a break,
    // leaving id set to the ID that was not found.
    missingId: {
      // id is updated before each lookup so that, whichever step fails, the error message names
      // that exact resource.
      id = R.id.cb_duration_pay;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // ID; a view with this ID but another class causes a ClassCastException at this assignment
      // rather than a null.
      CommonButton cbDurationPay = ViewBindings.findChildViewById(rootView, id);
      if (cbDurationPay == null) {
        // The first missing view ends the search, so later IDs are never looked up and only one
        // missing ID is reported even when several are absent.
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A Guideline is a View too, so it is found and required like the visible children.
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

      id = R.id.llActuallyPaid;
      ConstraintLayout llActuallyPaid = ViewBindings.findChildViewById(rootView, id);
      if (llActuallyPaid == null) {
        break missingId;
      }

      id = R.id.llAmount;
      ConstraintLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      ConstraintLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llShadow;
      ConstraintLayout llShadow = ViewBindings.findChildViewById(rootView, id);
      if (llShadow == null) {
        break missingId;
      }

      id = R.id.llSpaceLine;
      ConstraintLayout llSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (llSpaceLine == null) {
        break missingId;
      }

      id = R.id.llSpaceLine1;
      ConstraintLayout llSpaceLine1 = ViewBindings.findChildViewById(rootView, id);
      if (llSpaceLine1 == null) {
        break missingId;
      }

      id = R.id.llUseFishCard;
      ConstraintLayout llUseFishCard = ViewBindings.findChildViewById(rootView, id);
      if (llUseFishCard == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvActuallyPaid;
      TextView tvActuallyPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvActuallyPaid == null) {
        break missingId;
      }

      id = R.id.tvAmountFish;
      TextView tvAmountFish = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountFish == null) {
        break missingId;
      }

      id = R.id.tvCouponCanUse;
      TextView tvCouponCanUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCanUse == null) {
        break missingId;
      }

      id = R.id.tv_expired_time;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tvFishTip;
      TextView tvFishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFishTip == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.vCloseIv;
      ImageView vCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (vCloseIv == null) {
        break missingId;
      }

      id = R.id.vFishIcon;
      ImageView vFishIcon = ViewBindings.findChildViewById(rootView, id);
      if (vFishIcon == null) {
        break missingId;
      }

      id = R.id.vRightIcon;
      ImageView vRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vRightIcon == null) {
        break missingId;
      }

      // Worked case: if every view up to vRightIcon is present but vRightIcon2 is absent, id is
      // R.id.vRightIcon2 when the break runs, and the exception names that resource.
      id = R.id.vRightIcon2;
      ImageView vRightIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (vRightIcon2 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new PopDurationConfirmOrderBinding((ConstraintLayout) rootView, cbDurationPay, divider,
          guideline, ivProduct, llActuallyPaid, llAmount, llCoupon, llShadow, llSpaceLine,
          llSpaceLine1, llUseFishCard, textView1, textView2, textView3, textView4, textView5,
          tvActuallyPaid, tvAmountFish, tvCouponCanUse, tvExpiredTime, tvFishTip, tvProductName,
          vCloseIv, vFishIcon, vRightIcon, vRightIcon2);
    }
    // getResourceName turns the integer ID into its full resource name for a readable message. The
    // local variable shares the label's name, which Java allows because labels and variables live
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned or cached on failure, so the caller gets only this exception and must
    // call bind again after correcting the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
