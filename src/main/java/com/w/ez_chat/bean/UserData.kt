/*
 * Holds a token with an expiry time as a nullable Long, default 0.
 */
package com.w.ez_chat.bean

data class UserData(
    val token: String? = "",
    val expireTime: Long? = 0
)
