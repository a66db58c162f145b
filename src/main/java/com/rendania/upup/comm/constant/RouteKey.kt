/*
 * String keys for passing values; the first two equal their names, the flags use camel-case values
 * except IS_TOKEN_EXPIRE.
 */
package com.rendania.upup.comm.constant

object RouteKey {
    const val KEY_URL = "KEY_URL"
    const val KEY_TITLE = "KEY_TITLE"
    const val IS_FROM_MINE = "isFromMine"
    const val IS_FROM_INNER = "isFromInner"
    const val IS_SECOND_GUEST_LOGIN_GUIDE = "isSecondGuestLoginGuide"//二次游客登录引导页
    const val IS_COLD_START = "isColdStart"//是否冷启动
    const val IS_TOKEN_EXPIRE = "IS_TOKEN_EXPIRE"//token过期
}
