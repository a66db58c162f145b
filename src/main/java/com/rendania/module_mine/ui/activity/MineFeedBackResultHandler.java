/*
 * Joins an activity-result callback and an item-click callback onto one MineFeedBackActivity. The
 * result is cast to List and passed to onResultListLoaded, and item clicks go to
 * onFeedBackItemClick with the adapter, view and position.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class MineFeedBackResultHandler implements ActivityResultCallback, Y0.f {
    public final MineFeedBackActivity activity;

    public MineFeedBackResultHandler(MineFeedBackActivity mineFeedBackActivity) {
        this.activity = mineFeedBackActivity;
    }

    @Override
    public void onActivityResult(Object result) {
        MineFeedBackActivity.onResultListLoaded(this.activity, (List) result);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MineFeedBackActivity.onFeedBackItemClick(this.activity, baseQuickAdapter, view, position);
    }
}
