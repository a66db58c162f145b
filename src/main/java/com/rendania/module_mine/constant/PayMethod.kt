/*
 * Payment methods, made Parcelable with @Parcelize so they can travel in Intents or Bundles.
 */
package com.rendania.module_mine.constant

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class PayMethod(var method: String) : Parcelable {
    Google("GooglePay"),
    Wechat("WechatPay")
}
