/*
 * Fetches the current user's duration cards through mApi.getDurationInfoCardByUsed and emits the
 * response data without checking its code.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.module_mine.ui.bean.DurationCardInfoBean
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil
import kotlinx.coroutines.flow.FlowCollector

suspend fun MineRepository.requestPaidDurationList(
    collector: FlowCollector<List<DurationCardInfoBean>>,
    validFlag: Boolean?,
) {
    // A null validFlag leaves the filter out, so only userId is sent. True or false is sent as
    // given. Both !! checks throw when no user or id is set.
    val body = if(validFlag == null){
        NetApiUtil.createJsonRequestBody("userId" to LoginServiceImplWrap.userInfo!!.id!!)
    }else{
        NetApiUtil.createJsonRequestBody("userId" to LoginServiceImplWrap.userInfo!!.id!!,"validFlag" to validFlag!!)
    }
    val response = mApi.getDurationInfoCardByUsed(body)
    collector.emit(response.data)
}
