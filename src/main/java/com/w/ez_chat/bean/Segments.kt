/*
 * Holds one text piece with its start and end, kept as strings.
 */
package com.w.ez_chat.bean

data class Segments(

    /**
     * 文本内容
     */
    var text: String? = "",

    /**
     * 开始
     */
    var start: String? = "",

    /**
     * 结束
     */
    var end: String? = ""
)
