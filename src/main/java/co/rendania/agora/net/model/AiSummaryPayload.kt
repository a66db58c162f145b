package co.rendania.agora.net.model

import L2.b_2

/**
 * Only subTitle and subDetail may be null; all other fields are required.
 */
data class AiSummaryPayload(
    val locale: String,
    val op: String,
    @b_2("node_id")
    val nodeId: String,
    val title: String,
    @b_2("occur_at_ms")
    val occurAtMs: Long,
    @b_2("sub_title")
    val subTitle: String? = null,
    @b_2("sub_detail")
    val subDetail: String? = null,
)
