/*
 * Holds typed references to the views of the coming-soon screen. inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id and hands the views it finds
 * to the private constructor. A missing child stops bind with a NullPointerException naming that
 * id, so an instance exists only when every field is set.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;

/**
 * Binding for R.layout.activity_ai_coming_soon; flRoot is the root itself.
 */
public final class ActivityAiComingSoonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final CommonButton btnGotIt;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvComingSoon;

  /**
   * Only bind calls this, after all lookups have succeeded, so every argument is non-null;
   * rootView and flRoot are the same object.
   */
  private ActivityAiComingSoonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot, @NonNull CommonButton btnGotIt, @NonNull ImageView ivClose, @NonNull TextView tvComingSoon) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.btnGotIt = btnGotIt;
    this.ivClose = ivClose;
    this.tvComingSoon = tvComingSoon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so parent only supplies layout params. Attaching
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiComingSoonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast straight to FrameLayout, so binding a root of any other type fails with
      // ClassCastException before the id lookups run.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.btnGotIt;
      CommonButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvComingSoon;
      TextView tvComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvComingSoon == null) {
        break missingId;
      }

      return new ActivityAiComingSoonBinding((FrameLayout) rootView, flRoot, btnGotIt, ivClose, tvComingSoon);
    }
    // id still holds the last id tried, which is the first one not found; for example, it is
    // ivClose when btnGotIt was found but ivClose was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
