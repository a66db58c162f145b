/*
 * Mutable pair of a mac string and an integer tag; commonTag defaults to Int.MAX_VALUE when
 * omitted.
 */
package com.rendania.module_home.ui.bean

data class W4ProSavedBean(
    var mac: String = "",
    var commonTag: Int = Int.MAX_VALUE
)
