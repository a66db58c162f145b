/*
 * Mutable title and info pair; both are nullable and default to empty strings.
 */
package com.rendania.module_home.ui.bean

data class W4InfoDetail(
    var title: String?="",
    var info: String?=""
)
