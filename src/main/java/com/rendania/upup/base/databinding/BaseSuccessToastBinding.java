/*
 * Binds the success toast layout, a ConstraintLayout root that must hold a message text vMsgTv and
 * an image vWarnImage. bind checks both in that order and then wraps the root alone, keeping no
 * child fields; inflate builds the layout detached from any parent before binding it.
 */
package com.rendania.upup.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.base.R;

public final class BaseSuccessToastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BaseSuccessToastBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSuccessToastBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.base_success_toast, null, false));
  }

  @NonNull
  public static BaseSuccessToastBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.vMsgTv;
      TextView vMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (vMsgTv == null) {
        break missingId;
      }

      id = R.id.vWarnImage;
      ImageView vWarnImage = ViewBindings.findChildViewById(rootView, id);
      if (vWarnImage == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new BaseSuccessToastBinding((ConstraintLayout) rootView);
    }
    // If vMsgTv is found but vWarnImage is not, id holds vWarnImage's id at this point, so
    // getResourceName puts that image's name into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
