/*
 * Holds typed references to the views of the activity_mine_order_detail layout, so callers can
 * reach them without repeated id lookups. Either inflate method builds the view tree, optionally
 * adds it to a parent, and hands the root to bind. bind resolves every required child by id and
 * binds the nested title bar through CommIncludeTitleBarBinding. Only then does it call the
 * private constructor. A binding therefore exists only once all its views were found, and because
 * every field is final, each keeps pointing at the same view for the binding's life.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

/**
 * Instances come only from bind, since the constructor is private; nothing here looks views up
 * again, so one binding always matches one inflated tree.
 */
public final class ActivityMineOrderDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands it back so the caller can
   * attach or display the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout llCardNumber;

  @NonNull
  public final ConstraintLayout llChargeMethod;

  @NonNull
  public final ConstraintLayout llCoupon;

  @NonNull
  public final ConstraintLayout llFinishTime;

  @NonNull
  public final ConstraintLayout llFish;

  @NonNull
  public final ConstraintLayout llOrderNumber;

  @NonNull
  public final ConstraintLayout llOrderPaid;

  @NonNull
  public final ConstraintLayout llPaidTime;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by an id lookup,
   * which makes it public access to the private root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvActuallyPaid;

  @NonNull
  public final TextView tvChargeMethod;

  @NonNull
  public final TextView tvChargeMethodTitle;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvFishCardNumber;

  @NonNull
  public final TextView tvFishNumber;

  @NonNull
  public final TextView tvOrderNumTitle;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaidTime;

  /**
   * Declared as plain View, so any view class found at vSpaceLine's id is accepted.
   */
  @NonNull
  public final View vSpaceLine;

  /**
   * A nested binding, not a view; its own children are resolved by CommIncludeTitleBarBinding.bind
   * on the view found at vTitleBar's id.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  /**
   * Only stores the references it is given and checks nothing, so bind must have verified every
   * argument first.
   */
  private ActivityMineOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout llCardNumber,
      @NonNull ConstraintLayout llChargeMethod, @NonNull ConstraintLayout llCoupon,
      @NonNull ConstraintLayout llFinishTime, @NonNull ConstraintLayout llFish,
      @NonNull ConstraintLayout llOrderNumber, @NonNull ConstraintLayout llOrderPaid,
      @NonNull ConstraintLayout llPaidTime, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textView1, @NonNull TextView tvActuallyPaid,
      @NonNull TextView tvChargeMethod, @NonNull TextView tvChargeMethodTitle,
      @NonNull TextView tvFinishTime, @NonNull TextView tvFishCardNumber,
      @NonNull TextView tvFishNumber, @NonNull TextView tvOrderNumTitle,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPaidTime, @NonNull View vSpaceLine,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.llCardNumber = llCardNumber;
    this.llChargeMethod = llChargeMethod;
    this.llCoupon = llCoupon;
    this.llFinishTime = llFinishTime;
    this.llFish = llFish;
    this.llOrderNumber = llOrderNumber;
    this.llOrderPaid = llOrderPaid;
    this.llPaidTime = llPaidTime;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.tvActuallyPaid = tvActuallyPaid;
    this.tvChargeMethod = tvChargeMethod;
    this.tvChargeMethodTitle = tvChargeMethodTitle;
    this.tvFinishTime = tvFinishTime;
    this.tvFishCardNumber = tvFishCardNumber;
    this.tvFishNumber = tvFishNumber;
    this.tvOrderNumTitle = tvOrderNumTitle;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaidTime = tvPaidTime;
    this.vSpaceLine = vSpaceLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent then only supplies
    // layout params for the root. Adding the root is done separately below so that bind receives
    // the layout's own root; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_mine_order_detail, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming exactly the
    // view that failed. For example, if llCoupon is absent, the break comes after the fourth
    // lookup with id equal to R.id.llCoupon, and the three views already found are dropped.
    missingId: {
      id = R.id.guideline;
      // findChildViewById searches the views beneath rootView. Assigning its generic result to
      // Guideline means a view of another class at that id throws ClassCastException here instead
      // of reaching the null check.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.llCardNumber;
      ConstraintLayout llCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (llCardNumber == null) {
        break missingId;
      }

      id = R.id.llChargeMethod;
      ConstraintLayout llChargeMethod = ViewBindings.findChildViewById(rootView, id);
      if (llChargeMethod == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      ConstraintLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llFinishTime;
      ConstraintLayout llFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (llFinishTime == null) {
        break missingId;
      }

      id = R.id.llFish;
      ConstraintLayout llFish = ViewBindings.findChildViewById(rootView, id);
      if (llFish == null) {
        break missingId;
      }

      id = R.id.llOrderNumber;
      ConstraintLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.llOrderPaid;
      ConstraintLayout llOrderPaid = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPaid == null) {
        break missingId;
      }

      id = R.id.llPaidTime;
      ConstraintLayout llPaidTime = ViewBindings.findChildViewById(rootView, id);
      if (llPaidTime == null) {
        break missingId;
      }

      // The root itself, obtained by a cast and no id, so id is not updated here; a root that is
      // not a ConstraintLayout fails with ClassCastException rather than the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvActuallyPaid;
      TextView tvActuallyPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvActuallyPaid == null) {
        break missingId;
      }

      id = R.id.tvChargeMethod;
      TextView tvChargeMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeMethod == null) {
        break missingId;
      }

      // This id and tv_order_num_title use underscores while their fields are camel case, so
      // search the layout by the id, not the field name.
      id = R.id.tv_charge_method_title;
      TextView tvChargeMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeMethodTitle == null) {
        break missingId;
      }

      id = R.id.tvFinishTime;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tvFishCardNumber;
      TextView tvFishCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFishCardNumber == null) {
        break missingId;
      }

      id = R.id.tvFishNumber;
      TextView tvFishNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFishNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_num_title;
      TextView tvOrderNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPaidTime;
      TextView tvPaidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidTime == null) {
        break missingId;
      }

      id = R.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Runs only after every plain view was found, so any check made inside
      // CommIncludeTitleBarBinding.bind comes last.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // rootView is cast again for the private root field; this argument and rootLayout are the
      // same object.
      return new ActivityMineOrderDetailBinding((ConstraintLayout) rootView, guideline,
          llCardNumber, llChargeMethod, llCoupon, llFinishTime, llFish, llOrderNumber, llOrderPaid,
          llPaidTime, rootLayout, textView1, tvActuallyPaid, tvChargeMethod, tvChargeMethodTitle,
          tvFinishTime, tvFishCardNumber, tvFishNumber, tvOrderNumTitle, tvOrderNumber, tvPaidTime,
          vSpaceLine, binding_vTitleBar);
    }
    // Reached only after a break. getResourceName turns the int id into its package:type/entry
    // name, so the message points at the exact layout id, as in the llCoupon case above.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view thus fails at bind time, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
