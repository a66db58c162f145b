/*
 * Issues the activity's data requests. Offline config, package list and category coupons are
 * requested only when isNeverConnected returns false, and the coupon count is always requested.
 */
package com.rendania.module_mine.ui.activity

internal fun requestOfflinePkgs(activity: MineOfflinePkgActivity) {
    activity.mViewModel.reqOfflinePkgsList(activity.mCurProduct!!.code, activity)
}

internal fun MineOfflinePkgActivity.requestData() {
    if (!isNeverConnected()) {
        //未插入的耳机设置不调取
        mViewModel.requestOfflineConfig { requestOfflinePkgs(this@requestData) }
        mViewModel.reqCouponListByCategory(mCurProduct!!.code)
    }
    // The leading parameter keeps its default value
    mViewModel.reqUserCountCoupon(type = "NORMAL_OFFLINE_PACKAGE_COUPON", deviceCode = mCurProduct!!.code)
}
