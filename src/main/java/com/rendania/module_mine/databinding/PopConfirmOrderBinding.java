/*
 * Binds the views of the pop_confirm_order layout to typed final fields so callers reach each
 * child without looking it up themselves. Control runs from either inflate overload into bind,
 * which looks up twenty-five child views by id in a fixed order. bind then hands them, with the
 * root cast to ConstraintLayout, to the private constructor. bind either returns an instance with
 * every field filled or throws, naming the first id it could not find, so no field of a returned
 * binding is null. An instance keeps only these references and no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.button.CommonButton;

public final class PopConfirmOrderBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns the same ConstraintLayout that
   * bind cast from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor, and bind only calls the
   * constructor after every lookup succeeded, so callers can use these fields without null checks.
   */
  @NonNull
  public final CommonButton continueBtn;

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
  public final TextView tvCouponTips;

  @NonNull
  public final TextView tvFishTip;

  @NonNull
  public final TextView tvProductDetail;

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

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * container; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static PopConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it directly.
   */
  @NonNull
  public static PopConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params that suit
    // parent while leaving the adding to the next step.
    View root = inflater.inflate(R.layout.pop_confirm_order, parent, false);
    // The root is added only after inflation, and bind runs on the same root either way, so the
    // returned binding is the same whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by a fragment or dialog; rootView must be a
   * ConstraintLayout, or the cast before the constructor throws ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  public static PopConfirmOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the id that
    // failed; the statements after this block run only on such a break.
    missingId: {
      id = R.id.continueBtn;
      // ViewBindings.findChildViewById searches rootView's descendants, and a view of the wrong
      // class fails here with ClassCastException rather than through the missing-id path.
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // The resource id is iv_product while the field is ivProduct; the field names here do not
      // always match the id spelling, so search the layout by id, not by field name.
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

      // Another id with underscores: tv_coupon_tips is stored in the field tvCouponTips.
      id = R.id.tv_coupon_tips;
      TextView tvCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTips == null) {
        break missingId;
      }

      id = R.id.tvFishTip;
      TextView tvFishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFishTip == null) {
        break missingId;
      }

      id = R.id.tvProductDetail;
      TextView tvProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetail == null) {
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

      // The last lookup; if several views are missing, only the first one in this order is
      // reported, so reordering these steps changes which id an error names.
      id = R.id.vRightIcon2;
      ImageView vRightIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (vRightIcon2 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly, because many
      // parameters share a type and a swap would still compile.
      return new PopConfirmOrderBinding((ConstraintLayout) rootView, continueBtn, ivProduct,
          llActuallyPaid, llAmount, llCoupon, llShadow, llSpaceLine, llSpaceLine1, llUseFishCard,
          textView1, textView2, textView3, textView4, textView5, tvActuallyPaid, tvAmountFish,
          tvCouponCanUse, tvCouponTips, tvFishTip, tvProductDetail, tvProductName, vCloseIv,
          vFishIcon, vRightIcon, vRightIcon2);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // as the layout does rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private so that bind is the only way to build an instance, which keeps the rule that every
   * field was checked for null.
   */
  private PopConfirmOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton continueBtn, @NonNull ImageView ivProduct,
      @NonNull ConstraintLayout llActuallyPaid, @NonNull ConstraintLayout llAmount,
      @NonNull ConstraintLayout llCoupon, @NonNull ConstraintLayout llShadow,
      @NonNull ConstraintLayout llSpaceLine, @NonNull ConstraintLayout llSpaceLine1,
      @NonNull ConstraintLayout llUseFishCard, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView tvActuallyPaid, @NonNull TextView tvAmountFish,
      @NonNull TextView tvCouponCanUse, @NonNull TextView tvCouponTips, @NonNull TextView tvFishTip,
      @NonNull TextView tvProductDetail, @NonNull TextView tvProductName,
      @NonNull ImageView vCloseIv, @NonNull ImageView vFishIcon, @NonNull ImageView vRightIcon,
      @NonNull ImageView vRightIcon2) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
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
    this.tvCouponTips = tvCouponTips;
    this.tvFishTip = tvFishTip;
    this.tvProductDetail = tvProductDetail;
    this.tvProductName = tvProductName;
    this.vCloseIv = vCloseIv;
    this.vFishIcon = vFishIcon;
    this.vRightIcon = vRightIcon;
    this.vRightIcon2 = vRightIcon2;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers can use its layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
