/*
 * Calls the view model's changeStateView(false, false, false, true) for a TotalCouponListBean
 * flow. This is the only four-flag call here, and it touches no data.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.TotalCouponListBean
import kotlinx.coroutines.flow.FlowCollector

internal class CouponPageStart(
    private val viewModel: MineViewModel
) {

    suspend operator fun invoke( collector: FlowCollector<TotalCouponListBean>){
        viewModel.changeStateView(false,false,false,true)
    }

}
