/*
 * Receives each WechatPreOrder. It calls changeStateView(true), then posts the order unchanged to
 * the view model's wechatPreOrder, the same state call the catch handler makes.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.WechatPreOrder
import kotlinx.coroutines.flow.FlowCollector

internal class WechatOrderCollector(
    private val viewModel: MineViewModel
): FlowCollector<WechatPreOrder> {

    override suspend fun emit(value: WechatPreOrder) {
        viewModel.changeStateView(true)
        viewModel.wechatPreOrder.postValue(value)
    }

}
