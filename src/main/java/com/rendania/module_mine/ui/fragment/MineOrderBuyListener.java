/*
 * Forwards both pull-to-refresh and list item clicks of MineOrderBuyFragment to its static
 * handlers, so one instance can serve as the refresh listener and the item click listener.
 */
package com.rendania.module_mine.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import Y0.f;

public final class MineOrderBuyListener implements SwipeRefreshLayout.OnRefreshListener, f {
    public final MineOrderBuyFragment fragment;

    public MineOrderBuyListener(MineOrderBuyFragment mineOrderBuyFragment) {
        this.fragment = mineOrderBuyFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Adapter, view and position pass through unchanged.
        MineOrderBuyFragment.handleItemClick(this.fragment, baseQuickAdapter, view, position);
    }

    @Override
    public final void onRefresh() {
        MineOrderBuyFragment.handleRefresh(this.fragment);
    }
}
