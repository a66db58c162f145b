package com.rendania.upup.comm.bean

/**
 * One agreement the user consented to, by its name and version.
 */
data class AppConsentsListBean(
    val consentType: String,
    val version: String
)
