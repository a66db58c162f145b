/*
 * Binds the item_duration_price_info layout, where a ConstraintLayout root holds two nested
 * ConstraintLayouts and five text views. bind checks all seven children by ID and stops at the
 * first one not found. Only a complete set reaches the private constructor. getRoot returns the
 * outer root, not clCard.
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

public final class ItemDurationPriceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by lookup and distinct from rootView, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clCard;

  /**
   * tvCornerMark is looked up from rootView, so bind does not depend on which container holds it.
   */
  @NonNull
  public final ConstraintLayout clCornerMark;

  @NonNull
  public final TextView tvCornerMark;

  @NonNull
  public final TextView tvDurationPriceTitle;

  @NonNull
  public final TextView tvDurationRemainTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceRaw;

  private ItemDurationPriceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull ConstraintLayout clCornerMark,
      @NonNull TextView tvCornerMark, @NonNull TextView tvDurationPriceTitle,
      @NonNull TextView tvDurationRemainTime, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceRaw) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.clCornerMark = clCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvDurationPriceTitle = tvDurationPriceTitle;
    this.tvDurationRemainTime = tvDurationRemainTime;
    this.tvPrice = tvPrice;
    this.tvPriceRaw = tvPriceRaw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDurationPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDurationPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so root is this item's own root
    // view and can be passed straight to bind.
    View root = inflater.inflate(R.layout.item_duration_price_info, parent, false);
    if (attachToParent) {
      // Attaches by hand only on request, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDurationPriceInfoBinding bind(@NonNull View rootView) {
    // Shared by all seven checks. After a break, it holds the ID of the first child not found.
    int id;
    missingId: {
      id = R.id.cl_card;
      // The generic result is cast to ConstraintLayout, so a view of another type with this ID
      // would throw ClassCastException instead of breaking.
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_corner_mark;
      ConstraintLayout clCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (clCornerMark == null) {
        break missingId;
      }

      id = R.id.tv_corner_mark;
      TextView tvCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerMark == null) {
        break missingId;
      }

      id = R.id.tv_duration_price_title;
      TextView tvDurationPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration_remain_time;
      TextView tvDurationRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_raw;
      TextView tvPriceRaw = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRaw == null) {
        break missingId;
      }

      return new ItemDurationPriceInfoBinding((ConstraintLayout) rootView, clCard, clCornerMark,
          tvCornerMark, tvDurationPriceTitle, tvDurationRemainTime, tvPrice, tvPriceRaw);
    }
    // A tree with every child but tv_price_raw passes six checks and leaves id at
    // R.id.tv_price_raw. The exception text then ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
