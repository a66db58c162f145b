/*
 * Holds typed references to the required views of R.layout.activity_feedback_success, plus the
 * root ConstraintLayout. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and calls the private constructor only when every lookup succeeded. Otherwise it
 * throws a NullPointerException naming the first absent id. An instance keeps only these final
 * references, set once.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final ImageView tvSuccess;

  @NonNull
  public final TextView tvThanksFeedback;

  /**
   * The included title bar is kept as its own binding object, so its inner views are reached
   * through vTitleBar rather than through fields of this class.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityFeedbackSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton continueBtn, @NonNull ConstraintLayout llTitle,
      @NonNull ImageView tvSuccess, @NonNull TextView tvThanksFeedback,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.llTitle = llTitle;
    this.tvSuccess = tvSuccess;
    this.tvThanksFeedback = tvThanksFeedback;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root. attachToRoot stays false so
   * bind receives the layout root rather than the parent, and attaching is done by hand.
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips the return and falls to the throw, with id still
    // holding the id being looked up. Example: if continueBtn is found but llTitle is not, id is
    // R.id.llTitle at the break, so the message names llTitle.
    missingId: {
      id = R.id.continueBtn;
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_success;
      ImageView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_thanks_feedback;
      TextView tvThanksFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvThanksFeedback == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityFeedbackSuccessBinding((ConstraintLayout) rootView, continueBtn, llTitle,
          tvSuccess, tvThanksFeedback, binding_vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
