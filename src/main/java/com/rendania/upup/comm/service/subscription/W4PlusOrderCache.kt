/*
 * Persists pending purchase order numbers as Gson JSON in SpUtils: a purchase-token-to-order map
 * with write times, one WeChat order number, and one WeChat package order with its write time. Map
 * reads go through loadAndPurge, which drops seven-day-old entries. The package order lapses after
 * two hours. Every public method is synchronized on this object, so load-modify-save sequences do
 * not interleave.
 */
package com.rendania.upup.comm.service.subscription

import com.google.gson.Gson
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.model.subscription.W4PackageOrder
import com.google.gson.reflect.TypeToken as TypeReference

/**
 * 订单号本地缓存：按 purchaseToken 保存订单号，超过 [EXPIRE_MS] 的记录会被清理。
 */
object W4PlusOrderCache {

    private const val KEY_PENDING_ORDERS = "w4plus_pending_sub_orders"
    private const val KEY_WECHAT_PENDING_ORDER = "w4plus_wechat_pending_order"
    private const val KEY_WECHAT_PACKAGE_ORDER_CACHE = "w4plus_wechat_package_order_cache"
    /**
     * 604,800,000 ms; an entry is dropped only when its age is strictly greater than this.
     */
    private const val EXPIRE_MS = 7L * 24 * 60 * 60 * 1000 // 7 天
    private const val WECHAT_ORDER_CACHE_EXPIRE_MS = 2L * 60 * 60 * 1000 // 2 小时

    /**
     * Held only in memory and never written to preferences, unlike the order stored by
     * putWechatOrder.
     */
    @Volatile
    var pendingWechatOrderNo: String? = null

    data class Entry(val orderNo: String, val ts: Long)

    data class W4PackageOrderCacheEntry(
        val order: W4PackageOrder,
        val ts: Long
    )

    private val gson = Gson()

    /**
     * An empty string, unparsable JSON or a JSON null all yield an empty map, so the next save
     * overwrites whatever was stored.
     */
    private fun load(): MutableMap<String, Entry> {
        val json = SpUtils.getString(KEY_PENDING_ORDERS, "")
        if (json.isEmpty()) return mutableMapOf()
        return try {
            val type = object : TypeReference<Map<String, Entry>>() {}.type
            gson.fromJson<MutableMap<String, Entry>>(json, type) ?: mutableMapOf()
        } catch (_: Exception) {
            mutableMapOf()
        }
    }

    /**
     * Example: with an entry written eight days ago, the age exceeds EXPIRE_MS, so it is removed
     * and the smaller map saved. If nothing is removed, no write happens.
     */
    private fun loadAndPurge(): MutableMap<String, Entry> {
        val map = load()
        val now = System.currentTimeMillis()
        val before = map.size
        map.entries.removeAll { now - it.value.ts > EXPIRE_MS }
        if (map.size != before) save(map)
        return map
    }

    private fun save(map: Map<String, Entry>) {
        SpUtils.putString(KEY_PENDING_ORDERS, gson.toJson(map))
    }

    @Synchronized
    fun getOrderNo(purchaseToken: String): String? {
        // Even a plain lookup can rewrite preferences, because loadAndPurge saves after purging.
        val entry = loadAndPurge()[purchaseToken] ?: return null
        return entry.orderNo
    }

    @Synchronized
    fun put(purchaseToken: String, orderNo: String) {
        // Empty arguments are ignored. A repeated token replaces the old order number and
        // refreshes its timestamp.
        if (purchaseToken.isEmpty() || orderNo.isEmpty()) return
        val map = loadAndPurge()
        map[purchaseToken] = Entry(orderNo = orderNo, ts = System.currentTimeMillis())
        save(map)
    }

    @Synchronized
    fun remove(purchaseToken: String) {
        // Uses load rather than loadAndPurge, so expired entries stay until another call purges
        // them; it saves only when the token was present.
        val map = load()
        if (map.remove(purchaseToken) != null) save(map)
    }

    @Synchronized
    fun getWechatOrder(): String? {
        val orderNo = SpUtils.getString(KEY_WECHAT_PENDING_ORDER, "")
        return if (orderNo.isEmpty()) null else orderNo
    }

    @Synchronized
    fun putWechatOrder(orderNo: String) {
        if (orderNo.isEmpty()) return
        SpUtils.putString(KEY_WECHAT_PENDING_ORDER, orderNo)
    }

    @Synchronized
    fun removeWechatOrder() {
        // Writes an empty string instead of deleting the key; getWechatOrder treats an empty
        // string as no order.
        SpUtils.putString(KEY_WECHAT_PENDING_ORDER, "")
    }

    /**
     * 缓存微信支付所使用的 [W4PackageOrder]，并记录写入时间。
     */
    @Synchronized
    fun putWechatPackageOrder(order: W4PackageOrder) {
        val entry = W4PackageOrderCacheEntry(order = order, ts = System.currentTimeMillis())
        SpUtils.putString(KEY_WECHAT_PACKAGE_ORDER_CACHE, gson.toJson(entry))
    }

    /**
     * 获取缓存的 [W4PackageOrder]，缓存已过期则返回 null 并清理。
     */
    @Synchronized
    fun getWechatPackageOrder(): W4PackageOrder? {
        val json = SpUtils.getString(KEY_WECHAT_PACKAGE_ORDER_CACHE, "")
        if (json.isEmpty()) return null
        return try {
            val entry = gson.fromJson(json, W4PackageOrderCacheEntry::class.java)
            val now = System.currentTimeMillis()
            // Example: a write 2.5 hours ago gives 9,000,000 ms, above 7,200,000, so the cache is
            // blanked and null returned.
            if (now - entry.ts > WECHAT_ORDER_CACHE_EXPIRE_MS) {
                SpUtils.putString(KEY_WECHAT_PACKAGE_ORDER_CACHE, "")
                null
            } else {
                entry.order
            }
        } catch (_: Exception) {
            // 解析失败时清理缓存
            SpUtils.putString(KEY_WECHAT_PACKAGE_ORDER_CACHE, "")
            null
        }
    }

    @Synchronized
    fun removeWechatPackageOrder() {
        SpUtils.putString(KEY_WECHAT_PACKAGE_ORDER_CACHE, "")
    }
}
