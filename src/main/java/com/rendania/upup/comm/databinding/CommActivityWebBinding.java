/*
 * Gives typed access to the comm_activity_web layout: a network error group with message and retry
 * texts, a FrameLayout container and an included title bar. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each required child, binds the title bar through
 * CommIncludeTitleBarBinding and only then calls the private constructor, so a returned binding
 * has every field set.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

public final class CommActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNetworkErrorGroup;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final FrameLayout vContainerFl;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  @NonNull
  public static CommActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that container, while false
    // keeps the root unattached. Attaching is done by hand below, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R_2.layout.comm_activity_web, parent, false);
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

  private CommActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetworkErrorGroup, @NonNull TextView tvNetworkError,
      @NonNull TextView tvRetry, @NonNull FrameLayout vContainerFl,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.clNetworkErrorGroup = clNetworkErrorGroup;
    this.tvNetworkError = tvNetworkError;
    this.tvRetry = tvRetry;
    this.vContainerFl = vContainerFl;
    this.vTitleBar = vTitleBar;
  }

  @NonNull
  public static CommActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view's
    // id. Views are checked in field order, and later gaps go unreported.
    missingId: {
      id = R_2.id.cl_network_error_group;
      ConstraintLayout clNetworkErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkErrorGroup == null) {
        break missingId;
      }

      id = R_2.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R_2.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R_2.id.vContainerFl;
      FrameLayout vContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (vContainerFl == null) {
        break missingId;
      }

      id = R_2.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The included title bar is found as a plain View, and its own binding is built from it
      // before the outer binding is constructed.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new CommActivityWebBinding((ConstraintLayout) rootView, clNetworkErrorGroup,
          tvNetworkError, tvRetry, vContainerFl, binding_vTitleBar);
    }
    // Example: if tv_retry is absent, id still equals R_2.id.tv_retry, and getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
