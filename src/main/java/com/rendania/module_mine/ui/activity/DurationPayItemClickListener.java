/*
 * Forwards list item clicks to DurationPayActivity.onCouponItemClick with the adapter, view and
 * position unchanged. The target is held as Object and cast on each click, so it must be a
 * DurationPayActivity.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import Y0.f;
import m6.a_2;

public final class DurationPayItemClickListener implements f, a_2 {
    public final Object target;

    public DurationPayItemClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DurationPayActivity.onCouponItemClick((DurationPayActivity) this.target, baseQuickAdapter, view, position);
    }
}
