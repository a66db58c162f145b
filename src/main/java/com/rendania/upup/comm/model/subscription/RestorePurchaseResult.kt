/*
 * Wraps a restore response of items and conflicts; both lists default to empty, and each flag just
 * tests its list for entries.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as b_2

data class RestorePurchaseResult(
    @b_2("items")
    val items: List<RestoreItem> = emptyList(),
    @b_2("conflicts")
    val conflicts: List<RestoreConflict> = emptyList(),
) {
    val hasRestored: Boolean
        get() = items.isNotEmpty()

    val hasConflict: Boolean
        get() = conflicts.isNotEmpty()
}
