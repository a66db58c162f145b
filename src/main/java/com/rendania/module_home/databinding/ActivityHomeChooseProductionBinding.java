/*
 * Binds the activity_home_choose_production layout, which has a top container, a back ImageView, a
 * RecyclerView for the data and a heading TextView, to final fields. bind resolves all four ids in
 * order and throws for the first one that is missing; inflate creates the tree and then calls
 * bind.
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

/**
 * Holds a fixed set of references. Binding a different tree needs a new instance, created through
 * bind.
 */
public final class ActivityHomeChooseProductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvProductionData;

  @NonNull
  public final TextView tvProductionChoose;

  private ActivityHomeChooseProductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopContainer, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvProductionData, @NonNull TextView tvProductionChoose) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.ivBack = ivBack;
    this.rvProductionData = rvProductionData;
    this.tvProductionChoose = tvProductionChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeChooseProductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeChooseProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind searches the layout root, then attaches manually when asked;
    // a null parent with attach true throws.
    View root = inflater.inflate(R.layout.activity_home_choose_production, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeChooseProductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The XML ids here are snake case, for example cl_top_container, while the fields are camel
      // case.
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

      // The list is only located here; its adapter and layout manager come from the caller.
      id = R.id.rv_production_data;
      RecyclerView rvProductionData = ViewBindings.findChildViewById(rootView, id);
      if (rvProductionData == null) {
        break missingId;
      }

      id = R.id.tv_production_choose;
      TextView tvProductionChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvProductionChoose == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; the root must be a ConstraintLayout or the cast
      // fails.
      return new ActivityHomeChooseProductionBinding((ConstraintLayout) rootView, clTopContainer,
          ivBack, rvProductionData, tvProductionChoose);
    }
    // id is the failed lookup's id. For example, if only iv_back is missing, the message names
    // iv_back's resource, because cl_top_container was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
