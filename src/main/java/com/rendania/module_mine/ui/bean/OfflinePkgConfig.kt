/*
 * Pairs two mutable lists of category code strings, one for free codes and one for codes that are
 * not free.
 */
package com.rendania.module_mine.ui.bean

data class OfflinePkgConfig(
    val freeCategoryCodes: MutableList<String>,
    val unFreeCategoryCodes: MutableList<String>
)
