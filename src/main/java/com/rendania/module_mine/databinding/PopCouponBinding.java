/*
 * Binds the views of the pop_coupon layout to seven typed final fields. Both inflate overloads
 * lead into bind, which finds each child by id in a fixed order and either builds a fully filled
 * instance or throws with the first missing id. The root must be a ConstraintLayout, and it is
 * returned by getRoot.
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
import com.rendania.upup.comm.button.CommonButton;

public final class PopCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final ConstraintLayout llConfirm;

  @NonNull
  public final ConstraintLayout llRecycleView;

  @NonNull
  public final ConstraintLayout llShadow;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView vCloseIv;

  @NonNull
  public final RecyclerView vRecycleView;

  /**
   * Inflates with no parent and without attaching, leaving the root without container layout
   * params until the caller places it.
   */
  @NonNull
  public static PopCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens in the next step, and only
    // when asked.
    View root = inflater.inflate(R.layout.pop_coupon, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that breaking out of this block leaves the failing id
    // for the error message below.
    missingId: {
      id = R.id.continueBtn;
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      ConstraintLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.llRecycleView;
      ConstraintLayout llRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (llRecycleView == null) {
        break missingId;
      }

      id = R.id.llShadow;
      ConstraintLayout llShadow = ViewBindings.findChildViewById(rootView, id);
      if (llShadow == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.vCloseIv;
      ImageView vCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (vCloseIv == null) {
        break missingId;
      }

      id = R.id.vRecycleView;
      // The list view is looked up but not set up; an adapter and layout manager have to be
      // supplied by whatever code uses this binding.
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast requires the layout root to be
      // a ConstraintLayout.
      return new PopCouponBinding((ConstraintLayout) rootView, continueBtn, llConfirm,
          llRecycleView, llShadow, textView1, vCloseIv, vRecycleView);
    }
    // Converts the failing int id to its resource name so the exception reads as a layout id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only bind calls this, so every value arriving here has already been checked for null.
   */
  private PopCouponBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton continueBtn,
      @NonNull ConstraintLayout llConfirm, @NonNull ConstraintLayout llRecycleView,
      @NonNull ConstraintLayout llShadow, @NonNull TextView textView1, @NonNull ImageView vCloseIv,
      @NonNull RecyclerView vRecycleView) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.llConfirm = llConfirm;
    this.llRecycleView = llRecycleView;
    this.llShadow = llShadow;
    this.textView1 = textView1;
    this.vCloseIv = vCloseIv;
    this.vRecycleView = vRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
