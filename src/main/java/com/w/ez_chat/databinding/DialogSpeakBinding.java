/*
 * Wraps an inflated dialog_speak layout whose root is a ConstraintLayout. inflate builds the view
 * tree with no parent and hands it to bind. bind checks that twelve child ids exist under the root
 * and then wraps the root. Only the root itself is exposed, through rootView and getRoot.
 */
package com.w.ez_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.w.ez_chat.R;

/**
 * Instances come from bind or inflate; the public constructor stores whatever root it is given and
 * checks nothing.
 */
public final class DialogSpeakBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogSpeakBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the new tree detached and applies no parent
    // layout params, so the caller must attach the root itself.
    return bind(inflater.inflate(R.layout.dialog_speak, null, false));
  }

  @NonNull
  public static DialogSpeakBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing fails the bind.
    int id;
    // A break out of this labeled block skips the return and leaves id holding the lookup that
    // just failed, which the code after the block turns into the error message.
    missingId: {
      // Lookups run in sorted order of id name, so when several views are absent the one reported
      // is the first in that order.
      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.iv_loading2;
      LottieAnimationView ivLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading2 == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play2;
      LottieAnimationView ivPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.iv_talkabout;
      ImageView ivTalkabout = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkabout == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.lav_waitExam;
      LottieAnimationView lavWaitExam = ViewBindings.findChildViewById(rootView, id);
      if (lavWaitExam == null) {
        break missingId;
      }

      id = R.id.ll_example;
      RelativeLayout llExample = ViewBindings.findChildViewById(rootView, id);
      if (llExample == null) {
        break missingId;
      }

      id = R.id.tv_ex_tag1;
      TextView tvExTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExTag1 == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tv_example_tag;
      TextView tvExampleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleTag == null) {
        break missingId;
      }

      id = R.id.tv_example_translate;
      TextView tvExampleTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleTranslate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogSpeakBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if iv_play is absent, the lookups stop there with id = R.id.iv_play,
    // getResourceName gives a name in package:type/entry form ending in id/iv_play, and that name
    // is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
