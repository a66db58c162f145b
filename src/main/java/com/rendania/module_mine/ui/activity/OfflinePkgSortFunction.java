/*
 * Two-argument comparison function for DownloadItem pairs that delegates to
 * MineOfflinePkgActivity.compareOfflinePkgs together with a captured string and activity. Every
 * comparison made through one instance uses the same prefix and activity.
 */
package com.rendania.module_mine.ui.activity;

import com.rendania.module_mine.ui.bean.DownloadItem;

import kotlin.jvm.functions.Function2;

public final class OfflinePkgSortFunction implements Function2 {
    public final String lanPrefix;
    public final MineOfflinePkgActivity activity;

    public OfflinePkgSortFunction(String str, MineOfflinePkgActivity mineOfflinePkgActivity) {
        this.lanPrefix = str;
        this.activity = mineOfflinePkgActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return MineOfflinePkgActivity.compareOfflinePkgs(this.lanPrefix, this.activity, (DownloadItem) obj, (DownloadItem) obj2);
    }
}
