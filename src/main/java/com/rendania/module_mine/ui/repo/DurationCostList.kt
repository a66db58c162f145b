/*
 * Fetches a ten-item page of the logged-in user's duration cost records and emits it paired with
 * the total count.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.module_mine.ui.bean.DurationDetailsBean
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil
import kotlinx.coroutines.flow.FlowCollector

suspend fun MineRepository.durationCostList(
    collector: FlowCollector<Pair<DurationDetailsBean, Int>>,
    pageNum: Int,
) {
    // Fails with NullPointerException when no user info or id is available.
    val id = LoginServiceImplWrap.getUserInfo()?.id!!
    val body = NetApiUtil.createJsonRequestBody(
        "userId" to id,
        "pageNum" to pageNum,
        "pageSize" to 10
    )
    mApi.getDurationListPage(body).also {
        // A missing total is emitted as 0.
        collector.emit(Pair(it.data, it.total ?: 0))
    }
}
