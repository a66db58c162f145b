/*
 * Handles each WeChat receipt result by calling changeStateView(loading = false) and posting the
 * result to wechatReceiptResult. It then clears the locally saved WeChat order.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.ui.bean.WechatReceiptResult
import kotlinx.coroutines.flow.FlowCollector

internal class WechatReceiptCollector(private val model: MineViewModel) : FlowCollector<WechatReceiptResult?> {
    override suspend fun emit(value: WechatReceiptResult?) {
        model.changeStateView(loading = false)
        model.wechatReceiptResult.postValue(value)
        // The saved order is cleared even for a null result. By contrast, wechatReceiptError
        // clears it only when the rejected receipt matches the saved one.
        MineManager.saveWeChatOrder(null)
    }
}
