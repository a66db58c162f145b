/*
 * Binds the warning toast layout, a ConstraintLayout root that must hold the message text vMsgTv
 * and the image vWarnImage. bind checks the two children in that order and keeps only the root;
 * inflate creates the layout detached from any parent and then binds it.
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

public final class BaseWarnToastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BaseWarnToastBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWarnToastBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.base_warn_toast, null, false));
  }

  @NonNull
  public static BaseWarnToastBinding bind(@NonNull View rootView) {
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

      // The cast follows both lookups, so a root of another type with both children present fails
      // with ClassCastException.
      return new BaseWarnToastBinding((ConstraintLayout) rootView);
    }
    // id is whichever child failed first; with vMsgTv present and vWarnImage missing, the message
    // names vWarnImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
