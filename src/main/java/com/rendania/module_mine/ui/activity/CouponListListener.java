/*
 * Bridges two list-callback interfaces to MineCouponActivity. The no-argument a() calls
 * onLoadMore, and c() passes the adapter, child view and position to onItemChildClick, both on the
 * activity given at construction.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CouponListListener implements Y0.d, Y0.j_2 {
    public final MineCouponActivity activity;

    public CouponListListener(MineCouponActivity mineCouponActivity) {
        this.activity = mineCouponActivity;
    }

    @Override
    public void a() {
        MineCouponActivity.onLoadMore(this.activity);
    }

    @Override
    public void c(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MineCouponActivity.onItemChildClick(this.activity, baseQuickAdapter, view, position);
    }
}
