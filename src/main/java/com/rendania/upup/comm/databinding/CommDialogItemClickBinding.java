/*
 * Provides typed references to a dialog layout rooted in a ConstraintLayout with seven required
 * children. They are an icon image, an item container ConstraintLayout, an image field named
 * radioGoogle, content, title and warning texts, and a close image. Either inflate path ends in
 * bind, which finds each child by id in field order. bind constructs the holder only when all
 * seven are found, and otherwise throws a NullPointerException with the first missing view's
 * resource name.
 */
package com.rendania.upup.comm.databinding;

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

import com.rendania.upup.comm.AppResources;

public final class CommDialogItemClickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A ConstraintLayout found among the root's descendants, distinct from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout llItemContent;

  /**
   * Declared as ImageView, so the layout view with this id must be an ImageView or subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView radioGoogle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView vCloseIv;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public final TextView vWarningText;

  /**
   * Only bind constructs instances, after all seven lookups succeed.
   */
  private CommDialogItemClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout llItemContent,
      @NonNull ImageView radioGoogle, @NonNull TextView tvContent, @NonNull ImageView vCloseIv,
      @NonNull TextView vTitleTv, @NonNull TextView vWarningText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llItemContent = llItemContent;
    this.radioGoogle = radioGoogle;
    this.tvContent = tvContent;
    this.vCloseIv = vCloseIv;
    this.vTitleTv = vTitleTv;
    this.vWarningText = vWarningText;
  }

  @NonNull
  public static CommDialogItemClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogItemClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; parent only supplies layout
    // params.
    View root = inflater.inflate(AppResources.layout.comm_dialog_item_click, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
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

  @NonNull
  public static CommDialogItemClickBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the lookup that just failed. With iv_icon found but llItemContent
    // absent, the error names llItemContent.
    missingId: {
      // iv_icon and tv_content are snake_case ids mapped onto the camelCase fields ivIcon and
      // tvContent.
      id = AppResources.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.llItemContent;
      ConstraintLayout llItemContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemContent == null) {
        break missingId;
      }

      id = AppResources.id.radioGoogle;
      ImageView radioGoogle = ViewBindings.findChildViewById(rootView, id);
      if (radioGoogle == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.vCloseIv;
      ImageView vCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (vCloseIv == null) {
        break missingId;
      }

      id = AppResources.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      id = AppResources.id.vWarningText;
      TextView vWarningText = ViewBindings.findChildViewById(rootView, id);
      if (vWarningText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new CommDialogItemClickBinding((ConstraintLayout) rootView, ivIcon, llItemContent,
          radioGoogle, tvContent, vCloseIv, vTitleTv, vWarningText);
    }
    // getResourceName produces the readable name used in the exception message instead of the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
