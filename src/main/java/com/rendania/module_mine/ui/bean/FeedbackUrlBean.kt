/*
 * Pairs a file's URL with its file name as a value object.
 */
package com.rendania.module_mine.ui.bean

data class FeedbackUrlBean(
    val url: String,
    val fileName: String
)
