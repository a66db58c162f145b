/*
 * Wraps one URL string, giving it data-class equality and copying.
 */
package com.rendania.module_mine.ui.bean

data class FileUrlBean(
    val url: String
)
