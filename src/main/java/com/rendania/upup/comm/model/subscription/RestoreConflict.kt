/*
 * Holds the owner_user reported for one restore conflict, which may be null.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as b_2

data class RestoreConflict(
    @b_2("owner_user")
    val ownerUser: String? = null,
)
