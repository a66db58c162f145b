/*
 * Parcelable holder of a mutable map from string keys to mutable string lists, empty by default.
 */
package com.rendania.upup.comm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfflineEligibility(
    var allData: MutableMap<String, MutableList<String>> = mutableMapOf(),
) : Parcelable
