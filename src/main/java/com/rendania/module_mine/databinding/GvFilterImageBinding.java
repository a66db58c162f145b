/*
 * Binds the gv_filter_image layout, whose root is the module's SquareRelativeLayout, holding image
 * views, a ConstraintLayout, a text view and a CardView. inflate builds the tree and passes its
 * root to bind. bind finds six children by id, casts the root, and constructs the binding. A
 * missing child raises a NullPointerException with its resource name.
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
import com.rendania.module_mine.ui.widget.SquareRelativeLayout;

public final class GvFilterImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView fiv;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final CardView vCard;

  @NonNull
  public final SquareRelativeLayout vRoot;

  private GvFilterImageBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView fiv,
      @NonNull ImageView ivAddImg, @NonNull ImageView ivDel, @NonNull ConstraintLayout llEmpty,
      @NonNull TextView tvDuration, @NonNull CardView vCard, @NonNull SquareRelativeLayout vRoot) {
    this.rootView = rootView;
    this.fiv = fiv;
    this.ivAddImg = ivAddImg;
    this.ivDel = ivDel;
    this.llEmpty = llEmpty;
    this.tvDuration = tvDuration;
    this.vCard = vCard;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated SquareRelativeLayout rather than parent.
    // Attaching, if asked, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.gv_filter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvFilterImageBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked from fiv to v_card; break leaves id on the first one that is absent.
    missingId: {
      id = R.id.fiv;
      ImageView fiv = ViewBindings.findChildViewById(rootView, id);
      if (fiv == null) {
        break missingId;
      }

      id = R.id.iv_add_img;
      ImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      ConstraintLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.v_card;
      CardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      // vRoot is the root cast, not looked up, so it has no id check and is the same object
      // getRoot() returns. A root of another type throws ClassCastException here, after all six
      // lookups have passed.
      SquareRelativeLayout vRoot = (SquareRelativeLayout) rootView;

      return new GvFilterImageBinding((SquareRelativeLayout) rootView, fiv, ivAddImg, ivDel,
          llEmpty, tvDuration, vCard, vRoot);
    }
    // For example, if iv_del is missing, fiv and iv_add_img are found first and the message ends
    // in id/iv_del.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
