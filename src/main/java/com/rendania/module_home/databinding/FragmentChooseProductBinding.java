/*
 * Binds the fragment_choose_product layout: a NestedScrollView root holding two RecyclerViews and
 * a title TextView. inflate builds the tree, optionally attaches it to a parent, and then defers
 * to bind. bind looks each child up by ID and builds the binding only when all three are found;
 * otherwise it throws NullPointerException naming the first missing ID.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

public final class FragmentChooseProductBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvBottomProduct;

  @NonNull
  public final RecyclerView rvTopProduct;

  @NonNull
  public final TextView tvProductionTitle;

  private FragmentChooseProductBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvBottomProduct, @NonNull RecyclerView rvTopProduct,
      @NonNull TextView tvProductionTitle) {
    this.rootView = rootView;
    this.rvBottomProduct = rvBottomProduct;
    this.rvTopProduct = rvTopProduct;
    this.tvProductionTitle = tvProductionTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent; the
    // parent only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_choose_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run bottom list, then top list, then title; if both lists are missing, id still
    // holds rv_bottom_product when the block exits, and only that name is reported.
    missingId: {
      id = R.id.rv_bottom_product;
      RecyclerView rvBottomProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomProduct == null) {
        break missingId;
      }

      id = R.id.rv_top_product;
      RecyclerView rvTopProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvTopProduct == null) {
        break missingId;
      }

      id = R.id.tv_production_title;
      TextView tvProductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductionTitle == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all three lookups succeed, so a root of the
      // wrong class shows up as ClassCastException only when every child is present.
      return new FragmentChooseProductBinding((NestedScrollView) rootView, rvBottomProduct,
          rvTopProduct, tvProductionTitle);
    }
    // Converts the failing int ID into its package:type/entry name, so the message names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
