/*
 * Exposes the seven views of the comm_dialog_cancel_subscription layout: four text views, two
 * image views and a LinearLayout. Callers inflate the layout, optionally attaching it to a parent,
 * and bind then locates every child below the root in field order. The constructor is private and
 * runs only after every lookup has succeeded, so a returned binding has all fields filled.
 * Otherwise bind throws a NullPointerException naming the first id it could not find.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

public final class CommDialogCancelSubscriptionBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, the single method ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancelSubContinue;

  @NonNull
  public final TextView btnCancelSubManage;

  @NonNull
  public final ImageView ivCancelSubClose;

  @NonNull
  public final ImageView ivCancelSubIcon;

  /**
   * This field is a container rather than a text view, so the binding holds only the LinearLayout
   * and not whatever children the layout places inside it.
   */
  @NonNull
  public final LinearLayout llCancelSubTips;

  @NonNull
  public final TextView tvCancelSubDesc;

  @NonNull
  public final TextView tvCancelSubTitle;

  @NonNull
  public static CommDialogCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from that parent.
    // The manual addView below is what attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R_2.layout.comm_dialog_cancel_subscription, parent, false);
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

  private CommDialogCancelSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancelSubContinue, @NonNull TextView btnCancelSubManage,
      @NonNull ImageView ivCancelSubClose, @NonNull ImageView ivCancelSubIcon,
      @NonNull LinearLayout llCancelSubTips, @NonNull TextView tvCancelSubDesc,
      @NonNull TextView tvCancelSubTitle) {
    this.rootView = rootView;
    this.btnCancelSubContinue = btnCancelSubContinue;
    this.btnCancelSubManage = btnCancelSubManage;
    this.ivCancelSubClose = ivCancelSubClose;
    this.ivCancelSubIcon = ivCancelSubIcon;
    this.llCancelSubTips = llCancelSubTips;
    this.tvCancelSubDesc = tvCancelSubDesc;
    this.tvCancelSubTitle = tvCancelSubTitle;
  }

  @NonNull
  public static CommDialogCancelSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure. For example, if only
    // tvCancelSubTitle is absent, the six earlier finds succeed and id ends as
    // R_2.id.tvCancelSubTitle when the block is left.
    missingId: {
      id = R_2.id.btnCancelSubContinue;
      TextView btnCancelSubContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSubContinue == null) {
        break missingId;
      }

      id = R_2.id.btnCancelSubManage;
      TextView btnCancelSubManage = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSubManage == null) {
        break missingId;
      }

      id = R_2.id.ivCancelSubClose;
      ImageView ivCancelSubClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelSubClose == null) {
        break missingId;
      }

      id = R_2.id.ivCancelSubIcon;
      ImageView ivCancelSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelSubIcon == null) {
        break missingId;
      }

      id = R_2.id.llCancelSubTips;
      LinearLayout llCancelSubTips = ViewBindings.findChildViewById(rootView, id);
      if (llCancelSubTips == null) {
        break missingId;
      }

      id = R_2.id.tvCancelSubDesc;
      TextView tvCancelSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubDesc == null) {
        break missingId;
      }

      id = R_2.id.tvCancelSubTitle;
      TextView tvCancelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubTitle == null) {
        break missingId;
      }

      return new CommDialogCancelSubscriptionBinding((ConstraintLayout) rootView,
          btnCancelSubContinue, btnCancelSubManage, ivCancelSubClose, ivCancelSubIcon,
          llCancelSubTips, tvCancelSubDesc, tvCancelSubTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
