/*
 * Runs at the start of the coupon request, logging it and setting only the second of the four
 * state flags.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.flow.FlowCollector

class CouponListStartHandler(private val viewModel: MineViewModel) {
    suspend operator fun invoke(emit: FlowCollector<CouponListBean>) {
        logE("优惠券请求开始")
        viewModel.changeStateView(false, true, false, false)
    }
}
