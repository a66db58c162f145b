/*
 * Gson maps the snake_case JSON keys node_id, occur_at_ms, sub_title and sub_detail onto these
 * fields, and the sub title and detail may be null.
 */
package co.rendania.agora.net.model

import com.google.gson.annotations.SerializedName

data class AiSummaryPayload(
    val locale: String,
    val op: String,
    @SerializedName("node_id")
    val nodeId: String,
    val title: String,
    @SerializedName("occur_at_ms")
    val occurAtMs: Long,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("sub_detail")
    val subDetail: String? = null,
)
