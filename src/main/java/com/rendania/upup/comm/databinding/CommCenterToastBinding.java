/*
 * Gives typed access to the comm_center_toast layout, whose only required child is the message
 * text view vMsgTv. Both inflate overloads hand the new tree to bind. bind looks up vMsgTv and
 * throws a NullPointerException naming it if it is absent, so a returned binding never holds a
 * null view.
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

import com.rendania.upup.comm.R_2;

public final class CommCenterToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vMsgTv;

  @NonNull
  public static CommCenterToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommCenterToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that container.
    // The root is added by hand below only when asked, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R_2.layout.comm_center_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private CommCenterToastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vMsgTv) {
    this.rootView = rootView;
    this.vMsgTv = vMsgTv;
  }

  @NonNull
  public static CommCenterToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R_2.id.vMsgTv;
      TextView vMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (vMsgTv == null) {
        break missingId;
      }

      return new CommCenterToastBinding((ConstraintLayout) rootView, vMsgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
