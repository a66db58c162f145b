/*
 * Holds seven non-null String fields for a Google user, such as email and userID.
 */
package com.rendania.module_login.ui.bean

data class GoogleUser(
    val email: String,
    val given_name: String,
    val isSigin: String,
    val nickname: String,
    val picture: String,
    val requestedScopes: String,
    val userID: String
)
