/*
 * Builds a typed holder for a confirm/cancel dialog layout whose root is a FrameLayout. The layout
 * has four required children: cancel, close, confirm and a plain TextView for content, with no
 * title view. Either inflate overload hands the inflated root to bind. bind checks the ids in
 * declaration order and throws a NullPointerException naming the first one it cannot find.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.AppResources;

public final class CommDialogConfirmCancelNoTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vCancelTv;

  @NonNull
  public final ImageView vCloseIv;

  @NonNull
  public final TextView vConfirmTv;

  @NonNull
  public final TextView vContentTv;

  /**
   * Private and reached only from bind, once all four views are resolved, so the public fields are
   * never null.
   */
  private CommDialogConfirmCancelNoTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vCancelTv, @NonNull ImageView vCloseIv, @NonNull TextView vConfirmTv,
      @NonNull TextView vContentTv) {
    this.rootView = rootView;
    this.vCancelTv = vCancelTv;
    this.vCloseIv = vCloseIv;
    this.vConfirmTv = vConfirmTv;
    this.vContentTv = vContentTv;
  }

  @NonNull
  public static CommDialogConfirmCancelNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogConfirmCancelNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the View returned here is the layout root and not
    // parent; parent, if given, only supplies layout params.
    View root = inflater.inflate(AppResources.layout.comm_dialog_confirm_cancel_no_title, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDialogConfirmCancelNoTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the missing view. For example,
    // if vConfirmTv is absent after the first two lookups succeed, id holds vConfirmTv's id.
    missingId: {
      id = AppResources.id.vCancelTv;
      TextView vCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (vCancelTv == null) {
        break missingId;
      }

      id = AppResources.id.vCloseIv;
      ImageView vCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (vCloseIv == null) {
        break missingId;
      }

      id = AppResources.id.vConfirmTv;
      TextView vConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmTv == null) {
        break missingId;
      }

      id = AppResources.id.vContentTv;
      TextView vContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vContentTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new CommDialogConfirmCancelNoTitleBinding((FrameLayout) rootView, vCancelTv, vCloseIv,
          vConfirmTv, vContentTv);
    }
    // The message carries the resource name from getResourceName rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
