/*
 * Unwraps a Retrofit Response, logs the UserBean in its BaseResponse body and emits it; both reads
 * assume the body is non-null.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

suspend fun FlowCollector<UserBean>.emitWechatLoginResult(response: Response<BaseResponse<UserBean>>) {
    logD(response.body()!!.data.toString(), "Wechat登录成功")
    emit(response.body()!!.data)
}
