/*
 * Migrates a pending old AI model setting once the device's country is known from an IP lookup.
 * prepare checks that migration is pending and privacy has been accepted. It then either reuses a
 * country code fetched less than 60 s ago or launches one lookup coroutine on the main dispatcher,
 * which caches the code and calls applyIfOutsideTranslation. applyIfOutsideTranslation does the
 * rewrite only outside the translate page and only with a cached code. The code, its fetch time
 * and the running job are object fields shared by prepare, the coroutine and later callers.
 */
package com.rendania.upup.comm.utils

import android.os.SystemClock
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.net.GeoLocationHelper
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 一次性迁移：检测到待迁移的老 AI 模型设置时，通过本机 IP 定位国家；
 * 拿到国家码后，仅在不处于同传页时改写（见 [applyIfOutsideTranslation]）。
 */
object AiModelMigration {

    /** 本次进程内 IP 国家码缓存时长（ms） */
    private const val COUNTRY_CACHE_MS = 60_000L

    private var cachedCountryCode: String? = null
    private var countryFetchedAt: Long = 0L
    private var requestJob: Job? = null

    /**
     * 当待迁移、不在同传页且已拿到国家码时执行改写。
     * IxleFen 走 [IxleFenAiModelPrefs.migrateToBase]，其他商品走 [CommSpUtil.migrateW4AiToFast]，语言读 W4 式 key。
     */
    fun applyIfOutsideTranslation() {
        if (currentInTranslatePage || !isMigrationPendingForCurrentProduct()) return
        // With no cached code nothing happens; only a successful lookup in prepare fills it.
        val country = cachedCountryCode ?: return
        val srcLang = TransServiceImplWrap.getW4SelfCode()
        val tgtLang = TransServiceImplWrap.getW4OtherCode()
        val productType = HomeServiceImplWrap.getUserProduct()
        if (productType == TmkProductType.IxleFen) {
            IxleFenAiModelPrefs.migrateToBase(country, srcLang, tgtLang)
        } else {
            CommSpUtil.migrateW4AiToFast(country, srcLang, tgtLang)
        }
    }

    /**
     * W4 AI 商品（[CommSpUtil.isW4AiProduct]）读 [CommSpUtil]；
     * IxleFen 读 [IxleFenAiModelPrefs]；其他商品类型不参与迁移。
     */
    private fun isMigrationPendingForCurrentProduct(): Boolean {
        val product = HomeServiceImplWrap.getUserProduct()
        if (product == TmkProductType.IxleFen) {
            return IxleFenAiModelPrefs.isMigrationPending()
        }
        return if (CommSpUtil.isW4AiProduct(product)) {
            CommSpUtil.isW4AiMigrationPending()
        } else {
            false
        }
    }

    /**
     * 待迁移且已阅读隐私协议时：国家码缓存有效则直接尝试迁移，否则发起 IP 定位，成功后再尝试迁移。
     */
    fun prepare() {
        if (!isMigrationPendingForCurrentProduct()) return
        if (!SpUtils.getBoolean("AlreadyReadPrivacy", false)) return

        // Example: fetched at elapsed 10_000 ms, a call at 69_999 gives 59_999 < 60_000 and reuses
        // the code, while a call at 70_000 refetches.
        if (cachedCountryCode != null && SystemClock.elapsedRealtime() - countryFetchedAt < COUNTRY_CACHE_MS) {
            applyIfOutsideTranslation()
            return
        }

        // Clears the stale code so a call to applyIfOutsideTranslation during the new lookup
        // cannot use an expired country.
        cachedCountryCode = null
        val existing = requestJob
        // Keeps one lookup in flight; a repeat call returns and relies on the running job to apply
        // the result.
        if (existing?.isActive == true) return

        requestJob = BaseApp.mCoroutineScope.launch(Dispatchers.Main) {
            try {
                val loc = GeoLocationHelper.getGeoLocation()
                // A failed status or blank code leaves the cache null, and nothing retries until
                // prepare is called again.
                if (loc.status == "success" && loc.countryCode.isNotBlank()) {
                    cachedCountryCode = loc.countryCode
                    countryFetchedAt = SystemClock.elapsedRealtime()
                    applyIfOutsideTranslation()
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation is not swallowed by the generic catch below.
                throw e
            } catch (e: Exception) {
                logE("AI 模型迁移 IP 查询失败: ${e.message}")
            } finally {
                // Runs on success, failure and cancellation, so a later prepare can always launch
                // a new lookup.
                requestJob = null
            }
        }
    }
}
