/*
 * Groups a nullable list of Segments with a language string.
 */
package com.w.ez_chat.bean

data class Message(

    /**
     * Segments 内容
     */
    var segments: List<Segments>? = null,

    /**
     * 使用的语言
     */
    var language: String? = ""
)
