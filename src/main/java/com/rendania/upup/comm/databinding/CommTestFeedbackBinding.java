/*
 * Ties the three views of the comm_test_feedback layout to fields. inflate builds the layout and
 * hands its root to bind, which looks up the feedback input and the two text buttons by id under
 * that root. A missing view stops binding with a NullPointerException that names its resource.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R;

/**
 * Binding of comm_test_feedback, the test build's feedback form.
 */
public final class CommTestFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final TextView vCancelTv;

  @NonNull
  public final TextView vConfirmTv;

  private CommTestFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etFeedback,
      @NonNull TextView vCancelTv, @NonNull TextView vConfirmTv) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.vCancelTv = vCancelTv;
    this.vConfirmTv = vConfirmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommTestFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommTestFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets the parent's layout parameters; attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.comm_test_feedback, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommTestFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id names the view that was not
    // found.
    missingId: {
      id = R.id.etFeedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.vCancelTv;
      TextView vCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (vCancelTv == null) {
        break missingId;
      }

      id = R.id.vConfirmTv;
      TextView vConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so the layout's root must be one.
      return new CommTestFeedbackBinding((LinearLayout) rootView, etFeedback, vCancelTv, vConfirmTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
