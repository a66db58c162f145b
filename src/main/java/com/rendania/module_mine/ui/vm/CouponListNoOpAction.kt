/*
 * An empty callback for the coupon list flow: it emits nothing and changes no state.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.CouponListBean
import kotlinx.coroutines.flow.FlowCollector

class CouponListNoOpAction {
    suspend operator fun invoke(emit: FlowCollector<CouponListBean>) {}
}
