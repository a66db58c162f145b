package com.w.ez_chat.bean

import L2.b_2

/**
 * content is mutable and nullable despite its empty default; check for null before use.
 */
data class TranslateInfo(

    /**
     * 翻译内容
     */
    @b_2("content")
    var content: String? = ""
)
