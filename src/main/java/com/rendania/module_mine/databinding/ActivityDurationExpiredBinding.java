/*
 * Binds the activity_duration_expired layout to a typed holder with a RecyclerView, three
 * TextViews and an ImageView. The back icon and title are found by their own IDs in this layout,
 * with no nested binding. inflate builds the tree and calls bind, which casts the root, finds each
 * child in order, and returns the holder or throws with the first missing ID.
 */
package com.rendania.module_mine.databinding;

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

import com.rendania.module_mine.R;

public final class ActivityDurationExpiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvExpiredData;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvNoData;

  /**
   * Plain ImageView looked up directly, unlike the screens that reach their title bar through an
   * included binding.
   */
  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final TextView vTitleTv;

  private ActivityDurationExpiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvExpiredData,
      @NonNull TextView tvNetworkError, @NonNull TextView tvNoData, @NonNull ImageView vBackIv,
      @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.main = main;
    this.rvExpiredData = rvExpiredData;
    this.tvNetworkError = tvNetworkError;
    this.tvNoData = tvNoData;
    this.vBackIv = vBackIv;
    this.vTitleTv = vTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDurationExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDurationExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a given parent contribute only layout parameters. Attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_duration_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDurationExpiredBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The cast comes first in this class, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_expired_data;
      RecyclerView rvExpiredData = ViewBindings.findChildViewById(rootView, id);
      if (rvExpiredData == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = R.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      return new ActivityDurationExpiredBinding((ConstraintLayout) rootView, main, rvExpiredData,
          tvNetworkError, tvNoData, vBackIv, vTitleTv);
    }
    // Reached only through a break, with id left at the lookup that failed. For example, if
    // vBackIv is absent but the three earlier views exist, id is R.id.vBackIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
