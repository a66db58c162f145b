package co.rendania.w4.ui.livelistening.model

import L2.b_2

/**
 * op holds OP_CREATE or OP_UPDATE; subTitle and subDetail may be null.
 */
data class AiSummaryData(
    val locale: String,
    val op: String,               // "create" | "update"
    @b_2("node_id")
    val nodeId: String,
    val title: String,
    @b_2("occur_at_ms")
    val occurAtMs: Long,
    @b_2("sub_title")
    val subTitle: String? = null,
    @b_2("sub_detail")
    val subDetail: String? = null
) {
    companion object {
        const val OP_CREATE = "create"
        const val OP_UPDATE = "update"
    }
}
