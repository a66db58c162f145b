/*
 * Parcelable holder of two mutable boolean flags, both false unless set.
 */
package com.rendania.upup.comm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties.
 */
@Parcelize
data class AiAbility(
    var ai_1st: Boolean=false,
    var ai_2nd: Boolean=false,
): Parcelable
