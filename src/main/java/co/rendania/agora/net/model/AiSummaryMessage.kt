/*
 * Holds an AI summary event, with its event name, kind and AiSummaryPayload as data.
 */
package co.rendania.agora.net.model

data class AiSummaryMessage(
    val event: String,
    val kind: String,
    val data: AiSummaryPayload,
)
