/*
 * Lets MineStorageSpaceActivity use one object both as an activity-result callback and as a list
 * item click listener, forwarding each event to a static handler on that activity.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import Y0.f;

public final class StorageSpaceCallback implements f, ActivityResultCallback {
    public final MineStorageSpaceActivity activity;

    public StorageSpaceCallback(MineStorageSpaceActivity mineStorageSpaceActivity) {
        this.activity = mineStorageSpaceActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result arrives untyped and is cast here, so the launcher this is registered with
        // must deliver an ActivityResult.
        MineStorageSpaceActivity.handleActivityResult(this.activity, (ActivityResult) result);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MineStorageSpaceActivity.handleItemClick(this.activity, baseQuickAdapter, view, position);
    }
}
