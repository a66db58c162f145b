/*
 * Binds the mine_cost_duration_details_item layout: a ConstraintLayout root with two TextViews.
 * The root doubles as the clRoot field, and the two TextViews are looked up by id. Either inflate
 * method feeds its tree into bind, which throws if a TextView is missing.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class MineCostDurationDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so clRoot and getRoot give the same layout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvCostContent;

  @NonNull
  public final TextView tvDetailsTitle;

  private MineCostDurationDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvCostContent,
      @NonNull TextView tvDetailsTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvCostContent = tvCostContent;
    this.tvDetailsTitle = tvDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCostDurationDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCostDurationDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.mine_cost_duration_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCostDurationDetailsItemBinding bind(@NonNull View rootView) {
    // The root view itself is the clRoot layout.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // A missing child view breaks out with its id for the error message.
    int id;
    // clRoot is not looked up here because the lookup helper searches only the root's descendants,
    // not the root itself.
    missingId: {
      id = R.id.tv_cost_content;
      TextView tvCostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCostContent == null) {
        break missingId;
      }

      id = R.id.tv_details_title;
      TextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed as both rootView and clRoot.
      return new MineCostDurationDetailsItemBinding((ConstraintLayout) rootView, clRoot,
          tvCostContent, tvDetailsTitle);
    }
    // Reports whichever of tv_cost_content or tv_details_title was absent first, by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
