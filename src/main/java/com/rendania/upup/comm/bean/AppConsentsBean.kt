package com.rendania.upup.comm.bean

/**
 * The user's consent to the app's agreements, sent to the server when given.
 */
data class AppConsentsBean(
    val consentTime: String,
    val status: String,
    val consents: List<AppConsentsListBean>
)
