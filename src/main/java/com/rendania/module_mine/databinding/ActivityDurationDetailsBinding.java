/*
 * Binds the activity_duration_details layout, whose required pieces are a RecyclerView and an
 * included title bar, to a typed holder. inflate creates the views from that layout and passes the
 * root to bind. bind finds both children, wraps the title bar in its own binding, and either
 * returns the holder or throws with the name of the first ID not found.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityDurationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDurationDetailsData;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityDurationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDurationDetailsData, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.rvDurationDetailsData = rvDurationDetailsData;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDurationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDurationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent provide layout parameters. addView
    // then attaches only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_duration_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDurationDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_duration_details_data;
      RecyclerView rvDurationDetailsData = ViewBindings.findChildViewById(rootView, id);
      if (rvDurationDetailsData == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The root is cast to ConstraintLayout only here, so a layout with another root type fails
      // with ClassCastException after both lookups succeed.
      return new ActivityDurationDetailsBinding((ConstraintLayout) rootView,
          rvDurationDetailsData, binding_vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
