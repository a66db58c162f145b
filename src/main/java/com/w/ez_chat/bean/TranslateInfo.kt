/*
 * Holds translated text, which Gson fills from the JSON key content.
 */
package com.w.ez_chat.bean

import com.google.gson.annotations.SerializedName

data class TranslateInfo(

    /**
     * 翻译内容
     */
    @SerializedName("content")
    var content: String? = ""
)
