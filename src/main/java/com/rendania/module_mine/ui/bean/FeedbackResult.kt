/*
 * Holds one submitted feedback entry: sender, text, topic, email and attached log and picture
 * URLs.
 */
package com.rendania.module_mine.ui.bean

data class FeedbackResult(
    val userId: Long,
    val content: String,
    val feedbackConfigId: Int,
    val logUrls: String?,
    val picUrls: String?,
    val gmtCreate: Any,
    val gmtModify: Any,
    val appendixUrl: String,
    val id: Any,
    val topic: String,
    val userEmail: String,
    val isDelete: Any,
    val logFiles: Any,
    val pageNum: Any,
    val pageSize: Any,
    val picFiles: Any,
    val reply: Any
)
