/*
 * Binds the comm_include_title_bar layout into typed references for a back image, a title text,
 * and a right-side icon and text. bind checks the four children in order and throws on the first
 * missing one. The root ConstraintLayout is exposed twice, as getRoot() and as vTitleLayout.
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

import com.rendania.upup.comm.R_2;

public final class CommIncludeTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final ImageView vTitleRightIcon;

  @NonNull
  public final TextView vTitleRightTv;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public static CommIncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommIncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root. addView then
    // attaches it, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R_2.layout.comm_include_title_bar, parent, false);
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

  private CommIncludeTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vBackIv, @NonNull ConstraintLayout vTitleLayout,
      @NonNull ImageView vTitleRightIcon, @NonNull TextView vTitleRightTv,
      @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.vBackIv = vBackIv;
    this.vTitleLayout = vTitleLayout;
    this.vTitleRightIcon = vTitleRightIcon;
    this.vTitleRightTv = vTitleRightTv;
    this.vTitleTv = vTitleTv;
  }

  @NonNull
  public static CommIncludeTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search so the failure path below can name exactly the view that
      // was not found.
      id = R_2.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      // vTitleLayout is the root view itself, cast rather than searched, so it is the same object
      // getRoot() returns. This cast also throws ClassCastException for a root of another type.
      ConstraintLayout vTitleLayout = (ConstraintLayout) rootView;

      id = R_2.id.vTitleRightIcon;
      ImageView vTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleRightIcon == null) {
        break missingId;
      }

      id = R_2.id.vTitleRightTv;
      TextView vTitleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleRightTv == null) {
        break missingId;
      }

      id = R_2.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      return new CommIncludeTitleBarBinding((ConstraintLayout) rootView, vBackIv, vTitleLayout,
          vTitleRightIcon, vTitleRightTv, vTitleTv);
    }
    // Only a break reaches here; getResourceName renders id as package:type/entry for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
