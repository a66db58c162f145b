/*
 * Binds the plain toast layout, whose ConstraintLayout root must contain the message text vMsgTv.
 * bind confirms the child exists and wraps only the root; inflate creates the layout without a
 * parent and hands it to bind.
 */
package com.rendania.upup.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.base.R;

public final class BaseToastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BaseToastBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached; the caller attaches getRoot() where the
    // toast is shown.
    return bind(inflater.inflate(R.layout.base_toast, null, false));
  }

  @NonNull
  public static BaseToastBinding bind(@NonNull View rootView) {
    // The required child is checked; if it is missing it is reported by its id.
    int id;
    missingId: {
      id = R.id.vMsgTv;
      TextView vMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (vMsgTv == null) {
        break missingId;
      }

      return new BaseToastBinding((ConstraintLayout) rootView);
    }
    // Only one id is checked, so reaching this line always means vMsgTv was absent and its
    // resource name is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
