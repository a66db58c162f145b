/*
 * Binds the activity_duration_expired_details layout to a typed holder with a divider, four
 * TextViews and an included title bar. inflate turns that layout into views and hands the root to
 * bind. bind checks the divider first, then the TextViews, then the include. It either returns a
 * holder built from all of them or throws with the first ID it could not find. Every field is
 * final and set only by the private constructor.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityDurationExpiredDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvInvalidTime;

  @NonNull
  public final TextView tvTimeUsed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityDurationExpiredDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull ConstraintLayout main,
      @NonNull TextView tvExpiredTime, @NonNull TextView tvInvalidTime,
      @NonNull TextView tvTimeUsed, @NonNull TextView tvTitle,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.main = main;
    this.tvExpiredTime = tvExpiredTime;
    this.tvInvalidTime = tvInvalidTime;
    this.tvTimeUsed = tvTimeUsed;
    this.tvTitle = tvTitle;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDurationExpiredDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDurationExpiredDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the flag alone decides attachment;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_duration_expired_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDurationExpiredDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // main is the root itself, cast only after the divider is found, so a missing divider is
      // reported before a wrong root type would be.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_expired_time;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_invalid_time;
      TextView tvInvalidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidTime == null) {
        break missingId;
      }

      id = R.id.tv_time_used;
      TextView tvTimeUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUsed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // rootView is cast again for the constructor; it is the same object already held in main.
      return new ActivityDurationExpiredDetailsBinding((ConstraintLayout) rootView, divider, main,
          tvExpiredTime, tvInvalidTime, tvTimeUsed, tvTitle, binding_vTitleBar);
    }
    // If tv_title were missing, id was last set to R.id.tv_title, and getResourceName turns that
    // into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
