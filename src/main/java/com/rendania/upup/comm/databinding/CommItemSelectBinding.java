/*
 * Binds the comm_item_select layout: a text view and a right-side image under a root
 * ConstraintLayout that is also exposed as mRootLayout. bind resolves the two children in order
 * and either returns a fully populated instance or throws naming the first missing id.
 */
package com.rendania.upup.comm.databinding;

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

import com.rendania.upup.comm.R_2;

public final class CommItemSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mRootLayout;

  @NonNull
  public final TextView mTv;

  @NonNull
  public final ImageView vRightIv;

  @NonNull
  public static CommItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attaching afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R_2.layout.comm_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private CommItemSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mRootLayout, @NonNull TextView mTv,
      @NonNull ImageView vRightIv) {
    this.rootView = rootView;
    this.mRootLayout = mRootLayout;
    this.mTv = mTv;
    this.vRightIv = vRightIv;
  }

  @NonNull
  public static CommItemSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mRootLayout is taken from the root before any lookup and without a null check, so it can
      // never trigger the missing-view path. It is the same object getRoot() returns.
      ConstraintLayout mRootLayout = (ConstraintLayout) rootView;

      // If mTv is missing, id holds its id at the break, so vRightIv is never searched and the
      // message names mTv.
      id = R_2.id.mTv;
      TextView mTv = ViewBindings.findChildViewById(rootView, id);
      if (mTv == null) {
        break missingId;
      }

      id = R_2.id.vRightIv;
      ImageView vRightIv = ViewBindings.findChildViewById(rootView, id);
      if (vRightIv == null) {
        break missingId;
      }

      return new CommItemSelectBinding((ConstraintLayout) rootView, mRootLayout, mTv, vRightIv);
    }
    // getResourceName converts the int id to its package:type/entry name, which the
    // NullPointerException carries for diagnosis.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
