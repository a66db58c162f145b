/*
 * Gson maps snake_case JSON keys to these fields; op holds one of the companion constants, and the
 * subtopic fields are optional.
 */
package co.rendania.w4.ui.livelistening.model

import com.google.gson.annotations.SerializedName

data class AiSummaryData(
    val locale: String,
    val op: String,               // "create" | "update"
    @SerializedName("node_id")
    val nodeId: String,
    val title: String,
    @SerializedName("occur_at_ms")
    val occurAtMs: Long,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("sub_detail")
    val subDetail: String? = null
) {
    companion object {
        const val OP_CREATE = "create"
        const val OP_UPDATE = "update"
    }
}
