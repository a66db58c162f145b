/*
 * Binds the dialog_loading layout: inflate builds it with no parent and bind checks that three
 * required children exist before wrapping the LinearLayout root. Only the root is kept and
 * exposed.
 */
package com.w.ez_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.w.ez_chat.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_loading, null, false));
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the throw below.
    int id;
    missingId: {
      id = R.id.lly_dialog;
      LinearLayout llyDialog = ViewBindings.findChildViewById(rootView, id);
      if (llyDialog == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      // The cast runs after two of the three lookups, so a root of another type fails with
      // ClassCastException only when lly_dialog and pbar were both found; otherwise the
      // missing-view error comes first.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_dialog_loading_data;
      TextView tvDialogLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLoadingData == null) {
        break missingId;
      }

      return new DialogLoadingBinding(root);
    }
    // The message carries the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
