/*
 * Sends all uncollected coupon ids in one request and emits the Boolean the server returns.
 */
package com.rendania.module_mine.ui.repo

import kotlinx.coroutines.flow.FlowCollector

suspend fun MineRepository.batchCollectCoupon(
    collector: FlowCollector<Boolean>,
    noCollectedCouponIds: List<Long>,
    userId: Long,
) {
    // For example, the ids [3, 7] are sent as "3,7".
    val batchCouponIds = noCollectedCouponIds.joinToString(separator = ",")
    val data = mApi.batchCollectCoupon(userId, batchCouponIds).data
    collector.emit(data)
}
