/*
 * Mutable list entry for a multi-type adapter, carrying a buy item or a duration order.
 */
package com.rendania.module_mine.ui.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderData(
    var buyOrderItem: BuyOrderItem? = null,
    var durationOrder: DurationOrderBeanItem? = null,
    var orderCreateTime: String? = null
) : MultiItemEntity {
    /**
     * Gives 0 whenever buyOrderItem is set, even if durationOrder is also set; otherwise 1,
     * including when both are null.
     */
    override val itemType: Int
        get() = if (buyOrderItem != null) 0 else 1
}
