/*
 * Converts a user id and EntitlementOverview to a JSON object with userId and overview fields and
 * back, using one Gson instance.
 */
package com.rendania.upup.comm.service.subscription

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.rendania.upup.comm.model.subscription.EntitlementOverview

object IxleFenEntitlementsCacheCodec {
    private val gson = Gson()

    fun encode(userId: Long, overview: EntitlementOverview): String {
        val root = JsonObject()
        root.addProperty("userId", userId)
        root.add("overview", gson.toJsonTree(overview, EntitlementOverview::class.java))
        return root.toString()
    }

    /**
     * Returns null for blank or malformed text, for a missing, non-numeric or non-positive userId,
     * or for a missing or null overview. Any exception during parsing also gives null.
     */
    fun decodeEnvelope(json: String): Pair<Long, EntitlementOverview>? {
        if (json.isBlank()) return null
        return try {
            val root = gson.fromJson(json, JsonObject::class.java) ?: return null
            // A string primitive such as "12" still parses to 12 through asLong.
            val userId = root.get("userId")?.let { (it as? JsonPrimitive)?.asLong } ?: return null
            if (userId <= 0) return null
            val overviewElement = root.get("overview") ?: return null
            if (overviewElement.isJsonNull) return null
            val overview = gson.fromJson(overviewElement, EntitlementOverview::class.java) ?: return null
            userId to overview
        } catch (e: Exception) {
            null
        }
    }
}
