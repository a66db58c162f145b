/*
 * Maps the activity_home_w4_detail layout onto sixteen typed fields: three Buttons, two
 * ConstraintLayouts, two Groups, six ImageViews, a RecyclerView and two TextViews. The inflate
 * overloads inflate the layout resource and pass the root to bind. bind performs sixteen required
 * lookups in field order and, only when all succeed, builds the instance through the private
 * constructor. If any lookup fails, bind reports the id that was being looked up when it stopped.
 * Every field is final and non-null, so once an instance exists, all sixteen references are fixed
 * for its lifetime.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

/**
 * Because the constructor is private, the inflate overloads and bind are the only ways to obtain
 * an instance, and each goes through the full set of lookups.
 */
public final class ActivityHomeW4DetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearTest;

  @NonNull
  public final Button btnLeftTest;

  @NonNull
  public final Button btnRightTest;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
   * so changing this field's visibility affects those views instead of drawing anything of its
   * own.
   */
  @NonNull
  public final Group groupLeft;

  /**
   * Like groupLeft, this is a helper rather than a visible widget, and it must still exist in the
   * layout for binding to succeed.
   */
  @NonNull
  public final Group groupRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivW4Center;

  @NonNull
  public final ImageView ivW4Left;

  @NonNull
  public final ImageView ivW4LeftIcon;

  @NonNull
  public final ImageView ivW4Right;

  @NonNull
  public final ImageView ivW4RightIcon;

  /**
   * The list view is returned without an adapter or layout manager being set here.
   */
  @NonNull
  public final RecyclerView rvW4Info;

  @NonNull
  public final TextView tvCancelPair;

  @NonNull
  public final TextView tvProductionChoose;

  /**
   * Arguments must follow the same order as the fields; they are assigned one to one, with no
   * checks, since bind has already proven each is non-null.
   */
  private ActivityHomeW4DetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClearTest, @NonNull Button btnLeftTest, @NonNull Button btnRightTest,
      @NonNull ConstraintLayout clCenter, @NonNull ConstraintLayout clTopContainer,
      @NonNull Group groupLeft, @NonNull Group groupRight, @NonNull ImageView ivBack,
      @NonNull ImageView ivW4Center, @NonNull ImageView ivW4Left, @NonNull ImageView ivW4LeftIcon,
      @NonNull ImageView ivW4Right, @NonNull ImageView ivW4RightIcon,
      @NonNull RecyclerView rvW4Info, @NonNull TextView tvCancelPair,
      @NonNull TextView tvProductionChoose) {
    this.rootView = rootView;
    this.btnClearTest = btnClearTest;
    this.btnLeftTest = btnLeftTest;
    this.btnRightTest = btnRightTest;
    this.clCenter = clCenter;
    this.clTopContainer = clTopContainer;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.ivBack = ivBack;
    this.ivW4Center = ivW4Center;
    this.ivW4Left = ivW4Left;
    this.ivW4LeftIcon = ivW4LeftIcon;
    this.ivW4Right = ivW4Right;
    this.ivW4RightIcon = ivW4RightIcon;
    this.rvW4Info = rvW4Info;
    this.tvCancelPair = tvCancelPair;
    this.tvProductionChoose = tvProductionChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root has no parent, and it has no
   * layout params from a container.
   */
  @NonNull
  public static ActivityHomeW4DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeW4DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the addView below is the only place
    // the root can be attached.
    View root = inflater.inflate(R.layout.activity_home_w4_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeW4DetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // With sixteen required ids, the exception names only the first missing one in the order
    // below, so fixing a layout may surface further missing ids one at a time.
    missingId: {
      id = R.id.btn_clear_test;
      Button btnClearTest = ViewBindings.findChildViewById(rootView, id);
      if (btnClearTest == null) {
        break missingId;
      }

      id = R.id.btn_left_test;
      Button btnLeftTest = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftTest == null) {
        break missingId;
      }

      id = R.id.btn_right_test;
      Button btnRightTest = ViewBindings.findChildViewById(rootView, id);
      if (btnRightTest == null) {
        break missingId;
      }

      id = R.id.cl_center;
      ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      // Group is a View subclass, so the same child lookup finds it like any widget.
      id = R.id.group_left;
      Group groupLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.group_right;
      Group groupRight = ViewBindings.findChildViewById(rootView, id);
      if (groupRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_w4_center;
      ImageView ivW4Center = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Center == null) {
        break missingId;
      }

      id = R.id.iv_w4_left;
      ImageView ivW4Left = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Left == null) {
        break missingId;
      }

      id = R.id.iv_w4_left_icon;
      ImageView ivW4LeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4LeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_w4_right;
      ImageView ivW4Right = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Right == null) {
        break missingId;
      }

      id = R.id.iv_w4_right_icon;
      ImageView ivW4RightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4RightIcon == null) {
        break missingId;
      }

      id = R.id.rv_w4_info;
      RecyclerView rvW4Info = ViewBindings.findChildViewById(rootView, id);
      if (rvW4Info == null) {
        break missingId;
      }

      id = R.id.tv_cancel_pair;
      TextView tvCancelPair = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelPair == null) {
        break missingId;
      }

      // For example, if only tv_production_choose is absent, fifteen lookups succeed before this
      // one fails, and the exception names this id.
      id = R.id.tv_production_choose;
      TextView tvProductionChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvProductionChoose == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this throws a ClassCastException if the
      // layout's root element is not a ConstraintLayout, even after all sixteen children were
      // found.
      return new ActivityHomeW4DetailBinding((ConstraintLayout) rootView, btnClearTest, btnLeftTest,
          btnRightTest, clCenter, clTopContainer, groupLeft, groupRight, ivBack, ivW4Center,
          ivW4Left, ivW4LeftIcon, ivW4Right, ivW4RightIcon, rvW4Info, tvCancelPair,
          tvProductionChoose);
    }
    // getResourceName turns the numeric id held at the break into its full package, type and entry
    // name, which makes the message readable without looking up the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
