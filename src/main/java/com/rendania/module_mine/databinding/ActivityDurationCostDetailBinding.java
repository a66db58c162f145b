/*
 * Binds the views of the activity_duration_cost_detail layout to typed fields. inflate builds the
 * view tree from that layout and hands the root to bind. bind looks up each required child, wraps
 * the included title bar in its own binding, and returns a filled instance or throws with the
 * first ID it could not find. Fields are set once in the private constructor, so each instance
 * stays tied to the one tree given to bind.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityDurationCostDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvDurationCostDetailsData;

  @NonNull
  public final TextView tvDurationCostDetail;

  @NonNull
  public final TextView tvTimeCost;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityDurationCostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvDurationCostDetailsData, @NonNull TextView tvDurationCostDetail,
      @NonNull TextView tvTimeCost, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.main = main;
    this.rvDurationCostDetailsData = rvDurationCostDetailsData;
    this.tvDurationCostDetail = tvDurationCostDetail;
    this.tvTimeCost = tvTimeCost;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDurationCostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDurationCostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets a given parent supply layout
    // parameters while the flag alone decides attachment; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_duration_cost_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDurationCostDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself is the main view, so this cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout, and the remaining lookups do not run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_duration_cost_details_data;
      RecyclerView rvDurationCostDetailsData = ViewBindings.findChildViewById(rootView, id);
      if (rvDurationCostDetailsData == null) {
        break missingId;
      }

      id = R.id.tv_duration_cost_detail;
      TextView tvDurationCostDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationCostDetail == null) {
        break missingId;
      }

      id = R.id.tv_time_cost;
      TextView tvTimeCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCost == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Reached only after the include was found, so the nested binding is built on a non-null
      // view.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityDurationCostDetailBinding((ConstraintLayout) rootView, divider, main,
          rvDurationCostDetailsData, tvDurationCostDetail, tvTimeCost, tvTimeEnd, tvTimeStart,
          binding_vTitleBar);
    }
    // id still holds the last ID tried. If tv_time_end were absent, the block would break right
    // after id was set to R.id.tv_time_end, and the message would name that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
