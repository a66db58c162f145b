/*
 * Binds the layout comm_dialog_progress_center to the same pair of views as the other progress
 * binding: tvProgress and a ShadowLayout with id v_shadow_layout, under a ConstraintLayout root.
 * Both inflate paths end in bind, which resolves the two views in order and either throws for the
 * first missing one or returns a holder whose fields never change afterwards.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.rendania.upup.comm.R;

public final class CommDialogProgressCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvProgress;

  /**
   * Field name differs from the layout id v_shadow_layout used to find it.
   */
  @NonNull
  public final ShadowLayout vShadowLayout;

  private CommDialogProgressCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvProgress, @NonNull ShadowLayout vShadowLayout) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.vShadowLayout = vShadowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDialogProgressCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from a container and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogProgressCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.comm_dialog_progress_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogProgressCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        // If this first lookup fails, id is already R.id.tvProgress, and the error names
        // tvProgress before v_shadow_layout is tried.
        id = R.id.tvProgress;
        TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
        if (tvProgress == null) {
            break missingId;
        }

        id = R.id.v_shadow_layout;
        ShadowLayout vShadowLayout = ViewBindings.findChildViewById(rootView, id);
        if (vShadowLayout == null) {
            break missingId;
        }

        // The root element must be a ConstraintLayout for this cast to succeed.
        return new CommDialogProgressCenterBinding((ConstraintLayout) rootView, tvProgress, vShadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
