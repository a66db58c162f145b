/*
 * Bundles twelve non-null String fields for a Facebook user, including token and expires, with
 * data-class equality and copy().
 */
package com.rendania.module_login.ui.bean

data class FacebookUser(
    val ApplicationId: String,
    val GraphDomain: String,
    val Permissions: String,
    val expires: String,
    val gender: String,
    val icon: String,
    val nickname: String,
    val resume: String,
    val secretType: String,
    val snsUserUrl: String,
    val token: String,
    val userID: String
)
