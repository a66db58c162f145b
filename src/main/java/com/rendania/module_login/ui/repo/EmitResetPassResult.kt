/*
 * Logs the Boolean result carried in a password-reset response and emits that same value to the
 * flow's collector.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.emitResetPassResult(response: BaseResponse<Boolean>) {
    logD(response.data.toString(), "重设密码结果")
    emit(response.data)
}
