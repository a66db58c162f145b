/*
 * Inflates or wraps a confirm/cancel dialog layout with a ConstraintLayout root and hands out
 * typed references to its six required child views. Both inflate overloads pass the inflated root
 * to bind. bind looks up each child by resource id in a fixed order and builds the immutable
 * holder only when every view is found. The first missing id stops the lookup and throws a
 * NullPointerException that names it. The content view is an AutoLinkTextView, kept alongside a
 * ScrollView and the title, confirm, cancel and close views.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.AppResources;

import io.github.armcha.autolink.AutoLinkTextView;

public final class CommDialogConfirmCancelLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vCancelTv;

  @NonNull
  public final ImageView vCloseIv;

  @NonNull
  public final TextView vConfirmTv;

  @NonNull
  public final AutoLinkTextView vContentTv;

  @NonNull
  public final ScrollView vScrollView;

  @NonNull
  public final TextView vTitleTv;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so none
   * of the public fields is ever null.
   */
  private CommDialogConfirmCancelLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vCancelTv, @NonNull ImageView vCloseIv, @NonNull TextView vConfirmTv,
      @NonNull AutoLinkTextView vContentTv, @NonNull ScrollView vScrollView,
      @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.vCancelTv = vCancelTv;
    this.vCloseIv = vCloseIv;
    this.vConfirmTv = vConfirmTv;
    this.vContentTv = vContentTv;
    this.vScrollView = vScrollView;
    this.vTitleTv = vTitleTv;
  }

  @NonNull
  public static CommDialogConfirmCancelLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params come from the XML
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogConfirmCancelLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned View is the layout's own root rather than parent.
    // Attaching, when asked, is done separately so that bind still receives the layout root.
    View root = inflater.inflate(AppResources.layout.comm_dialog_confirm_cancel_link, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the layout root given to bind; after an attaching inflate it is the child added to
    // parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static CommDialogConfirmCancelLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing the result, so breaking out leaves id on the first view
    // that was not found. For example, with vCancelTv present and vCloseIv absent, id is
    // vCloseIv's id.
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
      AutoLinkTextView vContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vContentTv == null) {
        break missingId;
      }

      id = AppResources.id.vScrollView;
      ScrollView vScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vScrollView == null) {
        break missingId;
      }

      id = AppResources.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new CommDialogConfirmCancelLinkBinding((ConstraintLayout) rootView, vCancelTv,
          vCloseIv, vConfirmTv, vContentTv, vScrollView, vTitleTv);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
