/*
 * Emits the user held in a Facebook login response body after logging it. No status code is
 * checked, and a null body throws a NullPointerException at the first !!.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * description FaceBook登录后发射数据到流
 */
internal suspend fun FlowCollector<UserBean>.emitFacebookLogin(
    response: Response<BaseResponse<UserBean>>
) {
    logD(response.body()!!.data.toString(), "Facebook登录成功")
    emit(response.body()!!.data)
}
