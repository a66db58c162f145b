/*
 * Holds typed references to the views of the home_fragment_device layout, split into twenty
 * required views that bind insists on and eight optional views that may be absent. Both inflate
 * overloads end in bind. bind looks up each child under the root by id, and as soon as a required
 * one is missing it breaks out to an exception. Any optional view that is not found is left null.
 * The fields marked Nullable are exactly the optional lookups, so code holding a binding must
 * null-check those eight, while the rest are never null on a returned instance.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.widget.FeedbackView;

import org.libpag.PAGImageView;

public final class HomeFragmentDeviceBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot and cast to ConstraintLayout by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgHomeTop;

  /**
   * Null whenever the inflated layout has no cl_new_user view. bind does not fail for it.
   */
  @Nullable
  public final ConstraintLayout clNewUser;

  @Nullable
  public final FeedbackView feedbackView;

  @NonNull
  public final FrameLayout flW4Container;

  @NonNull
  public final ImageView ivDebugSetting;

  /**
   * Typed as TextView, so the view with this id must be a TextView or a subclass. A view of
   * another type fails with ClassCastException at the lookup's assignment in bind.
   */
  @NonNull
  public final TextView ivHistory;

  @Nullable
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ConstraintLayout llChooseProduct;

  @NonNull
  public final FrameLayout llHeaderContainer;

  @NonNull
  public final FrameLayout llModeContainer;

  @NonNull
  public final FrameLayout llModeSubContainer;

  @NonNull
  public final ConstraintLayout llNewVersion;

  @NonNull
  public final ConstraintLayout llTopBar;

  @NonNull
  public final FrameLayout llZero;

  @NonNull
  public final ConstraintLayout llZeroEmpty;

  /**
   * Optional like the other Nullable fields. Callers must check it before driving the PAG view.
   */
  @Nullable
  public final PAGImageView pagTranslator;

  /**
   * A plain View, so a view of any type carrying the redDot id satisfies the lookup.
   */
  @NonNull
  public final View redDot;

  @Nullable
  public final ScrollView svMain;

  @NonNull
  public final TextView textView1;

  @Nullable
  public final TextView tvNewUserTips;

  @Nullable
  public final TextView tvNewUserTitle;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvProductName;

  @Nullable
  public final TextView tvW4Battery;

  @NonNull
  public final TextView tvZeroInsertTip;

  @NonNull
  public final TextView vHaveQuestionZero;

  @NonNull
  public final View vSpace;

  /**
   * Private, and called only from bind after every NonNull argument has been checked. The Nullable
   * arguments may arrive as null.
   */
  private HomeFragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgHomeTop, @Nullable ConstraintLayout clNewUser,
      @Nullable FeedbackView feedbackView, @NonNull FrameLayout flW4Container,
      @NonNull ImageView ivDebugSetting, @NonNull TextView ivHistory,
      @Nullable ImageView ivRightArrow, @NonNull ImageView ivUserAvatar,
      @NonNull ConstraintLayout llChooseProduct, @NonNull FrameLayout llHeaderContainer,
      @NonNull FrameLayout llModeContainer, @NonNull FrameLayout llModeSubContainer,
      @NonNull ConstraintLayout llNewVersion, @NonNull ConstraintLayout llTopBar,
      @NonNull FrameLayout llZero, @NonNull ConstraintLayout llZeroEmpty,
      @Nullable PAGImageView pagTranslator, @NonNull View redDot, @Nullable ScrollView svMain,
      @NonNull TextView textView1, @Nullable TextView tvNewUserTips,
      @Nullable TextView tvNewUserTitle, @NonNull TextView tvNewVersion,
      @NonNull TextView tvProductName, @Nullable TextView tvW4Battery,
      @NonNull TextView tvZeroInsertTip, @NonNull TextView vHaveQuestionZero,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.bgHomeTop = bgHomeTop;
    this.clNewUser = clNewUser;
    this.feedbackView = feedbackView;
    this.flW4Container = flW4Container;
    this.ivDebugSetting = ivDebugSetting;
    this.ivHistory = ivHistory;
    this.ivRightArrow = ivRightArrow;
    this.ivUserAvatar = ivUserAvatar;
    this.llChooseProduct = llChooseProduct;
    this.llHeaderContainer = llHeaderContainer;
    this.llModeContainer = llModeContainer;
    this.llModeSubContainer = llModeSubContainer;
    this.llNewVersion = llNewVersion;
    this.llTopBar = llTopBar;
    this.llZero = llZero;
    this.llZeroEmpty = llZeroEmpty;
    this.pagTranslator = pagTranslator;
    this.redDot = redDot;
    this.svMain = svMain;
    this.textView1 = textView1;
    this.tvNewUserTips = tvNewUserTips;
    this.tvNewUserTitle = tvNewUserTitle;
    this.tvNewVersion = tvNewVersion;
    this.tvProductName = tvProductName;
    this.tvW4Battery = tvW4Battery;
    this.tvZeroInsertTip = tvZeroInsertTip;
    this.vHaveQuestionZero = vHaveQuestionZero;
    this.vSpace = vSpace;
  }

  /**
   * Returns the same root that bind received, with all the bound children beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root rather than parent, because false is passed here. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.home_fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout at the root of this layout. Required lookups set id first
   * and break on null. Optional lookups skip both steps and keep whatever the search returns.
   */
  @NonNull
  public static HomeFragmentDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_home_top;
      ImageView bgHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (bgHomeTop == null) {
        break missingId;
      }

      // Optional views are present only in some layout variants.
      ConstraintLayout clNewUser = ViewBindings.findChildViewById(rootView, R.id.cl_new_user);

      // Optional lookups pass their id inline and leave id untouched, so the exception message can
      // never name one of them. If bgHomeTop is found but flW4Container is missing, id has already
      // moved to fl_w4_container before that check, and the message names that view.
      FeedbackView feedbackView = ViewBindings.findChildViewById(rootView, R.id.feedback_view);

      id = R.id.fl_w4_container;
      FrameLayout flW4Container = ViewBindings.findChildViewById(rootView, id);
      if (flW4Container == null) {
        break missingId;
      }

      id = R.id.ivDebugSetting;
      ImageView ivDebugSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivDebugSetting == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      TextView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, R.id.iv_right_arrow);

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llChooseProduct;
      ConstraintLayout llChooseProduct = ViewBindings.findChildViewById(rootView, id);
      if (llChooseProduct == null) {
        break missingId;
      }

      id = R.id.llHeaderContainer;
      FrameLayout llHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderContainer == null) {
        break missingId;
      }

      id = R.id.llModeContainer;
      FrameLayout llModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llModeContainer == null) {
        break missingId;
      }

      id = R.id.llModeSubContainer;
      FrameLayout llModeSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (llModeSubContainer == null) {
        break missingId;
      }

      id = R.id.ll_new_version;
      ConstraintLayout llNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (llNewVersion == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      ConstraintLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.ll_zero;
      FrameLayout llZero = ViewBindings.findChildViewById(rootView, id);
      if (llZero == null) {
        break missingId;
      }

      id = R.id.llZeroEmpty;
      ConstraintLayout llZeroEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llZeroEmpty == null) {
        break missingId;
      }

      // If no pagTranslator is found, the field stays null and the next required lookup proceeds
      // as usual.
      PAGImageView pagTranslator = ViewBindings.findChildViewById(rootView, R.id.pag_translator);

      id = R.id.redDot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // svMain may be null, and none of the following lookups depends on it.
      ScrollView svMain = ViewBindings.findChildViewById(rootView, R.id.sv_main);

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      TextView tvNewUserTips = ViewBindings.findChildViewById(rootView, R.id.tv_new_user_tips);

      TextView tvNewUserTitle = ViewBindings.findChildViewById(rootView, R.id.tv_new_user_title);

      id = R.id.tvNewVersion;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // tvW4Battery is optional, while flW4Container above is required, so a layout may carry the
      // container without this text.
      TextView tvW4Battery = ViewBindings.findChildViewById(rootView, R.id.tv_w4_battery);

      id = R.id.tvZeroInsertTip;
      TextView tvZeroInsertTip = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroInsertTip == null) {
        break missingId;
      }

      id = R.id.vHaveQuestionZero;
      TextView vHaveQuestionZero = ViewBindings.findChildViewById(rootView, id);
      if (vHaveQuestionZero == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Optional references are passed on as found, null included. Every required one is non-null
      // at this point.
      return new HomeFragmentDeviceBinding((ConstraintLayout) rootView, bgHomeTop, clNewUser,
          feedbackView, flW4Container, ivDebugSetting, ivHistory, ivRightArrow, ivUserAvatar,
          llChooseProduct, llHeaderContainer, llModeContainer, llModeSubContainer, llNewVersion,
          llTopBar, llZero, llZeroEmpty, pagTranslator, redDot, svMain, textView1, tvNewUserTips,
          tvNewUserTitle, tvNewVersion, tvProductName, tvW4Battery, tvZeroInsertTip,
          vHaveQuestionZero, vSpace);
    }
    // For example, if every view up to llTopBar is found but ll_zero is absent, id equals
    // R.id.ll_zero when the break lands here, so the message ends with that resource's
    // package:id/ll_zero name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
