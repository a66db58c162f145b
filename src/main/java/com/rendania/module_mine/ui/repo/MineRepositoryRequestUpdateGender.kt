/*
 * Logs the data of a user response that has already been received, then emits that user to the
 * collector without any request or code check.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun MineRepository.requestUpdateGender(it: BaseResponse<UserBean>, collector: FlowCollector<UserBean>){
    it.data.toString().logD("二维码验证结果")
    collector.emit(it.data)
}
