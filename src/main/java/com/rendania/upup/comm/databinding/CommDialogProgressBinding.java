/*
 * Binds the progress dialog layout, exposing tvProgress and a ShadowLayout beneath a
 * ConstraintLayout root. inflate passes the new root to bind, which looks up tvProgress and then
 * v_shadow_layout and throws, naming the first view that is missing. When both are found it
 * returns an immutable holder of the two views and the root.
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

/**
 * 进度条
 */
public final class CommDialogProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvProgress;

  /**
   * Looked up under the id v_shadow_layout, not vShadowLayout.
   */
  @NonNull
  public final ShadowLayout vShadowLayout;

  private CommDialogProgressBinding(@NonNull ConstraintLayout rootView,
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
  public static CommDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.comm_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogProgressBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a failed lookup leaves it naming the missing view.
    int id;
    missingId: {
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

        // The cast succeeds only if the layout's root element is a ConstraintLayout. Otherwise a
        // ClassCastException is thrown instead of the missing-view error.
        return new CommDialogProgressBinding((ConstraintLayout) rootView, tvProgress, vShadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
