/*
 * Binds the activity_duration_pay layout to typed, final fields. inflate builds the tree and hands
 * its root to bind, which resolves each required child by ID. bind throws a NullPointerException
 * naming the first absent child; otherwise it passes them all to the private constructor. The root
 * must be a ConstraintLayout and is exposed both by getRoot and as main. The title row's back
 * icon, container and text are plain fields rather than a nested binding.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.button.CommonButton;

public final class ActivityDurationPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton cbDurationPay;

  @NonNull
  public final ConstraintLayout clBottomGroup;

  @NonNull
  public final FrameLayout flBottomGroup;

  /**
   * As a ConstraintLayout Group, changing its visibility also applies to the views it references
   * in the layout; groupNetworkError below works the same way.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Group groupNetworkError;

  @NonNull
  public final AppCompatImageView ivMainBg;

  @NonNull
  public final AppCompatImageView ivMainBg1;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvDurationPriceList;

  @NonNull
  public final TextView tvGetDurationTitle;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvPayDetail;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public final ViewPager2 vpDurationInfo;

  /**
   * Private; only bind calls it, after each argument has been checked non-null.
   */
  private ActivityDurationPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton cbDurationPay, @NonNull ConstraintLayout clBottomGroup,
      @NonNull FrameLayout flBottomGroup, @NonNull Group group, @NonNull Group groupNetworkError,
      @NonNull AppCompatImageView ivMainBg, @NonNull AppCompatImageView ivMainBg1,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvDurationPriceList,
      @NonNull TextView tvGetDurationTitle, @NonNull TextView tvNetworkError,
      @NonNull TextView tvPayDetail, @NonNull TextView tvRetry, @NonNull ImageView vBackIv,
      @NonNull ConstraintLayout vTitleLayout, @NonNull TextView vTitleTv,
      @NonNull ViewPager2 vpDurationInfo) {
    this.rootView = rootView;
    this.cbDurationPay = cbDurationPay;
    this.clBottomGroup = clBottomGroup;
    this.flBottomGroup = flBottomGroup;
    this.group = group;
    this.groupNetworkError = groupNetworkError;
    this.ivMainBg = ivMainBg;
    this.ivMainBg1 = ivMainBg1;
    this.main = main;
    this.rvDurationPriceList = rvDurationPriceList;
    this.tvGetDurationTitle = tvGetDurationTitle;
    this.tvNetworkError = tvNetworkError;
    this.tvPayDetail = tvPayDetail;
    this.tvRetry = tvRetry;
    this.vBackIv = vBackIv;
    this.vTitleLayout = vTitleLayout;
    this.vTitleTv = vTitleTv;
    this.vpDurationInfo = vpDurationInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDurationPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no parent-derived layout params and stays
    // detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDurationPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent instead of
    // the root; when attachToParent is true the root is added below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_duration_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout; a missing child ends in the NullPointerException
   * below, and a non-ConstraintLayout root fails at the cast after the seven earlier lookups
   * succeed.
   */
  @NonNull
  public static ActivityDurationPayBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out
    // of the block and its ID is reported.
    int id;
    // Each assignment to id precedes its lookup, so a break carries the failing ID out to the
    // message code; success leaves through the return inside.
    missingId: {
      id = R.id.cb_duration_pay;
      // The generic lookup casts to the declared type, so a view with this ID but another class
      // raises ClassCastException here rather than the missing-view error.
      CommonButton cbDurationPay = ViewBindings.findChildViewById(rootView, id);
      if (cbDurationPay == null) {
        break missingId;
      }

      id = R.id.cl_bottom_group;
      ConstraintLayout clBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (clBottomGroup == null) {
        break missingId;
      }

      id = R.id.fl_bottom_group;
      FrameLayout flBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (flBottomGroup == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_network_error;
      Group groupNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (groupNetworkError == null) {
        break missingId;
      }

      id = R.id.iv_main_bg;
      AppCompatImageView ivMainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBg == null) {
        break missingId;
      }

      id = R.id.iv_main_bg_1;
      AppCompatImageView ivMainBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBg1 == null) {
        break missingId;
      }

      // The root itself, so there is no lookup or null check; a root of another class throws
      // ClassCastException at this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_duration_price_list;
      RecyclerView rvDurationPriceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDurationPriceList == null) {
        break missingId;
      }

      id = R.id.tv_get_duration_title;
      TextView tvGetDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_pay_detail;
      TextView tvPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDetail == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = R.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      id = R.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      id = R.id.vp_duration_info;
      ViewPager2 vpDurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (vpDurationInfo == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is cast again for the rootView argument,
      // giving the same object as main.
      return new ActivityDurationPayBinding((ConstraintLayout) rootView, cbDurationPay,
          clBottomGroup, flBottomGroup, group, groupNetworkError, ivMainBg, ivMainBg1, main,
          rvDurationPriceList, tvGetDurationTitle, tvNetworkError, tvPayDetail, tvRetry, vBackIv,
          vTitleLayout, vTitleTv, vpDurationInfo);
    }
    // Turns the failing numeric ID into its resource name; if vp_duration_info were absent, the
    // message would end with id/vp_duration_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
