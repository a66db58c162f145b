/*
 * Binds the views of the mine_fragment_order_buy layout: a ConstraintLayout root holding a no-data
 * TextView, a RecyclerView and a SwipeRefreshLayout. Callers either inflate the layout, which then
 * hands the new tree to bind, or pass an already inflated root straight to bind. bind looks up
 * each child once, in a fixed order. The resulting object only holds those references, so a newly
 * inflated tree needs a new binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class MineFragmentOrderBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final RecyclerView vRecycleView;

  @NonNull
  public final SwipeRefreshLayout vSwipeRefreshLayout;

  private MineFragmentOrderBuyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNoData,
      @NonNull RecyclerView vRecycleView, @NonNull SwipeRefreshLayout vSwipeRefreshLayout) {
    this.rootView = rootView;
    this.tvNoData = tvNoData;
    this.vRecycleView = vRecycleView;
    this.vSwipeRefreshLayout = vSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentOrderBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentOrderBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params and does not attach the view. Attaching
    // happens afterwards, and only when attachToParent is true, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.mine_fragment_order_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentOrderBuyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view in the
    // order tv_no_data, vRecycleView, vSwipeRefreshLayout. For example, with tv_no_data present
    // and vRecycleView absent, the reported id is R.id.vRecycleView.
    missingId: {
      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R.id.vSwipeRefreshLayout;
      SwipeRefreshLayout vSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vSwipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      return new MineFragmentOrderBuyBinding((ConstraintLayout) rootView, tvNoData, vRecycleView,
          vSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
