/*
 * Holds constant string keys for dispatched events; most values equal their names, while the
 * connection-count and product-choice keys use Chinese text as values.
 */
package com.rendania.upup.base.utils

/**
 * EventBus 分发的关键词
 */
object EventBusKey {
    // 去登录
    const val TO_LOGIN = "TO_LOGIN"

    // 登录信息过期
    const val LOGIN_EXPIRED = "LOGIN_EXPIRED"

    // Spp 连接数量 发生改变
    const val SPP_CONN_COUNT_CHANGE = "Spp连接数量改变"

    const val TOKEN_EXPIRED = "TOKEN_EXPIRED"

    // 显示使用场景
    const val SHOW_USAGE_SCENE = "SHOW_USAGE_SCENE"

    const val W4PLUS_AI_SUMMARY_UPDATED = "W4PLUS_AI_SUMMARY_UPDATED"

    // 选择了产品
    const val PRODUCT_CHOOSE = "选择了产品"

}
