/*
 * Holds typed references to the views of the item_order_duration layout: a CardView root, a
 * ConstraintLayout and six TextViews. Both inflate methods build the view tree and pass it to
 * bind. bind looks up every child by id and creates the holder only when all seven are found.
 * Callers may also call bind on a view they inflated themselves.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class ItemOrderDurationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which gives callers the CardView type rather than a
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvAmountFish;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvOrderDuration;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvProductName;

  private ItemOrderDurationBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textView1,
      @NonNull TextView tvAmountFish, @NonNull TextView tvExpiredTime,
      @NonNull TextView tvOrderDuration, @NonNull TextView tvOrderType,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.tvAmountFish = tvAmountFish;
    this.tvExpiredTime = tvExpiredTime;
    this.tvOrderDuration = tvOrderDuration;
    this.tvOrderType = tvOrderType;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent type without adding the view yet. parent must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_order_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDurationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first one, starting
    // with rootLayout, is named in the exception.
    missingId: {
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvAmountFish;
      TextView tvAmountFish = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountFish == null) {
        break missingId;
      }

      id = R.id.tv_expired_time;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_order_duration;
      TextView tvOrderDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDuration == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout whose top view is not a
      // CardView fails here with a ClassCastException.
      return new ItemOrderDurationBinding((CardView) rootView, rootLayout, textView1, tvAmountFish,
          tvExpiredTime, tvOrderDuration, tvOrderType, tvProductName);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
