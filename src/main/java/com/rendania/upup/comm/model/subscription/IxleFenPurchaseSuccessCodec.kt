/*
 * Converts purchase-success payloads to JSON with Gson and parses them back strictly. decode reads
 * each field by hand instead of mapping the whole object. A blank order number, a missing enum, an
 * enum given as a non-string or an unknown enum name makes decode return null. Any parse exception
 * also returns null.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.Gson
import com.google.gson.JsonObject

object IxleFenPurchaseSuccessCodec {
    private val gson = Gson()

    fun encode(payload: IxleFenPurchaseSuccessPayload): String = gson.toJson(payload)

    /**
     * Never throws; an absent or JSON-null "minutes" gives a payload with null minutes.
     */
    fun decode(json: String): IxleFenPurchaseSuccessPayload? {
        return try {
            val root = gson.fromJson(json, JsonObject::class.java) ?: return null
            val orderNo = string(root, "orderNo")?.takeIf { it.isNotBlank() } ?: return null
            val channel = enumOrNull<IxleFenPurchaseChannel>(root, "channel") ?: return null
            val tier = enumOrNull<IxleFenPurchaseTier>(root, "tier") ?: return null
            val period = enumOrNull<IxleFenPurchasePeriod>(root, "period") ?: return null
            val minutes = positiveIntOrNull(root, "minutes")
            // A present, non-null "minutes" that is not a positive number rejects the payload
            if (minutes == null && root.has("minutes") && !root.get("minutes").isJsonNull) {
                return null
            }
            IxleFenPurchaseSuccessPayload(
                orderNo = orderNo,
                channel = channel,
                tier = tier,
                period = period,
                minutes = minutes
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Accepts only JSON numbers whose text parses to an Int above zero, so 0, 2.5, 3000000000 or
     * the string "5" all give null.
     */
    private fun positiveIntOrNull(o: JsonObject, name: String): Int? {
        val e = o.get(name) ?: return null
        if (!e.isJsonPrimitive || !e.asJsonPrimitive.isNumber) return null
        return e.asString.toIntOrNull()?.takeIf { it > 0 }
    }

    /**
     * Matches the exact constant name, case-sensitive, so "pro" is rejected where "PRO" is
     * accepted.
     */
    private inline fun <reified T : Enum<T>> enumOrNull(o: JsonObject, name: String): T? {
        val raw = string(o, name) ?: return null
        return enumValues<T>().firstOrNull { it.name == raw }
    }

    private fun string(o: JsonObject, name: String): String? {
        val e = o.get(name) ?: return null
        return if (e.isJsonPrimitive && e.asJsonPrimitive.isString) e.asString else null
    }
}
