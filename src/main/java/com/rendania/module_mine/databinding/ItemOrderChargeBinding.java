/*
 * Binds the layout item_order_charge, whose root is a CardView, to seven typed child views: an
 * ImageView, a nested ConstraintLayout and five TextViews. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up the seven children in field order, stops at
 * the first one missing and reports it. Otherwise it builds the object through the private
 * constructor. The binding sets no content; it only exposes the views so other code can fill them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class ItemOrderChargeBinding implements ViewBinding {
  /**
   * Holds the CardView root returned by getRoot. It is the object given to bind, not a child found
   * by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivChargeMethod;

  /**
   * A child ConstraintLayout looked up by id among the card's descendants. It is not the same view
   * as the CardView root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvAmountCharge;

  @NonNull
  public final TextView tvAmountFish;

  @NonNull
  public final TextView tvChargeDate;

  @NonNull
  public final TextView tvChargeMethod;

  /**
   * The parameter order must match the call in bind. The five TextView arguments share a type, so
   * a swap still compiles but binds the wrong views.
   */
  private ItemOrderChargeBinding(@NonNull CardView rootView, @NonNull ImageView ivChargeMethod,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textView1,
      @NonNull TextView tvAmountCharge, @NonNull TextView tvAmountFish,
      @NonNull TextView tvChargeDate, @NonNull TextView tvChargeMethod) {
    this.rootView = rootView;
    this.ivChargeMethod = ivChargeMethod;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.tvAmountCharge = tvAmountCharge;
    this.tvAmountFish = tvAmountFish;
    this.tvChargeDate = tvChargeDate;
    this.tvChargeMethod = tvChargeMethod;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the card root comes back, then adds it to parent by
   * hand only if asked. A null parent with attachToParent true fails in addView.
   */
  @NonNull
  public static ItemOrderChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderChargeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the value at a break is the id of the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.ivChargeMethod;
      // The cast to ImageView happens at this assignment. A view of another class under this id
      // throws ClassCastException instead of returning null.
      ImageView ivChargeMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeMethod == null) {
        break missingId;
      }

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

      id = R.id.tvAmountCharge;
      TextView tvAmountCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCharge == null) {
        break missingId;
      }

      id = R.id.tvAmountFish;
      TextView tvAmountFish = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountFish == null) {
        break missingId;
      }

      id = R.id.tvChargeDate;
      TextView tvChargeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeDate == null) {
        break missingId;
      }

      id = R.id.tvChargeMethod;
      TextView tvChargeMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeMethod == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The CardView cast throws ClassCastException
      // if the inflated root has a different class.
      return new ItemOrderChargeBinding((CardView) rootView, ivChargeMethod, rootLayout, textView1,
          tvAmountCharge, tvAmountFish, tvChargeDate, tvChargeMethod);
    }
    // Example: if ivChargeMethod through tvAmountFish are found but tvChargeDate is missing, id
    // equals R.id.tvChargeDate. The exception message ends with package:id/tvChargeDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
