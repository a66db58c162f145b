/*
 * Gives typed access to eight views of the activity_home_production_intro layout: two nested
 * ConstraintLayouts, an ImageView, a RecyclerView and four TextViews. The inflate overloads
 * inflate that layout and call bind on its root. bind resolves each child by id, in the order of
 * the fields, and returns an instance only when all eight are present. Otherwise it throws,
 * reporting the first id that was not found. Unlike the other bindings here, this layout has no
 * included sub-layout, so every field is a plain view.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

public final class ActivityHomeProductionIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root; its own children, such as the text views below, are
   * still bound directly through their ids rather than through this field.
   */
  @NonNull
  public final ConstraintLayout clNetworkErrorGroup;

  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvIntroData;

  @NonNull
  public final TextView tvEmptyPlaceholder;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvProductionChoose;

  @NonNull
  public final TextView tvRetry;

  private ActivityHomeProductionIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetworkErrorGroup, @NonNull ConstraintLayout clTopContainer,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvIntroData,
      @NonNull TextView tvEmptyPlaceholder, @NonNull TextView tvNetworkError,
      @NonNull TextView tvProductionChoose, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.clNetworkErrorGroup = clNetworkErrorGroup;
    this.clTopContainer = clTopContainer;
    this.ivBack = ivBack;
    this.rvIntroData = rvIntroData;
    this.tvEmptyPlaceholder = tvEmptyPlaceholder;
    this.tvNetworkError = tvNetworkError;
    this.tvProductionChoose = tvProductionChoose;
    this.tvRetry = tvRetry;
  }

  /**
   * Returns the root exactly as given to bind, so repeated calls yield the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false: the root is returned unattached, and its layout
   * params are not resolved against any container.
   */
  @NonNull
  public static ActivityHomeProductionIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeProductionIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view, which avoids attaching it twice if attachToParent is also
    // true.
    View root = inflater.inflate(R.layout.activity_home_production_intro, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent with that flag set fails here
      // with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeProductionIntroBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // The eight lookups run in a fixed order, and control reaches the constructor call only if
    // every one of them returns a view.
    missingId: {
      id = R.id.cl_network_error_group;
      ConstraintLayout clNetworkErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkErrorGroup == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The RecyclerView is bound as found; giving it an adapter or layout manager is up to the
      // caller.
      id = R.id.rv_intro_data;
      RecyclerView rvIntroData = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroData == null) {
        break missingId;
      }

      id = R.id.tv_empty_placeholder;
      TextView tvEmptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_production_choose;
      TextView tvProductionChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvProductionChoose == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; if it is not, this
      // throws a ClassCastException even though every child was found.
      return new ActivityHomeProductionIntroBinding((ConstraintLayout) rootView,
          clNetworkErrorGroup, clTopContainer, ivBack, rvIntroData, tvEmptyPlaceholder,
          tvNetworkError, tvProductionChoose, tvRetry);
    }
    // For example, if tv_empty_placeholder and tv_retry are both absent, the four earlier lookups
    // succeed, id holds tv_empty_placeholder's id when the break happens, and only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
