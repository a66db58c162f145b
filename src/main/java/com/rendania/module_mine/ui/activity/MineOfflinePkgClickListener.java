/*
 * Dispatches six kinds of click on the offline package screen to static MineOfflinePkgActivity
 * handlers. They cover coupon dialog close and confirm, connect, order popup close, coupon layout
 * and fish recharge. The construction index picks the handler, and the stored activity and clicked
 * view are passed along.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class MineOfflinePkgClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MineOfflinePkgActivity activity;

    public MineOfflinePkgClickListener(MineOfflinePkgActivity mineOfflinePkgActivity, int i) {
        this.caseIndex = i;
        this.activity = mineOfflinePkgActivity;
    }

    @Override
    public final void onClick(View view) {
        MineOfflinePkgActivity mineOfflinePkgActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                MineOfflinePkgActivity.onCouponDialogCloseClick(mineOfflinePkgActivity, view);
                return;
            case 1:
                MineOfflinePkgActivity.onConnectClick(mineOfflinePkgActivity, view);
                return;
            case 2:
                MineOfflinePkgActivity.onPopOrderCloseClick(mineOfflinePkgActivity, view);
                return;
            case 3:
                MineOfflinePkgActivity.onCouponLayoutClick(mineOfflinePkgActivity, view);
                return;
            case 4:
                MineOfflinePkgActivity.onFishRechargeClick(mineOfflinePkgActivity, view);
                return;
            // Index 5 and every value the switch does not list run onCouponConfirmClick.
            default:
                MineOfflinePkgActivity.onCouponConfirmClick(mineOfflinePkgActivity, view);
                return;
        }
    }
}
