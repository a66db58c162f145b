/*
 * Stores per-product AI-mode choices and a history flag in shared preferences, keyed by the user's
 * current product. For W4, W4Plus and W4Pro, initializeW4AiDefaults runs once. It either writes
 * USE_RENDANIA to all three AI keys at once or leaves migration pending. migrateW4AiToFast later
 * finishes a pending migration, but only for a CN country code and a Chinese–English language
 * pair.
 */
package com.rendania.upup.comm.utils

import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import java.util.Locale

object CommSpUtil {
    private const val W4_AI_DEFAULTS_INITIALIZED = "W4_AI_DEFAULTS_INITIALIZED"
    private const val W4_AI_FAST_MIGRATED = "W4_AI_FAST_MIGRATED"
    private val w4AiProducts = listOf(
        TmkProductType.W4,
        TmkProductType.W4Plus,
        TmkProductType.W4Pro
    )

    /**
     * W4Pro uses the bare key and every other product gets its name appended. The default argument
     * is read on each call, so the key follows the current product.
     */
    fun getAiSpKey(product: TmkProductType = HomeServiceImplWrap.getUserProduct()): String {
        return if (product != TmkProductType.W4Pro) {
            "MODE_USE_AI_NEW${product.name}"
        } else {
            "MODE_USE_AI_NEW"
        }
    }

    fun saveUseAi(value: String) = SpUtils.putString(getAiSpKey(), value)

    /**
     * Reads USE_AI_1 when nothing has been saved under the current product's key.
     */
    fun getUseAi() = SpUtils.getString(getAiSpKey(), "USE_AI_1")

    fun initializeW4AiDefaults() {
        // The flag is set on every path below, so the body runs only once.
        if (SpUtils.getBoolean(W4_AI_DEFAULTS_INITIALIZED, false)) {
            return
        }

        val hasReadPrivacy = SpUtils.getBoolean("AlreadyReadPrivacy", false)
        // If privacy has not been read and no W4 key exists yet, all three W4 keys get
        // "USE_RENDANIA" and migration is marked done.
        if (!hasReadPrivacy) {
            // An existing value under any of the three keys blocks the overwrite, which leaves
            // migration pending.
            if (w4AiProducts.any { SpUtils.contains(getAiSpKey(it)) == true }) {
                SpUtils.putBoolean(W4_AI_DEFAULTS_INITIALIZED, true)
                return
            }
            w4AiProducts.forEach { product ->
                SpUtils.putString(getAiSpKey(product), "USE_RENDANIA")
            }
            SpUtils.putBoolean(W4_AI_FAST_MIGRATED, true)
        }

        SpUtils.putBoolean(W4_AI_DEFAULTS_INITIALIZED, true)
    }

    /**
     * True after defaults ran without migrating, for example when privacy was already read or a W4
     * key already existed.
     */
    fun isW4AiMigrationPending(): Boolean {
        return SpUtils.getBoolean(W4_AI_DEFAULTS_INITIALIZED, false) &&
            !SpUtils.getBoolean(W4_AI_FAST_MIGRATED, false)
    }

    fun isW4AiProduct(product: TmkProductType): Boolean {
        return w4AiProducts.contains(product)
    }

    /**
     * Returns true only when it rewrote the keys. A failed check changes nothing, so a later call
     * with other codes can still migrate.
     */
    fun migrateW4AiToFast(countryCode: String, selfCode: String, otherCode: String): Boolean {
        if (!isW4AiMigrationPending()) {
            return false
        }
        if (!isW4AiProduct(HomeServiceImplWrap.getUserProduct())) {
            return false
        }
        if (!countryCode.equals("CN", ignoreCase = true)) {
            return false
        }

        // 只比较语言部分，例如 "zh-CN" 取 "zh"
        val self = selfCode.substringBefore('-').lowercase(Locale.ROOT)
        val other = otherCode.substringBefore('-').lowercase(Locale.ROOT)
        // Order does not matter: zh-CN with en-US passes, en with zh passes, zh with ja fails.
        val isZhEn = (self == "zh" && other == "en") || (self == "en" && other == "zh")
        if (!isZhEn) {
            return false
        }

        // Rewrites all three W4 keys, not just the current product's, then marks migration done so
        // it happens at most once.
        w4AiProducts.forEach { product ->
            SpUtils.putString(getAiSpKey(product), "USE_RENDANIA")
        }
        SpUtils.putBoolean(W4_AI_FAST_MIGRATED, true)
        return true
    }
    
    /**
     * Kept per current product, so switching products reads a separate flag.
     */
    fun saveHasHistory(isHas:Boolean) =  SpUtils.putBoolean("COMM_HAS_HISTORY${HomeServiceImplWrap.getUserProduct().name}",isHas)
    fun isHasHistory() =  SpUtils.getBoolean("COMM_HAS_HISTORY${HomeServiceImplWrap.getUserProduct().name}",false)
}
