/*
 * Binds the mine_fragment_order_charge layout: a ConstraintLayout root with a RecyclerView, a
 * SwipeRefreshLayout and an included status layout, which is exposed through its own
 * BaseIncludeStatusLayoutBinding. inflate builds the view tree and hands it to bind. bind resolves
 * the three children in order and throws on the first one that is absent. The nested binding is
 * created inside bind, so both bindings refer to the same inflated tree.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.base.databinding.BaseIncludeStatusLayoutBinding;

public final class MineFragmentOrderChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView vRecycleView;

  /**
   * Holds the binding of the included layout rather than a view; it is built from the view found
   * under R.id.vStateLayout.
   */
  @NonNull
  public final BaseIncludeStatusLayoutBinding vStateLayout;

  @NonNull
  public final SwipeRefreshLayout vSwipeRefreshLayout;

  private MineFragmentOrderChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView vRecycleView, @NonNull BaseIncludeStatusLayoutBinding vStateLayout,
      @NonNull SwipeRefreshLayout vSwipeRefreshLayout) {
    this.rootView = rootView;
    this.vRecycleView = vRecycleView;
    this.vStateLayout = vStateLayout;
    this.vSwipeRefreshLayout = vSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentOrderChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentOrderChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added afterwards when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment_order_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentOrderChargeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    missingId: {
      id = R.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R.id.vStateLayout;
      // The included layout's root is fetched as a plain View and then passed to
      // BaseIncludeStatusLayoutBinding.bind. A missing vStateLayout is reported here, while
      // lookups inside the included layout belong to that bind call.
      View vStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (vStateLayout == null) {
        break missingId;
      }
      BaseIncludeStatusLayoutBinding binding_vStateLayout = BaseIncludeStatusLayoutBinding.bind(vStateLayout);

      id = R.id.vSwipeRefreshLayout;
      SwipeRefreshLayout vSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vSwipeRefreshLayout == null) {
        break missingId;
      }

      return new MineFragmentOrderChargeBinding((ConstraintLayout) rootView, vRecycleView,
          binding_vStateLayout, vSwipeRefreshLayout);
    }
    // getResourceName turns the last id that was set into a package:type/entry name for the
    // message. For example, if only vSwipeRefreshLayout is absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
