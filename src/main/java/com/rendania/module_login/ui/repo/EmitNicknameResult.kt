/*
 * Logs the UserBean carried in a nickname-update response, then emits it unchanged to the
 * collecting flow.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UserBean>.emitNicknameResult(response: BaseResponse<UserBean>) {
    logD(response.data.toString(), "更新用户昵称结果")
   emit(response.data)
}
