/*
 * Calls the view model's changeStateView(false, true) for a WechatPreOrder flow. GoodsListStart
 * and CouponPageComplete make the same call, and the collector is unused.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.WechatPreOrder
import kotlinx.coroutines.flow.FlowCollector

internal class WechatOrderStart(
    private val viewModel: MineViewModel
) {

    suspend operator fun invoke( collector: FlowCollector<WechatPreOrder>){
        viewModel.changeStateView(false, true)
    }

}
