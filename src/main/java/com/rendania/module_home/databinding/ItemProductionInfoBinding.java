/*
 * Binds a layout of a divider, a product image and a title. inflate creates it and hands the root
 * to bind, which fetches the three children by id in that order and passes them to the private
 * constructor. Any absent child ends bind with a NullPointerException naming the first missing id.
 */
package com.rendania.module_home.databinding;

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

import com.rendania.module_home.R;

/**
 * Binding for R.layout.item_production_info, one product row of the intro page.
 */
public final class ItemProductionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with the id divider passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvProductionTitle;

  private ItemProductionInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ImageView ivProduct, @NonNull TextView tvProductionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivProduct = ivProduct;
    this.tvProductionTitle = tvProductionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater and handled by addView instead, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_production_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductionInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_production_title;
      TextView tvProductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductionTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemProductionInfoBinding((ConstraintLayout) rootView, divider, ivProduct, tvProductionTitle);
    }
    // With the divider present but iv_product absent, id is R.id.iv_product and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
