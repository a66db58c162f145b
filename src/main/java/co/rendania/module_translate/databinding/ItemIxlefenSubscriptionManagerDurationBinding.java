/*
 * Holds typed references to the views of the item_ixlefen_subscription_manager_duration layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind. bind finds one ProgressBar
 * and three TextViews under the root in a fixed order and builds the holder only when none is
 * missing. Otherwise it throws a NullPointerException naming the first absent id.
 */
package co.rendania.module_translate.databinding;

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

import co.rendania.module_translate.R_2;

public final class ItemIxlefenSubscriptionManagerDurationBinding implements ViewBinding {
  /**
   * The inflated root. None of the public fields points at it, so getRoot is the only way to reach
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbIxleFenManagerDurationUsage;

  @NonNull
  public final TextView tvIxleFenManagerDurationPlan;

  @NonNull
  public final TextView tvIxleFenManagerDurationUsage;

  @NonNull
  public final TextView tvIxleFenManagerDurationValidity;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ItemIxlefenSubscriptionManagerDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbIxleFenManagerDurationUsage,
      @NonNull TextView tvIxleFenManagerDurationPlan,
      @NonNull TextView tvIxleFenManagerDurationUsage,
      @NonNull TextView tvIxleFenManagerDurationValidity) {
    this.rootView = rootView;
    this.pbIxleFenManagerDurationUsage = pbIxleFenManagerDurationUsage;
    this.tvIxleFenManagerDurationPlan = tvIxleFenManagerDurationPlan;
    this.tvIxleFenManagerDurationUsage = tvIxleFenManagerDurationUsage;
    this.tvIxleFenManagerDurationValidity = tvIxleFenManagerDurationValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIxlefenSubscriptionManagerDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIxlefenSubscriptionManagerDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done below, so the returned
    // root is this layout's, not the parent's.
    View root = inflater.inflate(R_2.layout.item_ixlefen_subscription_manager_duration, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
}

  @NonNull
  public static ItemIxlefenSubscriptionManagerDurationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the failed view. For example,
    // with the plan text absent, the progress bar passes and id ends on
    // tvIxleFenManagerDurationPlan's id.
    missingId: {
      id = R_2.id.pbIxleFenManagerDurationUsage;
      ProgressBar pbIxleFenManagerDurationUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbIxleFenManagerDurationUsage == null) {
        break missingId;
      }

      id = R_2.id.tvIxleFenManagerDurationPlan;
      TextView tvIxleFenManagerDurationPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenManagerDurationPlan == null) {
        break missingId;
      }

      id = R_2.id.tvIxleFenManagerDurationUsage;
      TextView tvIxleFenManagerDurationUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenManagerDurationUsage == null) {
        break missingId;
      }

      id = R_2.id.tvIxleFenManagerDurationValidity;
      TextView tvIxleFenManagerDurationValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenManagerDurationValidity == null) {
        break missingId;
      }

      // The cast comes only after all four lookups. A root that is not a ConstraintLayout
      // therefore passes every id check and then throws ClassCastException here.
      return new ItemIxlefenSubscriptionManagerDurationBinding((ConstraintLayout) rootView,
          pbIxleFenManagerDurationUsage, tvIxleFenManagerDurationPlan,
          tvIxleFenManagerDurationUsage, tvIxleFenManagerDurationValidity);
    }
    // Reached only through a break, and getResourceName renders the id as package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
