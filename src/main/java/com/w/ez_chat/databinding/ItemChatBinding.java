/*
 * Wraps an inflated item_chat layout rooted in a LinearLayout and exposes its child views as final
 * fields for a chat row. inflate creates the tree detached and passes it to bind. bind finds each
 * required child by id in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. Otherwise bind passes the found views to the constructor.
 * Every field is assigned once in the constructor and never again, so an instance stays tied to
 * the one view tree it was built from.
 */
package com.w.ez_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.w.ez_chat.R;

public final class ItemChatBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the row, the same object that was passed to bind and that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivPlay2;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ImageView ivTranslateLeft;

  /**
   * Typed as LottieAnimationView, like ivWait3, lavPlay, lavPlay2 and lavWaitRight after it; bind
   * fetches all five with that type.
   */
  @NonNull
  public final LottieAnimationView ivWait;

  @NonNull
  public final LottieAnimationView ivWait3;

  @NonNull
  public final LottieAnimationView lavPlay;

  @NonNull
  public final LottieAnimationView lavPlay2;

  @NonNull
  public final LottieAnimationView lavWaitRight;

  /**
   * This field and the five LinearLayout fields after it are containers; bind only checks that
   * they exist and does not look at their children.
   */
  @NonNull
  public final LinearLayout llEmpty2Left;

  @NonNull
  public final LinearLayout llEmptyLeft;

  @NonNull
  public final LinearLayout llEmptyRight;

  @NonNull
  public final LinearLayout llyRulemean;

  @NonNull
  public final LinearLayout llyTag1Right;

  @NonNull
  public final LinearLayout llyTag2Right;

  @NonNull
  public final ImageView mHeadLeft;

  @NonNull
  public final TextView mTalk2Right;

  @NonNull
  public final TextView mTalkLeft;

  @NonNull
  public final TextView mTalkRight;

  @NonNull
  public final TextView mTalkTranslateLeft;

  /**
   * rlLeft and rlRight come from the ids rl_left and rl_right and are typed RelativeLayout, so
   * layout changes to those ids must keep that class or bind's assignment fails.
   */
  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvTag2Right;

  @NonNull
  public final TextView tvTipRight;

  /**
   * Parameters follow the field declaration order, and the call at the end of bind passes views in
   * that same order. Adding, removing or reordering a field means changing this signature and that
   * call together, or views will be stored in the wrong fields.
   */
  public ItemChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
      @NonNull ImageView ivPlay2, @NonNull ImageView ivRight2, @NonNull ImageView ivTranslateLeft,
      @NonNull LottieAnimationView ivWait, @NonNull LottieAnimationView ivWait3,
      @NonNull LottieAnimationView lavPlay, @NonNull LottieAnimationView lavPlay2,
      @NonNull LottieAnimationView lavWaitRight, @NonNull LinearLayout llEmpty2Left,
      @NonNull LinearLayout llEmptyLeft, @NonNull LinearLayout llEmptyRight,
      @NonNull LinearLayout llyRulemean, @NonNull LinearLayout llyTag1Right,
      @NonNull LinearLayout llyTag2Right, @NonNull ImageView mHeadLeft,
      @NonNull TextView mTalk2Right, @NonNull TextView mTalkLeft, @NonNull TextView mTalkRight,
      @NonNull TextView mTalkTranslateLeft, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull TextView tvTag2Right,
      @NonNull TextView tvTipRight) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivPlay2 = ivPlay2;
    this.ivRight2 = ivRight2;
    this.ivTranslateLeft = ivTranslateLeft;
    this.ivWait = ivWait;
    this.ivWait3 = ivWait3;
    this.lavPlay = lavPlay;
    this.lavPlay2 = lavPlay2;
    this.lavWaitRight = lavWaitRight;
    this.llEmpty2Left = llEmpty2Left;
    this.llEmptyLeft = llEmptyLeft;
    this.llEmptyRight = llEmptyRight;
    this.llyRulemean = llyRulemean;
    this.llyTag1Right = llyTag1Right;
    this.llyTag2Right = llyTag2Right;
    this.mHeadLeft = mHeadLeft;
    this.mTalk2Right = mTalk2Right;
    this.mTalkLeft = mTalkLeft;
    this.mTalkRight = mTalkRight;
    this.mTalkTranslateLeft = mTalkTranslateLeft;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tvTag2Right = tvTag2Right;
    this.tvTipRight = tvTipRight;
  }

  @Override
  public final View getRoot() {
    // Returns the LinearLayout that bind received, so getRoot on a binding made by inflate gives
    // the detached tree inflate created.
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the tree unattached and applies no parent
    // layout params; the caller decides where the row is added.
    return bind(inflater.inflate(R.layout.item_chat, null, false));
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing fails the bind.
    int id;
    // Each break leaves this labeled block with id still set to the lookup that returned null. The
    // code after the block reads that id to build the error message.
    missingId: {
      // Lookups go in sorted order of id name, from iv_line to tv_tip_right, so when several views
      // are absent only the first in that order is reported.
      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_play2;
      ImageView ivPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.iv_right_2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.iv_translate_left;
      ImageView ivTranslateLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateLeft == null) {
        break missingId;
      }

      // The generic lookup is cast to LottieAnimationView on assignment. If the layout declares
      // another view class under iv_wait, this line throws ClassCastException instead of reporting
      // a missing view.
      id = R.id.iv_wait;
      LottieAnimationView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.iv_wait2;
      LottieAnimationView ivWait2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWait2 == null) {
        break missingId;
      }

      id = R.id.iv_wait3;
      LottieAnimationView ivWait3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWait3 == null) {
        break missingId;
      }

      id = R.id.lav_play;
      LottieAnimationView lavPlay = ViewBindings.findChildViewById(rootView, id);
      if (lavPlay == null) {
        break missingId;
      }

      id = R.id.lav_play2;
      LottieAnimationView lavPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (lavPlay2 == null) {
        break missingId;
      }

      id = R.id.lav_wait_right;
      LottieAnimationView lavWaitRight = ViewBindings.findChildViewById(rootView, id);
      if (lavWaitRight == null) {
        break missingId;
      }

      id = R.id.ll_empty2_left;
      LinearLayout llEmpty2Left = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty2Left == null) {
        break missingId;
      }

      id = R.id.ll_empty_left;
      LinearLayout llEmptyLeft = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLeft == null) {
        break missingId;
      }

      id = R.id.ll_empty_right;
      LinearLayout llEmptyRight = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyRight == null) {
        break missingId;
      }

      id = R.id.lly_rulemean;
      LinearLayout llyRulemean = ViewBindings.findChildViewById(rootView, id);
      if (llyRulemean == null) {
        break missingId;
      }

      id = R.id.lly_tag1_right;
      LinearLayout llyTag1Right = ViewBindings.findChildViewById(rootView, id);
      if (llyTag1Right == null) {
        break missingId;
      }

      id = R.id.lly_tag2_right;
      LinearLayout llyTag2Right = ViewBindings.findChildViewById(rootView, id);
      if (llyTag2Right == null) {
        break missingId;
      }

      id = R.id.m_head_left;
      ImageView mHeadLeft = ViewBindings.findChildViewById(rootView, id);
      if (mHeadLeft == null) {
        break missingId;
      }

      id = R.id.m_head_right;
      ImageView mHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (mHeadRight == null) {
        break missingId;
      }

      id = R.id.m_talk2_right;
      TextView mTalk2Right = ViewBindings.findChildViewById(rootView, id);
      if (mTalk2Right == null) {
        break missingId;
      }

      id = R.id.m_talk_left;
      TextView mTalkLeft = ViewBindings.findChildViewById(rootView, id);
      if (mTalkLeft == null) {
        break missingId;
      }

      id = R.id.m_talk_right;
      TextView mTalkRight = ViewBindings.findChildViewById(rootView, id);
      if (mTalkRight == null) {
        break missingId;
      }

      id = R.id.m_talk_translate_left;
      TextView mTalkTranslateLeft = ViewBindings.findChildViewById(rootView, id);
      if (mTalkTranslateLeft == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_tag1_right;
      TextView tvTag1Right = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1Right == null) {
        break missingId;
      }

      id = R.id.tv_tag2_right;
      TextView tvTag2Right = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2Right == null) {
        break missingId;
      }

      id = R.id.tv_tip_right;
      TextView tvTipRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTipRight == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed. The cast requires the root view itself to be a
      // LinearLayout, and the arguments must match the constructor's parameter order.
      return new ItemChatBinding((LinearLayout) rootView, ivLine, ivPlay2, ivRight2,
          ivTranslateLeft, ivWait, ivWait3, lavPlay, lavPlay2, lavWaitRight, llEmpty2Left,
          llEmptyLeft, llEmptyRight, llyRulemean, llyTag1Right, llyTag2Right, mHeadLeft,
          mTalk2Right, mTalkLeft, mTalkRight, mTalkTranslateLeft, rlLeft, rlRight, tvTag2Right,
          tvTipRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every view up to lav_play2 is found but lav_wait_right is absent, id holds
    // R.id.lav_wait_right when the block exits. getResourceName then yields a package:type/entry
    // name ending in id/lav_wait_right, and the exception message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
