/*
 * Page sizes for remaining-duration detail loading and for order list paging.
 */
package com.rendania.module_mine.constant

object OtherConstant {
    const val PageSize = 200 //加载剩余时长明细的一次性分页数量
    const val PageSizeOrder = 30 //分页加载订单数量
}
