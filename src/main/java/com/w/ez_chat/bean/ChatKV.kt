/*
 * Pairs a user question with the assistant's reply as read-only strings.
 */
package com.w.ez_chat.bean

data class ChatKV(

    /**
     * 用户提问
     */
    val user: String? = "",

    /**
     * 助手回复
     */
    val assistant: String? = ""
)
