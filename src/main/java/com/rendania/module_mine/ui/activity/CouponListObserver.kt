/*
 * Forwards each delivered CouponListBean to the activity's processCouponList, so this
 * function-typed observer only carries the activity reference.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.ui.bean.CouponListBean

internal class CouponListObserver(
    private val activity: MineOfflinePkgActivity
) : (CouponListBean) -> Unit {

    override fun invoke(listBean: CouponListBean) {
        activity.processCouponList(listBean)
    }
}
