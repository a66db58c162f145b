/*
 * Gives typed access to the five text views of the phone-call dialog layout: vCancelTv,
 * vConfirmTv, vSubtitle, vTitleTv and vWarningText. Both inflate methods funnel into bind, which
 * looks the views up by id in that order and throws on the first one that is absent. Otherwise it
 * builds an immutable binding whose root is cast to ConstraintLayout.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R;

public final class CommDialogPhoneCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vCancelTv;

  @NonNull
  public final TextView vConfirmTv;

  @NonNull
  public final TextView vSubtitle;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public final TextView vWarningText;

  /**
   * Only bind calls this, after confirming that every view exists.
   */
  private CommDialogPhoneCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vCancelTv, @NonNull TextView vConfirmTv, @NonNull TextView vSubtitle,
      @NonNull TextView vTitleTv, @NonNull TextView vWarningText) {
    this.rootView = rootView;
    this.vCancelTv = vCancelTv;
    this.vConfirmTv = vConfirmTv;
    this.vSubtitle = vSubtitle;
    this.vTitleTv = vTitleTv;
    this.vWarningText = vWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDialogPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the call returns it rather than parent; a given
    // parent still supplies its layout params. Passing attachToParent true with a null parent is
    // not allowed.
    View root = inflater.inflate(R.layout.comm_dialog_phone_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogPhoneCallBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the exception below can report which view was
    // absent.
    int id;
    missingId: {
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

      id = R.id.vSubtitle;
      TextView vSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vSubtitle == null) {
        break missingId;
      }

      id = R.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      id = R.id.vWarningText;
      TextView vWarningText = ViewBindings.findChildViewById(rootView, id);
      if (vWarningText == null) {
        break missingId;
      }

      return new CommDialogPhoneCallBinding((ConstraintLayout) rootView, vCancelTv, vConfirmTv,
          vSubtitle, vTitleTv, vWarningText);
    }
    // For example, a layout lacking vSubtitle stops the search there and the message names that
    // id's resource. vTitleTv and vWarningText are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
