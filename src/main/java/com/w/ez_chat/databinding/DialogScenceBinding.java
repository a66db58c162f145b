/*
 * Binds the dialog_scence layout, whose root is a ConstraintLayout. inflate creates the layout
 * without a parent and hands it to bind, which requires ten children, namely a close ImageView,
 * six RelativeLayouts rl_s1 to rl_s6 and three TextViews, before returning a binding that keeps
 * only the root.
 */
package com.w.ez_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.w.ez_chat.R;

public final class DialogScenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogScenceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back detached and the caller must
    // attach it.
    return bind(inflater.inflate(R.layout.dialog_scence, null, false));
  }

  @NonNull
  public static DialogScenceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the throw below.
    int id;
    // Lookup order sets which id is reported: if rl_s3 and tv_up are both absent, the error names
    // rl_s3 and tv_up is never searched.
    missingId: {
      id = R.id.iv_close_scence;
      ImageView ivCloseScence = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseScence == null) {
        break missingId;
      }

      id = R.id.rl_s1;
      RelativeLayout rlS1 = ViewBindings.findChildViewById(rootView, id);
      if (rlS1 == null) {
        break missingId;
      }

      id = R.id.rl_s2;
      RelativeLayout rlS2 = ViewBindings.findChildViewById(rootView, id);
      if (rlS2 == null) {
        break missingId;
      }

      id = R.id.rl_s3;
      RelativeLayout rlS3 = ViewBindings.findChildViewById(rootView, id);
      if (rlS3 == null) {
        break missingId;
      }

      id = R.id.rl_s4;
      RelativeLayout rlS4 = ViewBindings.findChildViewById(rootView, id);
      if (rlS4 == null) {
        break missingId;
      }

      id = R.id.rl_s5;
      RelativeLayout rlS5 = ViewBindings.findChildViewById(rootView, id);
      if (rlS5 == null) {
        break missingId;
      }

      id = R.id.rl_s6;
      RelativeLayout rlS6 = ViewBindings.findChildViewById(rootView, id);
      if (rlS6 == null) {
        break missingId;
      }

      id = R.id.tv_ai_model_info;
      TextView tvAiModelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAiModelInfo == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // The cast is reached only after all ten children are found; a root of another class then
      // fails with ClassCastException.
      return new DialogScenceBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the int id into its full name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
