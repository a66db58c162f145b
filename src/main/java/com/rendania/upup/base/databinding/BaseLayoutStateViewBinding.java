/*
 * Binds the state-view layout, a FrameLayout that must contain a retry container, an empty
 * container, a no-data text, a retry text and two image views. bind looks each child up only to
 * prove it exists; none is kept, so the binding exposes just the root. inflate builds the layout
 * with no parent and then runs the same check.
 */
package com.rendania.upup.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.base.R;

public final class BaseLayoutStateViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public BaseLayoutStateViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // attach getRoot() itself.
    return bind(inflater.inflate(R.layout.base_layout_state_view, null, false));
  }

  @NonNull
  public static BaseLayoutStateViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even if every child is present.
    FrameLayout root = (FrameLayout) rootView;
    // Each required child is checked in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_retry;
      ConstraintLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.rl_empty_container;
      LinearLayout rlEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.vDefIv;
      ImageView vDefIv = ViewBindings.findChildViewById(rootView, id);
      if (vDefIv == null) {
        break missingId;
      }

      id = R.id.vLoadingIv;
      ImageView vLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingIv == null) {
        break missingId;
      }

      return new BaseLayoutStateViewBinding(root);
    }
    // id still holds the last id tried, so the message names the first child not found; for
    // example, if both containers exist but tv_no_data does not, tv_no_data is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
