/*
 * Binds the item_new_product_choose layout: a ConstraintLayout root with two AppCompatTextViews
 * and an ImageView. The one-argument inflate calls the three-argument one, which always inflates
 * detached and adds the root itself when attachToParent is set, before handing the root to bind.
 * bind casts the root first, then finds tv_connect, tv_name and vProductImg by id. It throws
 * NullPointerException named after the first id it cannot find.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

public final class ItemNewProductChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvConnect;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final ImageView vProductImg;

  private ItemNewProductChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvConnect,
      @NonNull AppCompatTextView tvName, @NonNull ImageView vProductImg) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvConnect = tvConnect;
    this.tvName = tvName;
    this.vProductImg = vProductImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewProductChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewProductChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_new_product_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewProductChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_connect;
      AppCompatTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vProductImg;
      ImageView vProductImg = ViewBindings.findChildViewById(rootView, id);
      if (vProductImg == null) {
        break missingId;
      }

      return new ItemNewProductChooseBinding((ConstraintLayout) rootView, rootLayout, tvConnect,
          tvName, vProductImg);
    }
    // Example: with tv_connect present and tv_name absent, id is R.id.tv_name when the block is
    // left, and getResourceName turns it into a name ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
