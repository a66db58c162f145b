/*
 * Describes one row of a list that mixes two row types: a node row, or a sub-topic row tied to a
 * node by nodeId.
 */
package co.rendania.w4.ui.livelistening.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecapItem(
    val type: Int,
    val nodeId: String,
    val occurAtMs: Long = 0L,
    val timeLabel: String = "",
    val title: String = "",
    val subTitle: String = "",
    val subDetail: String = "",
    var isLastInNode: Boolean = false,
    var isLastNode: Boolean = false,
) : MultiItemEntity {
    companion object {
        const val TYPE_NODE = 0
        const val TYPE_SUB_TOPIC = 1
    }

    /**
     * Returns type unchanged, so the list tells the two row types apart by their TYPE_ constant.
     */
    override val itemType: Int get() = type
}
