/*
 * Adapter holding a MineChargeActivity and forwarding three callbacks to its static handlers: a
 * goes to onProductDetailsQueried, f goes to onPurchasesUpdated, and onWechatResp goes to
 * onWechatPayResult.
 */
package com.rendania.module_mine.ui.activity;

import com.android.billingclient.api.BillingResult;
import com.rendania.upup.comm.helper.WeChatHelper;

import java.util.List;

public final class MineChargeCallbacks
        implements WeChatHelper.IWechatRespListener,
        com.android.billingclient.api.v_2, com.android.billingclient.api.x_2 {
    /**
     * Passed as the first argument to every handler, so one instance serves a single activity.
     */
    public final MineChargeActivity activity;

    public MineChargeCallbacks(MineChargeActivity mineChargeActivity) {
        this.activity = mineChargeActivity;
    }

    @Override
    public void a(BillingResult billingResult, com.android.billingclient.api.A_2 queryResult) {
        MineChargeActivity.onProductDetailsQueried(this.activity, billingResult, queryResult);
    }

    @Override
    public void f(BillingResult billingResult, List list) {
        MineChargeActivity.onPurchasesUpdated(this.activity, billingResult, list);
    }

    @Override
    public void onWechatResp(Integer num, String str) {
        MineChargeActivity.onWechatPayResult(this.activity, num, str);
    }
}
