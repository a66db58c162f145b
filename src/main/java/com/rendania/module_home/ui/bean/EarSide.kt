/*
 * Names an ear side, with an Int value of 0 or 1 per constant.
 */
package com.rendania.module_home.ui.bean

enum class EarSide(val value: Int) {
    LEFT(0),      // 左耳
    RIGHT(1);     // 右耳
}
