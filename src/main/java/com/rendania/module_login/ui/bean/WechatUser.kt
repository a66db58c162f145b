/*
 * Immutable holder for a user's profile, location and token fields, with equality, copy and
 * toString generated from every constructor property.
 */
package com.rendania.module_login.ui.bean

data class WechatUser(
    val city: String,
    val country: String,
    val expiresIn: Int,
    val expiresTime: Long,
    val gender: String,
    val icon: String,
    val nickname: String,
    val openid: String,
    val province: String,
    val refresh_token: String,
    val token: String,
    val unionid: String,
    val userID: String
)
