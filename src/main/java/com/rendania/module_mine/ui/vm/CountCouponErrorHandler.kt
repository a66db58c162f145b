/*
 * Error callback for the coupon-count request that only logs the throwable and leaves both the
 * collector and the UI state untouched.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.CountCouponBean
import com.rendania.upup.base.utils.logE

import kotlinx.coroutines.flow.FlowCollector

class CountCouponErrorHandler {
    operator fun invoke(collector: FlowCollector<CountCouponBean>, e: Throwable) {
        logE(e, "reqUserCountCoupon error")
    }
}
