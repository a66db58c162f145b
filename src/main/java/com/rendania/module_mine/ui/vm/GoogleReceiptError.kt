/*
 * Handles a Google receipt that the server rejected. It logs the failure, tracks a failed top-up
 * event with its reason, then calls changeStateView(loading = true).
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.utils.SensorsUtil

internal suspend fun googleReceiptError(model: MineViewModel) {
    logE("Google充值鱼卡失败！凭据没有通过服务器校验")
    SensorsUtil.trackEvent(
        "ThirdPartyTopUptopUpResults", hashMapOf(
            "is_success" to false,
            "fail_reason" to "后台校验Google支付凭据未通过"
        )
    )
    model.changeStateView(loading = true)
}
