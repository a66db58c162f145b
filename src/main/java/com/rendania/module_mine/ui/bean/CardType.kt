/*
 * Pairs each card kind with a fixed integer code, 11 through 14.
 */
package com.rendania.module_mine.ui.bean

enum class CardType (val type: Int) {
    FISH_PAID(11),
    BASE(12), //通用卡
    VIP_GIVEN(13), //VIP赠送卡
    SYSTEM_GIVEN(14) //系统赠送卡
}
