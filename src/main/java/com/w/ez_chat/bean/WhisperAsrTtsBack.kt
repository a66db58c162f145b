/*
 * Data holder for a reply that may carry one Message, null when absent.
 */
package com.w.ez_chat.bean

data class WhisperAsrTtsBack(
    val message: Message? = null
)
