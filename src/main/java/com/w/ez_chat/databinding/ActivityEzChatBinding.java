/*
 * Holds typed references to the views of the activity_ez_chat layout so callers need not look them
 * up by id. inflate builds the layout and hands its root to bind, which finds each required child
 * by id, stops at the first one that is absent, and otherwise passes the found views to the
 * constructor. The binding keeps eighteen child views plus the ConstraintLayout root; six more
 * children must exist for bind to succeed but get no field. A missing child becomes a
 * NullPointerException naming its resource.
 */
package com.w.ez_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.w.ez_chat.R;
import com.w.ez_chat.widget.RecycleViewCustomer;

public final class ActivityEzChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cb1;

  @NonNull
  public final TextView cb2;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivScence;

  @NonNull
  public final ImageView ivScencebg;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout ivSpeak;

  @NonNull
  public final LinearLayout lly1;

  @NonNull
  public final LinearLayout lly2;

  @NonNull
  public final LinearLayout rlBottomItem1;

  @NonNull
  public final RelativeLayout rlBottomItem2;

  @NonNull
  public final RecycleViewCustomer rvView;

  @NonNull
  public final RelativeLayout stateBar;

  @NonNull
  public final TextView tvSpeakTag;

  public ActivityEzChatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cb1,
      @NonNull TextView cb2, @NonNull Chronometer chronometer, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView ivLoading,
      @NonNull ImageView ivMenu, @NonNull ImageView ivScence, @NonNull ImageView ivScencebg,
      @NonNull ImageView ivSend, @NonNull LinearLayout ivSpeak, @NonNull LinearLayout lly1,
      @NonNull LinearLayout lly2, @NonNull LinearLayout rlBottomItem1,
      @NonNull RelativeLayout rlBottomItem2, @NonNull RecycleViewCustomer rvView,
      @NonNull RelativeLayout stateBar, @NonNull TextView tvSpeakTag) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.chronometer = chronometer;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.ivMenu = ivMenu;
    this.ivScence = ivScence;
    this.ivScencebg = ivScencebg;
    this.ivSend = ivSend;
    this.ivSpeak = ivSpeak;
    this.lly1 = lly1;
    this.lly2 = lly2;
    this.rlBottomItem1 = rlBottomItem1;
    this.rlBottomItem2 = rlBottomItem2;
    this.rvView = rvView;
    this.stateBar = stateBar;
    this.tvSpeakTag = tvSpeakTag;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor, typed as View to meet the ViewBinding
   * contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root sits in no hierarchy yet
   * and the caller must attach it; a layout lacking a required child fails here through bind.
   */
  @NonNull
  public static ActivityEzChatBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_ez_chat, null, false));
  }

  /**
   * Throws rather than returning null when a child is absent; on leaving the labeled block, id
   * holds the id of the lookup that failed.
   */
  @NonNull
  public static ActivityEzChatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the throw below.
    int id;
    // findChildViewById searches the views under rootView, not rootView itself, so a matching id
    // on the root does not count.
    missingId: {
      id = R.id.cb1;
      TextView cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      // Lookup order decides the message: with cb2 and rv_view both absent, the break leaves at
      // cb2 and rv_view is never searched.
      id = R.id.cb2;
      TextView cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // iv_change1 must be present for bind to succeed, yet the binding keeps no field for it; the
      // same holds for iv_to, rl_bottom, tv_aigc_label, tv_bottom and v_center.
      id = R.id.iv_change1;
      ImageView ivChange1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChange1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_scence;
      ImageView ivScence = ViewBindings.findChildViewById(rootView, id);
      if (ivScence == null) {
        break missingId;
      }

      id = R.id.iv_scencebg;
      ImageView ivScencebg = ViewBindings.findChildViewById(rootView, id);
      if (ivScencebg == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      LinearLayout ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.iv_to;
      ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTo == null) {
        break missingId;
      }

      id = R.id.lly1;
      LinearLayout lly1 = ViewBindings.findChildViewById(rootView, id);
      if (lly1 == null) {
        break missingId;
      }

      id = R.id.lly2;
      LinearLayout lly2 = ViewBindings.findChildViewById(rootView, id);
      if (lly2 == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_item1;
      LinearLayout rlBottomItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomItem1 == null) {
        break missingId;
      }

      id = R.id.rl_bottom_item2;
      RelativeLayout rlBottomItem2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomItem2 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts to RecycleViewCustomer and a view of
      // another class under rv_view fails with ClassCastException here, not with the missing-view
      // error.
      id = R.id.rv_view;
      RecycleViewCustomer rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.state_bar;
      RelativeLayout stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.tv_aigc_label;
      TextView tvAigcLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAigcLabel == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_speak_tag;
      TextView tvSpeakTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakTag == null) {
        break missingId;
      }

      id = R.id.v_center;
      TextView vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all 24 lookups succeed; 18 of those
      // children are passed on in the constructor's parameter order.
      return new ActivityEzChatBinding((ConstraintLayout) rootView, cb1, cb2, chronometer, ivBack,
          ivClose, ivLoading, ivMenu, ivScence, ivScencebg, ivSend, ivSpeak, lly1, lly2,
          rlBottomItem1, rlBottomItem2, rvView, stateBar, tvSpeakTag);
    }
    // getResourceName turns the failing int id into its full name, in package:type/entry form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
