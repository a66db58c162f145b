/*
 * Binds the views of R.layout.activity_mine_buy_success to typed public fields. inflate builds the
 * tree and passes its root to bind, which looks up each of the seventeen required children in
 * order, then casts the root and calls the private constructor. Any missing child stops bind with
 * an exception naming the first absent id, so a returned object always has every field filled.
 * Every field is a direct view reference; none is a nested binding.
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

/**
 * Only bind constructs this class; callers get an instance through inflate or bind and then read
 * the final fields.
 */
public final class ActivityMineBuySuccessBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to ConstraintLayout; it is returned by getRoot and not
   * exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBuySuccess;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ConstraintLayout llBuySuccess;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvBuySuccess;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final TextView tvLanLeftCode;

  @NonNull
  public final TextView tvLanLeftName;

  @NonNull
  public final TextView tvLanRightCode;

  @NonNull
  public final TextView tvLanRightName;

  @NonNull
  public final TextView tvPkgSize;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final ImageView vBackIv;

  /**
   * Typed as CommonButton; the lookup in bind casts to that type, so a view with this id of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final CommonButton vContinueBtn;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  /**
   * Plain assignment of references bind has already checked; bind is the only caller.
   */
  private ActivityMineBuySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBuySuccess, @NonNull ImageView ivExchange,
      @NonNull ConstraintLayout llBuySuccess, @NonNull ConstraintLayout llTitle,
      @NonNull TextView textView1, @NonNull TextView tvBuySuccess, @NonNull TextView tvCenterText,
      @NonNull TextView tvLanLeftCode, @NonNull TextView tvLanLeftName,
      @NonNull TextView tvLanRightCode, @NonNull TextView tvLanRightName,
      @NonNull TextView tvPkgSize, @NonNull TextView tvProductName, @NonNull ImageView vBackIv,
      @NonNull CommonButton vContinueBtn, @NonNull View vSpaceLine,
      @NonNull ConstraintLayout vTitleLayout) {
    this.rootView = rootView;
    this.ivBuySuccess = ivBuySuccess;
    this.ivExchange = ivExchange;
    this.llBuySuccess = llBuySuccess;
    this.llTitle = llTitle;
    this.textView1 = textView1;
    this.tvBuySuccess = tvBuySuccess;
    this.tvCenterText = tvCenterText;
    this.tvLanLeftCode = tvLanLeftCode;
    this.tvLanLeftName = tvLanLeftName;
    this.tvLanRightCode = tvLanRightCode;
    this.tvLanRightName = tvLanRightName;
    this.tvPkgSize = tvPkgSize;
    this.tvProductName = tvProductName;
    this.vBackIv = vBackIv;
    this.vContinueBtn = vContinueBtn;
    this.vSpaceLine = vSpaceLine;
    this.vTitleLayout = vTitleLayout;
  }

  /**
   * Returns the same root on every call; no method replaces it after construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no container layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityMineBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the layout's own root, not the parent; a
    // given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_mine_buy_success, parent, false);
    // A true flag needs a non-null parent, because the root is then added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBuySuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break jumps past the return to the throw below, with id left at the value of the lookup
    // that failed.
    missingId: {
      id = R.id.ivBuySuccess;
      ImageView ivBuySuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivBuySuccess == null) {
        break missingId;
      }

      id = R.id.ivExchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.llBuySuccess;
      ConstraintLayout llBuySuccess = ViewBindings.findChildViewById(rootView, id);
      if (llBuySuccess == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvBuySuccess;
      TextView tvBuySuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySuccess == null) {
        break missingId;
      }

      id = R.id.tvCenterText;
      TextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tvLanLeftCode;
      TextView tvLanLeftCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeftCode == null) {
        break missingId;
      }

      id = R.id.tvLanLeftName;
      TextView tvLanLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeftName == null) {
        break missingId;
      }

      id = R.id.tvLanRightCode;
      TextView tvLanRightCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRightCode == null) {
        break missingId;
      }

      id = R.id.tvLanRightName;
      TextView tvLanRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRightName == null) {
        break missingId;
      }

      id = R.id.tvPkgSize;
      TextView tvPkgSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgSize == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      // Lookup order sets which id is reported: if both vBackIv and vContinueBtn were absent, the
      // message would name vBackIv, since it is checked first.
      id = R.id.vContinueBtn;
      CommonButton vContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (vContinueBtn == null) {
        break missingId;
      }

      id = R.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      // The root cast happens only after all seventeen lookups pass, so a missing child is always
      // reported before a wrong root type could raise ClassCastException.
      return new ActivityMineBuySuccessBinding((ConstraintLayout) rootView, ivBuySuccess,
          ivExchange, llBuySuccess, llTitle, textView1, tvBuySuccess, tvCenterText, tvLanLeftCode,
          tvLanLeftName, tvLanRightCode, tvLanRightName, tvPkgSize, tvProductName, vBackIv,
          vContinueBtn, vSpaceLine, vTitleLayout);
    }
    // Converts the failing int id back to its resource name for the message, e.g. a missing
    // tvPkgSize is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding surfaces as a NullPointerException; nothing is
    // returned, and no partly built binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
