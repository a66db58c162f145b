/*
 * Reacts to a Throwable from a TotalCouponListBean flow by calling the view model's
 * changeStateView(false, false, true). The exception and the collector are both ignored.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.TotalCouponListBean
import kotlinx.coroutines.flow.FlowCollector

internal class CouponPageCatch(
    private val viewModel: MineViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<TotalCouponListBean>, e: Throwable){
        viewModel.changeStateView(false,false,true)
    }

}
