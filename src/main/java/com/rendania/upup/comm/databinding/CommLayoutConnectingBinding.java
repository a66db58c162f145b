/*
 * Binds the comm_layout_connecting layout, whose only required child is a LottieAnimationView
 * under a root ConstraintLayout. bind returns an instance holding that view or throws
 * NullPointerException naming its id.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.upup.comm.R_2;

public final class CommLayoutConnectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView vLottieLoading;

  @NonNull
  public static CommLayoutConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommLayoutConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout root. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R_2.layout.comm_layout_connecting, parent, false);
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

  private CommLayoutConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView vLottieLoading) {
    this.rootView = rootView;
    this.vLottieLoading = vLottieLoading;
  }

  @NonNull
  public static CommLayoutConnectingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null when no descendant has this id, which here is the only way
      // to reach the throw below.
      id = R_2.id.v_lottie_loading;
      LottieAnimationView vLottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLottieLoading == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new CommLayoutConnectingBinding((ConstraintLayout) rootView, vLottieLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
