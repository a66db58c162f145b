/*
 * Holds typed references to the views of the activity_home_product_usage layout: a CommonButton, a
 * TextView, a RecyclerView and a nested binding for an included title bar. Instances come only
 * from the static factories, because the constructor is private. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by id and
 * either returns an instance holding all of them or throws, naming the first id it could not find.
 */
package com.rendania.module_home.databinding;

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

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityHomeProductUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final TextView homeTextview2;

  @NonNull
  public final RecyclerView rvProductUsage;

  /**
   * This is a nested binding, not a view, so the title bar's own children are reached through it
   * rather than through this class.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityHomeProductUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnConfirm, @NonNull TextView homeTextview2,
      @NonNull RecyclerView rvProductUsage, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.homeTextview2 = homeTextview2;
    this.rvProductUsage = rvProductUsage;
    this.vTitleBar = vTitleBar;
  }

  /**
   * Returns the same top-level view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeProductUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeProductUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while setting attachToRoot to false lets the parent supply layout params,
    // and the attach is left to the explicit addView below. This means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home_product_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeProductUsageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.home_textview2;
      TextView homeTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview2 == null) {
        break missingId;
      }

      id = R.id.rv_product_usage;
      RecyclerView rvProductUsage = ViewBindings.findChildViewById(rootView, id);
      if (rvProductUsage == null) {
        break missingId;
      }

      // The include is located by the id set on its include tag, and the view found there is
      // wrapped by the title bar's own bind.
      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The cast requires the layout's root element to be a ConstraintLayout; any other root fails
      // here with a ClassCastException.
      return new ActivityHomeProductUsageBinding((ConstraintLayout) rootView, btnConfirm,
          homeTextview2, rvProductUsage, binding_vTitleBar);
    }
    // id still holds the last id tried, so if both btn_confirm and rv_product_usage are absent,
    // the message names btn_confirm, the earlier one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
