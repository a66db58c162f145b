/*
 * Binds the item_language_pair_item layout, five text views under a ConstraintLayout root. Either
 * inflate overload produces a tree and hands it to bind, which requires all five IDs and throws
 * naming the first missing one. An instance exists only when every field has resolved.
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

public final class ItemLanguagePairItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFromLanCode;

  @NonNull
  public final TextView tvFromLanName;

  /**
   * Looked up like the other text views, so it is just as required: a layout without tvSpace fails
   * bind.
   */
  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvToLanCode;

  @NonNull
  public final TextView tvToLanName;

  private ItemLanguagePairItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFromLanCode, @NonNull TextView tvFromLanName, @NonNull TextView tvSpace,
      @NonNull TextView tvToLanCode, @NonNull TextView tvToLanName) {
    this.rootView = rootView;
    this.tvFromLanCode = tvFromLanCode;
    this.tvFromLanName = tvFromLanName;
    this.tvSpace = tvSpace;
    this.tvToLanCode = tvToLanCode;
    this.tvToLanName = tvToLanName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguagePairItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguagePairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the item's root. When attachToParent
    // is true, the code below adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language_pair_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguagePairItemBinding bind(@NonNull View rootView) {
    // id is written before each lookup, and any null result breaks straight to the error path with
    // id still naming that view.
    int id;
    missingId: {
      id = R.id.tvFromLanCode;
      TextView tvFromLanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLanCode == null) {
        break missingId;
      }

      id = R.id.tvFromLanName;
      TextView tvFromLanName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLanName == null) {
        break missingId;
      }

      id = R.id.tvSpace;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tvToLanCode;
      TextView tvToLanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvToLanCode == null) {
        break missingId;
      }

      id = R.id.tvToLanName;
      TextView tvToLanName = ViewBindings.findChildViewById(rootView, id);
      if (tvToLanName == null) {
        break missingId;
      }

      // The root cast comes after all five lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemLanguagePairItemBinding((ConstraintLayout) rootView, tvFromLanCode,
          tvFromLanName, tvSpace, tvToLanCode, tvToLanName);
    }
    // If only tvToLanName is missing, four lookups pass and id ends as R.id.tvToLanName.
    // getResourceName then turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
