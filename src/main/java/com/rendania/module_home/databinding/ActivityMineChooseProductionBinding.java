/*
 * Gives the production-choice screen typed references to its views, so callers do not look each
 * one up themselves. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up four required children by id and throws, naming the first one it cannot find. When all
 * four are found, bind passes them with the root to the private constructor, and the object then
 * holds only final references.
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

public final class ActivityMineChooseProductionBinding implements ViewBinding {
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

  @NonNull
  public static ActivityMineChooseProductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineChooseProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root and not parent;
    // parent still supplies layout parameters, and any attaching happens below.
    View root = inflater.inflate(R.layout.activity_mine_choose_production, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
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

  private ActivityMineChooseProductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopContainer, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvProductionData, @NonNull TextView tvProductionChoose) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.ivBack = ivBack;
    this.rvProductionData = rvProductionData;
    this.tvProductionChoose = tvProductionChoose;
  }

  @NonNull
  public static ActivityMineChooseProductionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break from this labeled block leaves id holding
    // the first view that was not found; if both iv_back and tv_production_choose are absent,
    // iv_back is reported.
    missingId: {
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

      // The cast requires the layout's root to be a ConstraintLayout, which matches the type that
      // getRoot returns.
      return new ActivityMineChooseProductionBinding((ConstraintLayout) rootView, clTopContainer,
          ivBack, rvProductionData, tvProductionChoose);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
