/*
 * Binds the item_coupon_card layout, exposing its two icons, seven text views, two plain views and
 * the ConstraintLayout root. Both inflate overloads build the tree and then defer to bind. bind
 * walks eleven child IDs in a fixed order and fails with a NullPointerException naming the first
 * one not found. Only a fully resolved tree reaches the private constructor, so the public fields
 * can be read without null checks.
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

public final class ItemCouponCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFishIcon;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes through either reference affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvFish;

  @NonNull
  public final TextView tvGoToUse;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvValidityPeriod;

  /**
   * Declared as View, so the lookup accepts whatever view class carries the vEmpty ID. The same
   * holds for vTopBg.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vTopBg;

  private ItemCouponCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFishIcon,
      @NonNull ImageView ivSelect, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvCouponName, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvExpirationTime, @NonNull TextView tvFish, @NonNull TextView tvGoToUse,
      @NonNull TextView tvPrice, @NonNull TextView tvValidityPeriod, @NonNull View vEmpty,
      @NonNull View vTopBg) {
    this.rootView = rootView;
    this.ivFishIcon = ivFishIcon;
    this.ivSelect = ivSelect;
    this.rootLayout = rootLayout;
    this.tvCouponName = tvCouponName;
    this.tvCouponTitle = tvCouponTitle;
    this.tvExpirationTime = tvExpirationTime;
    this.tvFish = tvFish;
    this.tvGoToUse = tvGoToUse;
    this.tvPrice = tvPrice;
    this.tvValidityPeriod = tvValidityPeriod;
    this.vEmpty = vEmpty;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the item's own root instead of
    // parent, which bind below requires. Attaching, when asked, is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponCardBinding bind(@NonNull View rootView) {
    int id;
    // Each check stores its ID in id before searching, so breaking out of this block leaves id
    // pointing at the view that was absent.
    missingId: {
      id = R.id.iv_fish_icon;
      ImageView ivFishIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFishIcon == null) {
        break missingId;
      }

      // The IDs mix camelCase and snake_case names, and each must match the layout exactly, for
      // example ivSelect but iv_fish_icon.
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root is taken by cast instead of lookup, so it cannot trigger the missing-view error.
      // A root that is not a ConstraintLayout throws ClassCastException here, after the first two
      // lookups have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvCouponName;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvExpirationTime;
      TextView tvExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tvFish;
      TextView tvFish = ViewBindings.findChildViewById(rootView, id);
      if (tvFish == null) {
        break missingId;
      }

      id = R.id.tvGoToUse;
      TextView tvGoToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToUse == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvValidityPeriod;
      TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      return new ItemCouponCardBinding((ConstraintLayout) rootView, ivFishIcon, ivSelect, rootLayout,
          tvCouponName, tvCouponTitle, tvExpirationTime, tvFish, tvGoToUse, tvPrice,
          tvValidityPeriod, vEmpty, vTopBg);
    }
    // Turns the numeric ID into its full resource name for the message. A missing vEmpty, reached
    // after ten successful lookups, yields a message ending in id/vEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
