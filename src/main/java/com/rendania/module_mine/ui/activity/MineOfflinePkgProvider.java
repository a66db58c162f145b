/*
 * Exposes four MineOfflinePkgActivity operations as a no-argument Function0, each called with the
 * held activity. Index 0 goes through a static on MineOfflinePkgActivity$initRequestData$1 rather
 * than the activity class. Indices 1 to 3 call the activity's own statics, with 3 also covering
 * any unlisted value.
 */
package com.rendania.module_mine.ui.activity;

import kotlin.jvm.functions.Function0;

public final class MineOfflinePkgProvider implements Function0 {
    public final int caseIndex;
    public final MineOfflinePkgActivity activity;

    public MineOfflinePkgProvider(MineOfflinePkgActivity mineOfflinePkgActivity, int i) {
        this.caseIndex = i;
        this.activity = mineOfflinePkgActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return MineOfflinePkgActivity$initRequestData$1.requestOfflinePkgs(this.activity);
            case 1:
                return MineOfflinePkgActivity.navigateToChooseProduct(this.activity);
            case 2:
                return MineOfflinePkgActivity.reqOfflinePkgs(this.activity);
            default:
                return MineOfflinePkgActivity.retryInitRequestData(this.activity);
        }
    }
}
