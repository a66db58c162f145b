/*
 * On a Throwable from a WechatPreOrder flow, makes the same changeStateView(true) call as
 * WechatOrderCollector and posts nothing to wechatPreOrder.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.WechatPreOrder
import kotlinx.coroutines.flow.FlowCollector

internal class WechatOrderCatch(
    private val viewModel: MineViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<WechatPreOrder>, e: Throwable){
        viewModel.changeStateView(true)
    }

}
