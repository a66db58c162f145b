/*
 * Holds typed references to the comm_dialog layout's two buttons and two text views, so callers
 * can reach them without id lookups. inflate creates the tree and delegates to bind. bind resolves
 * all four children under the root in field order and only then calls the private constructor, so
 * every public field is set on a returned binding.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

public final class CommDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button vCancelBtn;

  @NonNull
  public final Button vConfimBtn;

  @NonNull
  public final TextView vContentTv;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public static CommDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.comm_dialog, parent, false);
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

  private CommDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button vCancelBtn,
      @NonNull Button vConfimBtn, @NonNull TextView vContentTv, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vCancelBtn = vCancelBtn;
    this.vConfimBtn = vConfimBtn;
    this.vContentTv = vContentTv;
    this.vTitle = vTitle;
  }

  @NonNull
  public static CommDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, and id then
    // still names the view that was not found. For example, if both buttons exist but vContentTv
    // does not, id ends as R_2.id.vContentTv.
    missingId: {
      id = R_2.id.vCancelBtn;
      Button vCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (vCancelBtn == null) {
        break missingId;
      }

      id = R_2.id.vConfimBtn;
      Button vConfimBtn = ViewBindings.findChildViewById(rootView, id);
      if (vConfimBtn == null) {
        break missingId;
      }

      id = R_2.id.vContentTv;
      TextView vContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vContentTv == null) {
        break missingId;
      }

      id = R_2.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new CommDialogBinding((ConstraintLayout) rootView, vCancelBtn, vConfimBtn, vContentTv,
          vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
