/*
 * Keeps one map of entitlement summaries per user, keyed by product code and stored as a single
 * JSON string under one storage key. Every load and save reads through loadEnvelope, which decodes
 * the whole envelope with SubscriptionSummaryCacheCodec and wipes the stored value if it cannot be
 * decoded. A save rewrites the whole envelope. Products already cached for the same user are kept,
 * while a different user id replaces everything.
 */
package com.rendania.upup.comm.service.subscription

import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.service.login.LoginServiceImplWrap

/**
 * 订阅摘要本地缓存。
 *
 * 存储结构：
 * ```json
 * { "userId": 123, "byProduct": { "<product>": { ... summary ... } } }
 * ```
 *
 * - 仅在 **userId 匹配** 且 **product 命中** 时返回命中，防止账号切换后错读上一个账号的缓存；
 * - 读写都走 [CACHE_KEY]。
 */
class SubscriptionSummaryCache internal constructor(
    private val storage: IxleFenSuccessStorage,
) {

    /** 返回 (userId, byProduct) 或 null（无缓存/损坏；损坏时会清空存储）。 */
    private fun loadEnvelope(): Pair<Long, Map<String, EntitlementsSummary>>? {
        val raw = storage.get(CACHE_KEY)
        if (raw.isBlank()) return null
        // A stored value that fails to decode is overwritten with an empty string, so later reads
        // stop at the blank check instead of decoding it again.
        val decoded = SubscriptionSummaryCacheCodec.decode(raw)
        if (decoded == null) {
            storage.put(CACHE_KEY, "")
            return null
        }
        return decoded
    }

    /** 按 productCode 读取已缓存的 summary。未命中或账号不匹配返回 null。 */
    fun load(userId: Long, productCode: String): EntitlementsSummary? {
        if (userId <= 0L || productCode.isBlank()) return null
        val env = loadEnvelope() ?: return null
        // With an envelope for user 123 that holds product "A", load(456, "A") returns null here
        // even though "A" is present.
        if (env.first != userId) return null
        return env.second[productCode]
    }

    /** [load] 便捷重载：自动读取当前登录用户；未登录直接返回 null。 */
    fun loadForLoggedInUser(productCode: String): EntitlementsSummary? {
        val userId = LoginServiceImplWrap.getUserInfo()?.id ?: return null
        return load(userId, productCode)
    }

    /** 保存当前用户对指定 product 的摘要。账号切换时会重置整个缓存。 */
    fun save(userId: Long, productCode: String, summary: EntitlementsSummary): Boolean {
        if (userId <= 0L || productCode.isBlank()) return false
        val current = loadEnvelope()
        // Starts from the stored map only when it belongs to the same user; an absent, corrupt or
        // other-user envelope starts empty. With stored {123: A}, save(456, B) writes {456: B} and
        // drops A.
        val byProduct: MutableMap<String, EntitlementsSummary> =
            if (current != null && current.first == userId) {
                current.second.toMutableMap()
            } else {
                mutableMapOf()
            }
        byProduct[productCode] = summary
        val json = SubscriptionSummaryCacheCodec.encode(userId, byProduct)
        return storage.put(CACHE_KEY, json) == true
    }

    /** [save] 的便捷重载：自动读取当前登录用户；未登录时忽略。 */
    fun saveForLoggedInUser(productCode: String, summary: EntitlementsSummary?): Boolean {
        if (summary == null) return false
        val userId = LoginServiceImplWrap.getUserInfo()?.id ?: return false
        return save(userId, productCode, summary)
    }

    /** 清空缓存。 */
    fun clear() {
        // loadEnvelope treats an empty value as no cache, so later loads return null.
        storage.put(CACHE_KEY, "")
    }

    companion object {
        private const val CACHE_KEY = "CACHED_ENTITLEMENTS_SUMMARY"

        /**
         * Built once on first access, since lazy is synchronized by default, and backed by
         * SpUtils, where a missing key reads as an empty string.
         */
        val shared: SubscriptionSummaryCache by lazy {
            createShared()
        }

        private fun createShared(): SubscriptionSummaryCache {
            val storage = object : IxleFenSuccessStorage {
                override fun get(key: String): String = SpUtils.getString(key, "")
                override fun put(key: String, value: String): Boolean =
                    SpUtils.putString(key, value) == true
            }
            return SubscriptionSummaryCache(storage)
        }
    }
}
