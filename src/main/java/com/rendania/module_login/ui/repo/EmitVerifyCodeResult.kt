/*
 * Logs the Boolean carried in a code-verification response and emits that same value to the flow's
 * collector.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.emitVerifyCodeResult(response: BaseResponse<Boolean>) {
    logD(response.data.toString(), "验证码验证结果")
    emit(response.data)
}
