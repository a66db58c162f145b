/*
 * Forwards three list events of MineOrderChargeFragment to its static handlers: pull-to-refresh,
 * item clicks and a(). One object can therefore be registered for all three.
 */
package com.rendania.module_mine.ui.fragment;

import Y0.f;
import Y0.j_2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MineOrderChargeListener implements SwipeRefreshLayout.OnRefreshListener, f, j_2 {
    public final MineOrderChargeFragment fragment;

    public MineOrderChargeListener(MineOrderChargeFragment mineOrderChargeFragment) {
        this.fragment = mineOrderChargeFragment;
    }

    @Override
    public final void a() {
        // a() triggers the fragment's onLoadMore, kept apart from onRefresh, which runs its own
        // handler.
        MineOrderChargeFragment.onLoadMore(this.fragment);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Adapter, view and position reach the fragment unchanged.
        MineOrderChargeFragment.handleItemClick(this.fragment, baseQuickAdapter, view, position);
    }

    @Override
    public final void onRefresh() {
        MineOrderChargeFragment.onRefresh(this.fragment);
    }
}
