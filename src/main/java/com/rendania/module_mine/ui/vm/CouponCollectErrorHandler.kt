/*
 * Handles a failed automatic coupon collection by logging the throwable and posting false to the
 * view model's collect result.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.flow.FlowCollector

class CouponCollectErrorHandler(
    private val viewModel: MineViewModel
) {
    suspend operator fun invoke(emit: FlowCollector<Boolean>, e: Throwable) {
        logE(e, "自动领取优惠券失败")
        viewModel.collectCouponResult.postValue(false)
    }
}
