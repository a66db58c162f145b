/*
 * Calls the view model's changeStateView(false, true) for a TotalCouponListBean flow. It emits
 * nothing to the collector and posts no coupon data.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.TotalCouponListBean
import kotlinx.coroutines.flow.FlowCollector

internal class CouponPageComplete(
    private val viewModel: MineViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<TotalCouponListBean>){
        viewModel.changeStateView(false,true)
    }

}
