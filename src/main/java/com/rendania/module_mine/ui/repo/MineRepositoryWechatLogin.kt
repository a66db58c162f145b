/*
 * Logs the data field of a WeChat login response and emits that data to the collecting flow.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserBean>.emitWechatLoginSuccess(it: BaseResponse<UserBean>) {
    logD(it.data.toString(), "Wechat登录成功")
    emit(it.data)
}
