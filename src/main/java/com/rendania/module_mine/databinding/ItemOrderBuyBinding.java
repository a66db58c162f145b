/*
 * Binds the layout item_order_buy, whose root is a CardView, to six typed child views. These are a
 * nested ConstraintLayout, a RecyclerView and four TextViews. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds each child in turn and builds the binding only when
 * all six exist. The binding holds references only: it sets no adapter or layout manager on
 * rvLanPair and no text on the TextViews.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class ItemOrderBuyBinding implements ViewBinding {
  /**
   * The root is a CardView, so getRoot returns that type instead of a ConstraintLayout.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A descendant ConstraintLayout inside the card, distinct from the root, since findChildViewById
   * never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only the RecyclerView reference is stored here. It shows nothing until an adapter and layout
   * manager are set on it.
   */
  @NonNull
  public final RecyclerView rvLanPair;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvAmountFish;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvXXX;

  private ItemOrderBuyBinding(@NonNull CardView rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvLanPair, @NonNull TextView textView1,
      @NonNull TextView tvAmountFish, @NonNull TextView tvProductName, @NonNull TextView tvXXX) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rvLanPair = rvLanPair;
    this.textView1 = textView1;
    this.tvAmountFish = tvAmountFish;
    this.tvProductName = tvProductName;
    this.tvXXX = tvXXX;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that LayoutInflater returns the card root, not the parent. When
   * attachToParent is true, addView is called on parent, which must then be non-null.
   */
  @NonNull
  public static ItemOrderBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBuyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it identifies the missing view.
    int id;
    missingId: {
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rvLanPair;
      // The generic lookup casts to RecyclerView at this assignment. A different view class under
      // this id throws ClassCastException before the null check.
      RecyclerView rvLanPair = ViewBindings.findChildViewById(rootView, id);
      if (rvLanPair == null) {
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

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvXXX;
      TextView tvXXX = ViewBindings.findChildViewById(rootView, id);
      if (tvXXX == null) {
        break missingId;
      }

      // Reached only when all six views were found. Casting the root to CardView throws
      // ClassCastException if the layout root is another class.
      return new ItemOrderBuyBinding((CardView) rootView, rootLayout, rvLanPair, textView1,
          tvAmountFish, tvProductName, tvXXX);
    }
    // Example: if rootLayout and rvLanPair are found but textView1 is not, id is R.id.textView1.
    // The message then ends with package:id/textView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
