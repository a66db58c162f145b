/*
 * Binds the layout item_language_pair_item_blue to five typed TextView fields under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each child by id and builds the object through the private constructor, so every public
 * field is set once and is never null afterwards. bind can also be called on its own for a view
 * that is already inflated.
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

public final class ItemLanguagePairItemBlueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFromLanCode;

  @NonNull
  public final TextView tvFromLanName;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvToLanCode;

  @NonNull
  public final TextView tvToLanName;

  /**
   * Private, so instances come only from bind, after all five views have been found.
   */
  private ItemLanguagePairItemBlueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFromLanCode, @NonNull TextView tvFromLanName,
      @NonNull TextView tvSpace, @NonNull TextView tvToLanCode, @NonNull TextView tvToLanName) {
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
  public static ItemLanguagePairItemBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate even when attaching, because with true that call
   * returns the parent instead of the new root, and bind needs the root. The parent still supplies
   * the root's layout params. When attachToParent is true, parent must be non-null, since addView
   * is called on it.
   */
  @NonNull
  public static ItemLanguagePairItemBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language_pair_item_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguagePairItemBlueBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it holds the id of the first view that was
    // not found.
    int id;
    // The lookups run in a fixed order and stop at the first null. If several views are missing,
    // only the first one is reported.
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

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemLanguagePairItemBlueBinding((ConstraintLayout) rootView, tvFromLanCode,
          tvFromLanName, tvSpace, tvToLanCode, tvToLanName);
    }
    // Example: tvFromLanCode and tvFromLanName are found but tvSpace is not, so id still equals
    // R.id.tvSpace. getResourceName turns it into a name of the form package:id/tvSpace, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
