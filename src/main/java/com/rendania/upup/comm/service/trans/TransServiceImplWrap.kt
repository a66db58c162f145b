/*
 * Forwards each call to a TransService implementation looked up through TheRouter. Most methods
 * use safe calls, so a missing implementation yields null, Unit? or a default. countHistories,
 * getW4SelfCode, getW4OtherCode and isOfflineMode instead apply !!, which throws
 * NullPointerException when no service is found. Properties mirror some getters for callers that
 * prefer property syntax.
 */
package com.rendania.upup.comm.service.trans

import android.content.Context
import androidx.fragment.app.FragmentActivity
import co.rendania.speech.EngineHost
import com.therouter.TheRouter

object TransServiceImplWrap {

    /**
     * Resolved on first access and cached; the default lazy mode synchronizes this first lookup,
     * and a null result stays cached.
     */
    val service: TransService? by lazy {
        TheRouter.get(TransService::class.java)
    }

    init {
        // Runs once when the object is first initialized, before any forwarding method executes.
        TheRouter.inject(this)
    }

    fun initTransConfig() = service?.initTransConfig()

    fun initService() {
        service?.initService()
    }

    suspend fun clearAllHistories() = service?.clearAllHistories()

    suspend fun countHistories(): Int {
        return service?.countHistories()!!
    }

    // ---- 用户体验引导或指引

    fun setNewUserStatus(isCompleted: Boolean) = service?.setGuideProgressStatus(isCompleted)

    fun getNewUserStatus(): Boolean {
        // Falls back to false when no service is available.
        return service?.getGuideProgressStatus() ?: false
    }

    fun setNewUserStartedStatus() = service?.setNewUserStartedStatus()

    fun getNewUserDefaultText(textId: Int): String? {
        return service?.getNewUserDefaultText(textId)
    }

    // Callers also use these as properties.
    val w4SelfCode: String
        /**
         * The default JVM getter name getW4SelfCode would clash with the function of that name, so
         * the getter is renamed; the same applies to the other properties.
         */
        @JvmName("w4SelfCode") get() = getW4SelfCode()
    val w4OtherCode: String
        @JvmName("w4OtherCode") get() = getW4OtherCode()
    val engineHost: EngineHost?
        @JvmName("engineHost") get() = getEngineHost()
    var isOfflineMode: Boolean
        /**
         * isOfflineMode() and setOfflineMode(Boolean) already exist as functions, so both
         * accessors are renamed to offlineMode; their differing parameter lists keep the JVM
         * signatures distinct.
         */
        @JvmName("offlineMode") get() = isOfflineMode()
        @JvmName("offlineMode") set(value) {
            setOfflineMode(value)
        }

    fun getW4SelfCode(): String {
        return service?.getW4SelfCode()!!
    }

    fun getW4OtherCode(): String {
        return service?.getW4OtherCode()!!
    }

    // ===== Translation 下的逻辑

    fun saveW4Language(selfCode: Pair<String, Int>, otherCode: Pair<String, Int>) =
        service?.saveW4Language(selfCode, otherCode)

    // ===== IxleFen 下的逻辑

    fun getEngineHost() = service?.getEngineHost()
    /**
     * Passes null through, so a caller can clear the stored host.
     */
    fun saveEngineHost(host: EngineHost?) = service?.saveEngineHost(host)

    fun isOfflineMode(): Boolean = service?.getOfflineMode()!!

    fun getCurrentEngineHost() = service?.getCurrentEngineHost()

    fun setOfflineMode(isOpen: Boolean) = service?.setOfflineMode(isOpen)

    fun refreshClientType() = service?.refreshClientType()

    fun resetClientType() = service?.resetClientType()

    fun getDefaultSelfLan() = service?.getDefaultSelfLan()

    fun getDefaultOtherLan() = service?.getDefaultOtherLan()

    fun fixInvalidW4LanguagePairOnHome() = service?.fixInvalidW4LanguagePairOnHome()

    fun autoSetIxleFenLanguageByIp() = service?.autoSetIxleFenLanguageByIp()

    fun startHistoryDetailActivity(context: Context) {
        service?.startToHistoryDetailActivity(context)
    }

    fun openW4BottomOfflineDialog(
        activity: FragmentActivity,
        selfCode: String,
        otherCode: String
    ) {
        service?.openW4BottomOfflineDialog(activity, selfCode, otherCode)
    }

    fun openW4ChangeLanguageDialog(languageType: Int, activity: FragmentActivity) {
        service?.openW4ChangeLanguageDialog(languageType, activity)
    }

    /**
     * 清除离线语言包配对缓存
     */
    fun clearOfflineLanPairCache() = service?.clearOfflineLanPairCache()

    /**
     * 文案与语言
     */
    fun getLanguageFullName(code: String): Pair<String, String>? {
        return service?.getLanguageFullName(code)
    }

    fun recoverIxleFenPurchases(context: Context) = service?.recoverIxleFenPurchases(context)
}
