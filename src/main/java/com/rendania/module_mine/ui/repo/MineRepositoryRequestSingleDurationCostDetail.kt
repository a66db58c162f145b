/*
 * Fetches the cost detail list for one duration record of the current user and emits the response
 * data to the collector.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.module_mine.ui.bean.TimeCostDetailBeanItem
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil
import kotlinx.coroutines.flow.FlowCollector

suspend fun MineRepository.requestSingleDurationCostDetail(
    collector: FlowCollector<List<TimeCostDetailBeanItem>>,
    durationRecordId: Long,
) {
    // The !! checks throw before the request when no user or user id is set.
    val response = mApi.getDurationDetailListPage(
        NetApiUtil.createJsonRequestBody(
            "userId" to LoginServiceImplWrap.userInfo!!.id!!,
            "durationRecordId" to durationRecordId
        )
    )

    collector.emit(response.data)
}
