/*
 * Describes one time bucket of a duration detail, read from JSON by Gson, with second counters and
 * flags. The derived properties sort the bucket into a kind by its type string.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName

data class DurationDetailBucket(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("plan_code")
    val planCode: String? = null,
    @SerializedName("remaining_seconds")
    val remainingSeconds: Int = 0,
    @SerializedName("total_seconds")
    val totalSeconds: Int = 0,
    @SerializedName("used_seconds")
    val usedSeconds: Int = 0,
    @SerializedName("reset_at")
    val resetAt: String? = null,
    @SerializedName("expires_at")
    val expiresAt: String? = null,
    @SerializedName("permanent")
    val permanent: Boolean = false,
    @SerializedName("unlimited")
    val unlimited: Boolean = false,
) {
    /** type 为 topup 或 plan_code 为 lt-topup 时视为加购时长。 */
    val isTopup: Boolean
        get() = type == TYPE_TOPUP || planCode == TOPUP_PLAN_CODE

    /**
     * Each check compares type exactly, so a bucket marked as top-up only by its plan code matches
     * none of them.
     */
    val isSubscription: Boolean get() = type == "subscription"
    val isFree: Boolean get() = type == "free"
    val isCard: Boolean get() = type == "card"

    companion object {
        /**
         * DurationDetail.displayBuckets sets both of these values on the merged bucket, so it
         * still counts as a top-up.
         */
        const val TYPE_TOPUP = "topup"
        const val TOPUP_PLAN_CODE = "lt-topup"
    }
}
