/*
 * Declares the translation module's operations: history cleanup and counting, new-user guide
 * state, language codes and defaults, engine host and offline mode, client type, dialogs, and
 * purchase recovery. Callers in this module reach the implementation through TransServiceImplWrap,
 * which looks it up with TheRouter.
 */
package com.rendania.upup.comm.service.trans

import android.content.Context
import androidx.fragment.app.FragmentActivity
import co.rendania.speech.EngineHost

interface TransService {

    fun initTransConfig()

    fun initService()

    /**
     * Suspending, so it must be called from a coroutine or another suspend function.
     */
    suspend fun clearAllHistories(): Long

    suspend fun countHistories(): Int

    fun startToHistoryDetailActivity(context: Context)

    // ---- 用户体验引导或指引

    fun setGuideProgressStatus(isCompleted: Boolean)

    fun getGuideProgressStatus(): Boolean

    fun setNewUserStartedStatus()

    fun getNewUserDefaultText(textId: Int): String

    fun getW4SelfCode(): String

    fun getW4OtherCode(): String

    // ======= Translation 下的逻辑
    fun saveW4Language(selfPair: Pair<String, Int>, otherPair: Pair<String, Int>)

    // ======= IxleFen 下的逻辑

    fun getEngineHost(): EngineHost?

    fun saveEngineHost(host: EngineHost?)

    fun getCurrentEngineHost(): EngineHost?

    fun setOfflineMode(isOpen: Boolean)

    fun getOfflineMode(): Boolean

    fun refreshClientType()

    fun resetClientType()

    fun getDefaultSelfLan(): String

    fun getDefaultOtherLan(): String

    fun fixInvalidW4LanguagePairOnHome()

    fun autoSetIxleFenLanguageByIp()

    /**
     * Needs a FragmentActivity because it opens a dialog.
     */
    fun openW4BottomOfflineDialog(activity: FragmentActivity, selfCode: String, otherCode: String)

    fun openW4ChangeLanguageDialog(languageType: Int, activity: FragmentActivity)

    /**
     * 清除离线语言包配对缓存
     */
    fun clearOfflineLanPairCache()

    /**
     * 文案与语言
     */
    fun getLanguageFullName(code: String): Pair<String, String>

    /**
     * Takes a Context; what it restores is left to the implementation.
     */
    fun recoverIxleFenPurchases(context: Context)
}
