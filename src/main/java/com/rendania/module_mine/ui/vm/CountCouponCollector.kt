/*
 * Flow collector that logs each coupon-count bean and posts it to the view model's live data.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.CountCouponBean
import com.rendania.upup.base.utils.logD

import kotlinx.coroutines.flow.FlowCollector

class CountCouponCollector(private val viewModel: MineViewModel) : FlowCollector<CountCouponBean> {
    override suspend fun emit(bean: CountCouponBean) {
        logD("reqUserCountCoupon success,item = $bean")
        // postValue can be called from any coroutine thread, and emits that arrive close together
        // may be merged.
        viewModel.userCountCouponLiveData.postValue(bean)
    }
}
