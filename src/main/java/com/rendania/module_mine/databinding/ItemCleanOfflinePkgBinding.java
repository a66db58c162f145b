/*
 * Binds the item_clean_offline_pkg layout, a ConstraintLayout root holding a selection icon, a
 * divider and three text views. Callers inflate a fresh tree or pass an existing one to bind.
 * Either way, bind checks the five children in a fixed order and throws on the first one absent,
 * so every public field is non-null once an instance exists.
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

public final class ItemCleanOfflinePkgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Typed as a plain View, so any view class carrying the mine_divider ID satisfies the lookup.
   */
  @NonNull
  public final View mineDivider;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private ItemCleanOfflinePkgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull View mineDivider, @NonNull TextView tvModel,
      @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.mineDivider = mineDivider;
    this.tvModel = tvModel;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCleanOfflinePkgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCleanOfflinePkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation even when the view is not attached.
    // Adding it to the parent by hand happens only on request.
    View root = inflater.inflate(R.layout.item_clean_offline_pkg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCleanOfflinePkgBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.mine_divider;
      View mineDivider = ViewBindings.findChildViewById(rootView, id);
      if (mineDivider == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass. A root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      return new ItemCleanOfflinePkgBinding((ConstraintLayout) rootView, ivSelected, mineDivider,
          tvModel, tvSize, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
