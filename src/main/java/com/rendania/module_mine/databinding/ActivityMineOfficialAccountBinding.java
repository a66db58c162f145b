/*
 * Binds the views of the activity_mine_official_account layout to typed, non-null fields: an
 * image, a save button, two text views and an included title bar. The inflate methods inflate that
 * layout and pass the result to bind, which can also be called on an existing view. bind finds
 * each child by id in a fixed order. It then either builds an instance through the private
 * constructor or throws, naming the first id it could not find.
 */
package com.rendania.module_mine.databinding;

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

import com.rendania.module_mine.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityMineOfficialAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBigImage;

  @NonNull
  public final CommonButton saveBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityMineOfficialAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBigImage, @NonNull CommonButton saveBtn, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.ivBigImage = ivBigImage;
    this.saveBtn = saveBtn;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineOfficialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineOfficialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the view is added to it directly
    // after being inflated without attaching.
    View root = inflater.inflate(R.layout.activity_mine_official_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineOfficialAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. The order of the
    // lookups decides which id is reported when several views are absent.
    missingId: {
      id = R.id.iv_big_image;
      ImageView ivBigImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImage == null) {
        break missingId;
      }

      id = R.id.save_btn;
      CommonButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The title bar is an included layout, so its view is wrapped in that layout's own binding
      // rather than stored as a plain View.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The root is cast to ConstraintLayout here, so a layout with another root type fails with
      // ClassCastException at this point, after all children were found.
      return new ActivityMineOfficialAccountBinding((ConstraintLayout) rootView, ivBigImage,
          saveBtn, tvContent, tvTitle, binding_vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
