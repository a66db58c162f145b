/*
 * Binds the connected dialog layout: a continue button, a close image, a status image and two text
 * views. inflate creates the view tree and passes it to bind. bind resolves each required child by
 * id in a fixed order and throws at the first absent one, so a binding is built only when all five
 * are present. The public final fields let callers reach each view directly once they have the
 * object.
 */
package com.rendania.module_home.databinding;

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

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;

public final class DialogConnectedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnContinue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConnectedIcon;

  @NonNull
  public final TextView tvConnectedHint;

  @NonNull
  public final TextView tvConnectedTitle;

  @NonNull
  public static DialogConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters against;
    // the caller attaches the returned root itself, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, which
    // bind needs in order to search its children.
    View root = inflater.inflate(R.layout.dialog_connected, parent, false);
    // Attaching here requires a non-null parent, since addView is called on it.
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

  private DialogConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnContinue, @NonNull ImageView ivClose,
      @NonNull ImageView ivConnectedIcon, @NonNull TextView tvConnectedHint,
      @NonNull TextView tvConnectedTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivClose = ivClose;
    this.ivConnectedIcon = ivConnectedIcon;
    this.tvConnectedHint = tvConnectedHint;
    this.tvConnectedTitle = tvConnectedTitle;
  }

  @NonNull
  public static DialogConnectedBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when a break leaves this block it still holds the id
    // that failed; the lookups run from btnContinue through tvConnectedTitle, so the earliest
    // missing one in that order is the one reported.
    missingId: {
      id = R.id.btnContinue;
      // The lookup is generic in its return type, so a view with this id that is not a
      // CommonButton throws ClassCastException here and is not treated as missing.
      CommonButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConnectedIcon;
      ImageView ivConnectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectedIcon == null) {
        break missingId;
      }

      id = R.id.tvConnectedHint;
      TextView tvConnectedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedHint == null) {
        break missingId;
      }

      id = R.id.tvConnectedTitle;
      TextView tvConnectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedTitle == null) {
        break missingId;
      }

      // This is reached only after all five lookups returned non-null, so every field of the new
      // binding is set.
      return new DialogConnectedBinding((ConstraintLayout) rootView, btnContinue, ivClose,
          ivConnectedIcon, tvConnectedHint, tvConnectedTitle);
    }
    // The message appends the resource name, such as one ending in id/tvConnectedTitle when only
    // the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
