/*
 * Parcelable wrapper holding a HashMap from Long keys to DurationBean values.
 */
package com.rendania.upup.comm.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DurationBeans (
    val map: HashMap<Long, DurationBean>
) : Parcelable
