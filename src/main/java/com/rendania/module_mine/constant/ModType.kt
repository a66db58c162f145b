/*
 * Integer codes for duration record types, where the tens digit groups them: 1x for time used, 2x
 * for time gained.
 */
package com.rendania.module_mine.constant

object ModType {
    // 用户主动用时<耗时明细>
    const val USER_USED: Int = 11
    // 系统主动用时<耗时明细>
    const val SYSTEM_USED: Int = 12
    // 购买时长卡
    const val ITEM_PAID: Int = 21
    // 系统赠送时长
    const val SYSTEM_GIVEN: Int = 22
    // 获取时长
    const val DURATION_GET: Int = 23
}
