/*
 * Immutable value pairing feedback content and topic with the sender's email and user id.
 */
package com.rendania.module_mine.ui.bean

data class FeedbackInfoBean(
    val content: String,
    val topic: String,
    val userEmail: String,
    val userId: Long
)
