/*
 * Carries a reply's text, which Gson reads from the JSON key content.
 */
package com.w.ez_chat.bean

import com.google.gson.annotations.SerializedName

data class ChatResponse(

    @SerializedName("content")
    val content: String? = ""
)
