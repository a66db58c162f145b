/*
 * Logs the Boolean held in the response's data field, then emits that same value unchanged to the
 * flow's collector.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * description 邮箱是否存在后发射结果到流
 */
internal suspend fun FlowCollector<Boolean>.emitEmailExist(
    response: BaseResponse<Boolean>
) {
    logD(response.data.toString(), "用户是否存在")
    emit(response.data)
}
