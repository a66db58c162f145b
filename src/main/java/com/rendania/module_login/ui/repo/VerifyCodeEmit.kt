/*
 * Logs the Boolean result of a verification code request, then emits that value unchanged to the
 * collector.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * description 验证码获取后发射结果到流
 */
internal suspend fun FlowCollector<Boolean>.emitVerifyCode(response: BaseResponse<Boolean>) {
    logD(response.data.toString(), "验证码获取结果")
    emit(response.data)
}
