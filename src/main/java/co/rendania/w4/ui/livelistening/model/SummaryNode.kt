/*
 * Timestamped, localized node; each instance defaults to its own new, mutable sub-topic list.
 */
package co.rendania.w4.ui.livelistening.model

data class SummaryNode(
    val nodeId: String,
    val title: String,
    val occurAtMs: Long,
    val locale: String,
    val subTopics: MutableList<SubTopic> = mutableListOf(),
)
