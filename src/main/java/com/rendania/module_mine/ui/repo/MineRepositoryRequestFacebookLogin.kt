/*
 * Logs the data of a Facebook login response that has already been received, then emits that user
 * to the collector without making any request.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun MineRepository.requestFacebookLogin(it: BaseResponse<UserBean>, collector: FlowCollector<UserBean>){
    it.data.toString().logD("Facebook登录成功")
    collector.emit(it.data)
}
