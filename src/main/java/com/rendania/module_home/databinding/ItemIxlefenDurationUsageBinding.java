/*
 * Binds the item_ixlefen_duration_usage layout, which holds a ProgressBar and three TextViews
 * under a ConstraintLayout root. Either inflate method inflates the layout detached from any
 * parent, adds it to the parent if asked, and passes the root to bind. bind resolves the children
 * by id one after another. At the first one not found, it breaks out of its labeled block, so the
 * id variable still names that view for the exception message.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

/**
 * Holds the views of item_ixlefen_duration_usage. All four children are required, and the
 * ConstraintLayout root is reachable only through getRoot.
 */
public final class ItemIxlefenDurationUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbIxlefenDurationUsage;

  @NonNull
  public final TextView tvIxlefenDurationPlan;

  @NonNull
  public final TextView tvIxlefenDurationUsage;

  @NonNull
  public final TextView tvIxlefenDurationValidity;

  private ItemIxlefenDurationUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbIxlefenDurationUsage, @NonNull TextView tvIxlefenDurationPlan,
      @NonNull TextView tvIxlefenDurationUsage, @NonNull TextView tvIxlefenDurationValidity) {
    this.rootView = rootView;
    this.pbIxlefenDurationUsage = pbIxlefenDurationUsage;
    this.tvIxlefenDurationPlan = tvIxlefenDurationPlan;
    this.tvIxlefenDurationUsage = tvIxlefenDurationUsage;
    this.tvIxlefenDurationValidity = tvIxlefenDurationValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIxlefenDurationUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout params must come from whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIxlefenDurationUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ixlefen_duration_usage, parent, false);
    // The root is attached by hand after being inflated detached; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIxlefenDurationUsageBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.pb_ixlefen_duration_usage;
      ProgressBar pbIxlefenDurationUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbIxlefenDurationUsage == null) {
        break missingId;
      }

      id = R.id.tv_ixlefen_duration_plan;
      TextView tvIxlefenDurationPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvIxlefenDurationPlan == null) {
        break missingId;
      }

      id = R.id.tv_ixlefen_duration_usage;
      TextView tvIxlefenDurationUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvIxlefenDurationUsage == null) {
        break missingId;
      }

      id = R.id.tv_ixlefen_duration_validity;
      TextView tvIxlefenDurationValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvIxlefenDurationValidity == null) {
        break missingId;
      }

      return new ItemIxlefenDurationUsageBinding((ConstraintLayout) rootView,
          pbIxlefenDurationUsage, tvIxlefenDurationPlan, tvIxlefenDurationUsage,
          tvIxlefenDurationValidity);
    }
    // Example: if pb_ixlefen_duration_usage and tv_ixlefen_duration_plan are found but
    // tv_ixlefen_duration_usage is not, id holds R.id.tv_ixlefen_duration_usage and the message
    // ends with id/tv_ixlefen_duration_usage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
