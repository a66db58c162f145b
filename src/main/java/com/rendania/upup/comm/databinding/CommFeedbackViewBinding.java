/*
 * Binds the feedback view layout, whose root is a ShadowLayout rather than a ConstraintLayout.
 * bind finds the two ImageViews iv_feedback and iv_online_chat by id and throws on the first one
 * missing. It then reuses the root itself as slOnlineService, so getRoot and slOnlineService
 * return the same object.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.rendania.upup.comm.R;

public final class CommFeedbackViewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivOnlineChat;

  /**
   * The same instance as rootView; no separate child with its own id is looked up for it.
   */
  @NonNull
  public final ShadowLayout slOnlineService;

  private CommFeedbackViewBinding(@NonNull ShadowLayout rootView, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivOnlineChat, @NonNull ShadowLayout slOnlineService) {
    this.rootView = rootView;
    this.ivFeedback = ivFeedback;
    this.ivOnlineChat = ivOnlineChat;
    this.slOnlineService = slOnlineService;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so the returned view is the ShadowLayout root and not parent.
    View root = inflater.inflate(R.layout.comm_feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommFeedbackViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.iv_feedback;
        ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
        if (ivFeedback == null) {
            break missingId;
        }

        id = R.id.iv_online_chat;
        ImageView ivOnlineChat = ViewBindings.findChildViewById(rootView, id);
        if (ivOnlineChat == null) {
            break missingId;
        }

        // The root layout itself is the online service container
        ShadowLayout slOnlineService = (ShadowLayout) rootView;

        // Both casts of rootView need a ShadowLayout root; any other root type fails with
        // ClassCastException.
        return new CommFeedbackViewBinding((ShadowLayout) rootView, ivFeedback, ivOnlineChat, slOnlineService);
    }
    // Only the two ImageView lookups can leave id set when this runs, so the message names either
    // iv_feedback or iv_online_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
