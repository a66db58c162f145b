/*
 * Gathers three callbacks for MineOfflinePkgActivity into one object. c() forwards a child click
 * with adapter, view and position to onItemChildClick, and onActivityResult casts its result to
 * ActivityResult for onStartForResult. onItemClick sends item clicks to onCouponItemClick.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MineOfflinePkgResultHandler implements ActivityResultCallback, Y0.d, Y0.f {
    public final MineOfflinePkgActivity activity;

    public MineOfflinePkgResultHandler(MineOfflinePkgActivity mineOfflinePkgActivity) {
        this.activity = mineOfflinePkgActivity;
    }

    @Override
    public void c(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
        MineOfflinePkgActivity.onItemChildClick(this.activity, baseQuickAdapter, view, i10);
    }

    @Override
    public void onActivityResult(Object obj) {
        // A result that is not an ActivityResult throws ClassCastException here.
        MineOfflinePkgActivity.onStartForResult(this.activity, (ActivityResult) obj);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
        MineOfflinePkgActivity.onCouponItemClick(this.activity, baseQuickAdapter, view, i10);
    }
}
