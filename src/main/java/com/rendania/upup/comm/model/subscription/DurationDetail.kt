/*
 * Models a product's remaining-time summary read from JSON by Gson, with a list of per-bucket
 * breakdowns. displayBuckets builds a display list that folds several top-up buckets into one.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName

/**
 * 时长明细。
 *
 * @param productCode 产品编码
 * @param totalRemainingSeconds 当前可用总秒数
 * @param hasUnlimited 是否无限时
 * @param buckets 各档时长明细
 */
data class DurationDetail(
    @SerializedName("product_code")
    val productCode: String? = null,
    @SerializedName("total_remaining_seconds")
    val totalRemainingSeconds: Int = 0,
    @SerializedName("has_unlimited")
    val hasUnlimited: Boolean = false,
    @SerializedName("buckets")
    val buckets: List<DurationDetailBucket> = emptyList(),
) {
    /**
     * 存在多个 topup bucket 时合并为一个，放在第一个 topup 的位置；
     * 否则原样返回 buckets。
     */
    fun displayBuckets(): List<DurationDetailBucket> {
        // Collects the index of every top-up bucket, matched by type or plan code, in list order.
        val topupIndices = buckets.mapIndexedNotNull { idx, b ->
            if (b.isTopup) idx else null
        }
        // With zero or one top-up there is nothing to merge, so the same list is returned.
        if (topupIndices.size <= 1) return buckets

        val topups = topupIndices.map(buckets::get)
        // Uses the first non-blank name among the top-ups, or null if every name is blank.
        val title = topups.firstOrNull { !it.name.isNullOrBlank() }?.name
        // The three second counts are summed, and permanent is true if any top-up is permanent.
        // resetAt, expiresAt and unlimited keep their defaults.
        val mergedTopup = DurationDetailBucket(
            type = DurationDetailBucket.TYPE_TOPUP,
            name = title,
            planCode = DurationDetailBucket.TOPUP_PLAN_CODE,
            remainingSeconds = topups.sumOf { it.remainingSeconds },
            totalSeconds = topups.sumOf { it.totalSeconds },
            usedSeconds = topups.sumOf { it.usedSeconds },
            permanent = topups.any { it.permanent },
        )
        val mergeFrom = topupIndices.first()
        // For example, 5 buckets with 3 top-ups give a capacity of 5 - 3 + 1 = 3 entries.
        return buildList(buckets.size - topups.size + 1) {
            buckets.forEachIndexed { idx, b ->
                when {
                    // The merged bucket takes the place of the first top-up. Later top-ups are
                    // dropped, and other buckets keep their order.
                    idx == mergeFrom -> add(mergedTopup)
                    !b.isTopup -> add(b)
                }
            }
        }
    }
}
