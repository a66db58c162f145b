/*
 * Fetches up to 300 of the logged-in user's duration orders as a single page and emits the list.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.module_mine.ui.bean.DurationOrderBeanItem
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil
import kotlinx.coroutines.flow.FlowCollector

suspend fun MineRepository.durationOrderList(
    collector: FlowCollector<List<DurationOrderBeanItem>>,
    pageNum: Int
) {
    // Fails with NullPointerException when no user info or id is available.
    val id = LoginServiceImplWrap.getUserInfo()?.id!!
    val body = NetApiUtil.createJsonRequestBody(
        "userId" to id,
        "pageNum" to pageNum,
        "pageSize" to 300
    )
    mApi.getDurationOrderList(body).also {
        collector.emit(it.data)
    }
}
