/*
 * Holds typed references to the views of the item_clean_history layout, whose root is a CardView.
 * Both inflate overloads funnel into bind, which resolves every required child by ID before the
 * private constructor runs, so a returned binding never holds a null view.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class ItemCleanHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind takes it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvTranslation;

  private ItemCleanHistoryBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull ImageView ivSelected, @NonNull TextView tvDate, @NonNull TextView tvOriginal,
      @NonNull TextView tvTranslation) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivSelected = ivSelected;
    this.tvDate = tvDate;
    this.tvOriginal = tvOriginal;
    this.tvTranslation = tvTranslation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCleanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCleanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens explicitly below. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_clean_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCleanHistoryBinding bind(@NonNull View rootView) {
    CardView cvRoot = (CardView) rootView;
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. Without
    // tv_date, iv_selected passes, id becomes R.id.tv_date, and the exception reports that
    // resource name.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_translation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      return new ItemCleanHistoryBinding((CardView) rootView, cvRoot, ivSelected, tvDate,
          tvOriginal, tvTranslation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
