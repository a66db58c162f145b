/*
 * Holds typed references to the views of the dialog_rating layout: inflate builds the tree and
 * passes its root to bind, which finds each required child by id and hands them to the private
 * constructor. If a child is missing, bind names the first one it cannot find in a
 * NullPointerException.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

import per.wsj.library.AndRatingBar;

public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ConstraintLayout mineConstraintlayout2;

  @NonNull
  public final TextView mineTextview;

  @NonNull
  public final AndRatingBar ratingBar;

  private DialogRatingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRate,
      @NonNull RelativeLayout clRoot, @NonNull ConstraintLayout mineConstraintlayout2,
      @NonNull TextView mineTextview, @NonNull AndRatingBar ratingBar) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.clRoot = clRoot;
    this.mineConstraintlayout2 = mineConstraintlayout2;
    this.mineTextview = mineTextview;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, and attachToRoot false
    // makes it return the inflated root rather than parent. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, so only
    // the first missing view in lookup order is reported.
    missingId: {
      id = R.id.btn_rate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      // clRoot is the root itself cast, not looked up, so it needs no null check; a root that is
      // not a RelativeLayout throws ClassCastException.
      RelativeLayout clRoot = (RelativeLayout) rootView;

      id = R.id.mine_constraintlayout2;
      ConstraintLayout mineConstraintlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mineConstraintlayout2 == null) {
        break missingId;
      }

      id = R.id.mine_textview;
      TextView mineTextview = ViewBindings.findChildViewById(rootView, id);
      if (mineTextview == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new DialogRatingBinding((RelativeLayout) rootView, btnRate, clRoot,
          mineConstraintlayout2, mineTextview, ratingBar);
    }
    // For example, with no rating_bar child, getResourceName yields a package:id/rating_bar style
    // name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
