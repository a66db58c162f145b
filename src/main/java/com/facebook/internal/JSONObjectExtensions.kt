/*
 * Reads a JSON field as its string form, or null when the name is missing.
 */
@file:JvmName("JSONObjectExtensions")

package com.facebook.internal

import androidx.annotation.RestrictTo
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun JSONObject.optStringOrNull(name: String): String? {
    return opt(name)?.toString()
}
