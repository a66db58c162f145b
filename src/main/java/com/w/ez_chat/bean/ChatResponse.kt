package com.w.ez_chat.bean

import L2.b_2

/**
 * Every property has a default, so the JVM class also gets a no-argument constructor.
 */
data class ChatResponse(

    @b_2("content")
    val content: String? = ""
)
