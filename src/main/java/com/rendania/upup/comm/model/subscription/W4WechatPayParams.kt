/*
 * Holds WeChat Pay parameters as nullable strings parsed by Gson; the JSON key "package" maps to
 * packageValue since package is a reserved word in Kotlin.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as JsonField

data class W4WechatPayParams(
    val appid: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    @JsonField("package")
    val packageValue: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null,
)
