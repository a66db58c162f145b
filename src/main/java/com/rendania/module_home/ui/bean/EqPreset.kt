package com.rendania.module_home.ui.bean

/**
 * EQ 预设。
 * - NORMAL(0): 正常模式，全 0。
 * - ROCK(1): 摇滚。
 * - POP(2): 流行。
 * - CLASSIC(3): 经典。
 * - JAZZ(4): 爵士。
 * - COUNTRY(5): 乡村。
 * - CUSTOM(6): 自定义，无预置增益。
 */
enum class EqPreset(val mode: Int, val gains: IntArray?) {
    /**
     * Every non-null gains array holds ten bands.
     */
    NORMAL(0, intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)),
    ROCK(1, intArrayOf(-2, 0, 2, 4, -2, -2, 0, 0, 4, 4)),
    POP(2, intArrayOf(3, 1, 0, -2, -4, -4, -2, 0, 1, 2)),
    CLASSIC(3, intArrayOf(0, 8, 8, 4, 0, 0, 0, 0, 2, 2)),
    JAZZ(4, intArrayOf(0, 0, 0, 4, 4, 4, 0, 2, 3, 4)),
    COUNTRY(5, intArrayOf(-2, 0, 0, 2, 2, 0, 0, 0, 4, 4)),
    /**
     * CUSTOM has null gains, so callers must handle null.
     */
    CUSTOM(6, null);

    companion object {
        /**
         * Unknown modes fall back to NORMAL, e.g. fromMode(9) returns NORMAL.
         */
        fun fromMode(mode: Int): EqPreset = entries.find { it.mode == mode } ?: NORMAL
    }
}
