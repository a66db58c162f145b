/*
 * Holds typed references to the child views of the product-choice layout. The inflate overloads
 * inflate that layout and pass the root to bind, which looks up five views by id and stops at the
 * first absent one. A binding is built only when all five exist and the root is a
 * ConstraintLayout; otherwise bind throws before any instance exists.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

/**
 * A view binding for the XML layout {@code home_activity_choose_product.xml}.
 */
public final class HomeActivityChooseProductBinding implements ViewBinding {
  /**
   * Reached only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProductContainer;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final RecyclerView vRecycleView;

  @NonNull
  public final ConstraintLayout vTitleBar;

  /**
   * Called only from bind, after every argument has been found non-null.
   */
  private HomeActivityChooseProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProductContainer, @NonNull TextView tvProductName,
      @NonNull ImageView vBackIv, @NonNull RecyclerView vRecycleView,
      @NonNull ConstraintLayout vTitleBar) {
    this.rootView = rootView;
    this.flProductContainer = flProductContainer;
    this.tvProductName = tvProductName;
    this.vBackIv = vBackIv;
    this.vRecycleView = vRecycleView;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityChooseProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityChooseProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the layout root; inflate would return the parent
    // if it attached.
    View root = inflater.inflate(R.layout.home_activity_choose_product, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityChooseProductBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that was missing; if
      // vBackIv is absent, the message names R.id.vBackIv.
      id = R.id.fl_product_container;
      FrameLayout flProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (flProductContainer == null) {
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

      id = R.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      ConstraintLayout vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new HomeActivityChooseProductBinding((ConstraintLayout) rootView, flProductContainer,
          tvProductName, vBackIv, vRecycleView, vTitleBar);
    }
    // Reached only by a break; the id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
