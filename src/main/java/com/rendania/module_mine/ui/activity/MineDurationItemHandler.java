/*
 * Forwards two list events to MineDurationDetailsActivity. a() calls loadMoreData, and onItemClick
 * passes the adapter, clicked view and position to the activity's onItemClick, both on the
 * instance given at construction.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MineDurationItemHandler implements Y0.j_2, Y0.f {
    public final MineDurationDetailsActivity activity;

    public MineDurationItemHandler(MineDurationDetailsActivity mineDurationDetailsActivity) {
        this.activity = mineDurationDetailsActivity;
    }

    @Override
    public void a() {
        MineDurationDetailsActivity.loadMoreData(this.activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MineDurationDetailsActivity.onItemClick(this.activity, baseQuickAdapter, view, position);
    }
}
