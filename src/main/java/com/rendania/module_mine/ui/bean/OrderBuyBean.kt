/*
 * Immutable purchase record: source and target language names and codes, plus an integer cost.
 */
package com.rendania.module_mine.ui.bean

data class OrderBuyBean(
    val fromLanName: String,
    val fromLanCode: String,
    val toLanName: String,
    val tpLanCode: String,
    val costFish: Int
)
