/*
 * Converts between the summary cache envelope (a user id plus a product map) and its JSON string,
 * using one Gson instance for both directions. decode turns any malformed input into null instead
 * of throwing and leaves clearing the storage to the caller.
 */
package com.rendania.upup.comm.service.subscription

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.bind.JsonTreeWriter
import com.rendania.upup.comm.model.subscription.EntitlementsSummary

/**
 * 订阅摘要缓存的 JSON 编解码。
 *
 * 结构：`{ "userId": Long, "byProduct": { "<product>": { ...EntitlementsSummary... } } }`
 */
internal object SubscriptionSummaryCacheCodec {

    private val gson: Gson = Gson()

    /**
     * 解析缓存 JSON。失败返回 null（由调用方决定是否清理底层存储）。
     */
    fun decode(json: String): Pair<Long, Map<String, EntitlementsSummary>>? {
        if (json.isBlank()) return null
        return try {
            val root = gson.fromJson(json, JsonObject::class.java) ?: return null
            // userId must be a JSON primitive; a non-numeric string makes asLong throw, which the
            // catch below turns into null. Values of 0 or less are rejected, matching the guards
            // in the cache.
            val userId = root.get("userId")
                ?.let { (it as? JsonPrimitive)?.asLong }
                ?: return null
            if (userId <= 0L) return null
            // A missing byProduct yields the user with an empty map; a byProduct that is not an
            // object throws and ends as null.
            val byProductObj = root.getAsJsonObject("byProduct") ?: return userId to emptyMap()
            val out = mutableMapOf<String, EntitlementsSummary>()
            for ((key, value) in byProductObj.entrySet()) {
                // Null entries are skipped, so they never reach the result map.
                if (value == null || value is JsonNull) continue
                val summary = gson.fromJson(value, EntitlementsSummary::class.java) ?: continue
                out[key] = summary
            }
            userId to out
        } catch (e: Exception) {
            null
        }
    }

    /** 序列化为 cache envelope。 */
    fun encode(userId: Long, byProduct: Map<String, EntitlementsSummary>): String {
        // For user 123 with product "A" the output is {"userId":123,"byProduct":{"A":{...}}}, the
        // shape decode reads back.
        val root = JsonObject()
        root.add("userId", JsonPrimitive(userId))
        val byProductJson = JsonObject()
        for ((key, value) in byProduct) {
            // 将 summary 序列化为 JSON 树
            val element: JsonElement = if (value == null) {
                JsonNull.INSTANCE
            } else {
                val writer = JsonTreeWriter()
                gson.toJson(value, EntitlementsSummary::class.java, writer)
                writer.get()
            }
            byProductJson.add(key, element)
        }
        root.add("byProduct", byProductJson)
        return root.toString()
    }
}
