/*
 * Handles a failed WeChat order check by updating the state view, logging the exception and
 * tracking a failed top-up event. The cached WeChat order is removed only when the server names
 * that exact receipt.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.tools.MineManager
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException
import com.rendania.upup.comm.utils.SensorsUtil

internal suspend fun wechatReceiptError(model: MineViewModel, e: Throwable) {
    model.changeStateView(loading = true)
    logE(e, "校验微信订单失败")
    SensorsUtil.trackEvent(
        "ThirdPartyTopUptopUpResults", hashMapOf(
            "is_success" to false,
            "fail_reason" to "后台校验微信订单未通过"
        )
    )

    // Any other exception type, or any other reason code, leaves the cached order in place.
    if (e is ReasonException) {
        if (e.reasonCode == ReasonCodeEnum.ReceiptNonePaid.code ||
            e.reasonCode == ReasonCodeEnum.ReceiptRefund.code
        ) {
            // 校验失败的订单若是本地缓存的订单，则从本地清除
            if (e.data is String && e.data == MineManager.getWeChatOrder()?.receipt) {
                logD("微信订单 ${e.data} 校验失败了，从本地清除")
                MineManager.saveWeChatOrder(null)
            }
        }
    }
}
