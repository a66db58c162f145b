/*
 * Binds the rounded toast layout, whose ConstraintLayout root must contain the message text
 * vMsgTv. bind checks that child exists but keeps only the root, so the binding offers no field
 * for the text view; inflate builds the layout detached from any parent and then binds it.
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

public final class BaseRoundToastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BaseRoundToastBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRoundToastBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means the root has no layout parameters from a parent
    // until the caller attaches it.
    return bind(inflater.inflate(R.layout.base_round_toast, null, false));
  }

  @NonNull
  public static BaseRoundToastBinding bind(@NonNull View rootView) {
    // The required child is checked; if it is missing it is reported by its id.
    int id;
    missingId: {
      id = R.id.vMsgTv;
      TextView vMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (vMsgTv == null) {
        break missingId;
      }

      // The cast comes only after the lookup succeeds, so a root of the wrong type that holds
      // vMsgTv still fails with ClassCastException.
      return new BaseRoundToastBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
