/*
 * Gson-mapped holder for the app_account_token field, defaulting to null.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName

data class AppleIAPInfo(
    @SerializedName("app_account_token")
    val appAccountToken: String? = null,
)
