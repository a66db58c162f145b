/*
 * Implements the translate module's TransService mostly by delegating to TransManager,
 * TransLanguageTool, OfflineManager and the speech client, and keeps a few values in SpUtils
 * preferences. initService and initTransConfig set up the offline manager, the API base URL and
 * the TmkSpeechClient identity fields, and refreshClientType and resetClientType later overwrite
 * ClientType. History clearing and counting run on Dispatchers.IO against a lazily opened Room
 * DAO. The preferred engine host is held both in memory in TransManager.bestTranslateHost and as
 * JSON under BEST_ENGINE_HOST. The W4 language getters choose between offline and online stored
 * codes and fill an empty offline code from the first available offline pair.
 */
package co.rendania.module_translate

import android.content.Context
import androidx.fragment.app.FragmentActivity
import co.rendania.blemanager.TmkBleManager
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.tools.IxleFenAutoLangManager
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.activity.TranslateActivityHistory
import co.rendania.module_translate.ui.dao.HistoryDao
import co.rendania.module_translate.ui.db.HistoryRoomDatabase
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import co.rendania.speech.OfflineManager
import co.rendania.speech.utils.AiSpeechLogUtil
import co.rendania.tmkengine.TmkSpeechClient
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsRecovery
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.therouter.TheRouter
import com.therouter.inject.ServiceProvider
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.trans.TransService
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The only state held here is the lazy historyDao; everything else lives in the delegated
 * singletons and preferences.
 */
class TransServiceImpl: TransService  {


    override fun initService() {
        logD("初始化翻译模块服务")
        OfflineManager.getInstance().init(BaseApp.context())

        // 初始化存储的离线的 基础 IP 等
        val offlineBaseUrl = SpUtils.getString("OFFLINE_BASE_URL", "")
        // The stored offline base URL is applied only when it is non-empty; otherwise
        // OfflineManager keeps whatever base URL it already has.
        if(offlineBaseUrl.isNotEmpty()){
            OfflineManager.getInstance().setBaseUrl(offlineBaseUrl)
        }

        CustomTransUtils.initWordsMap()

    }

    override fun initTransConfig() {
        // 初始化 用于翻译的 Api 请求的 baseUrl
        val strB: String = SpUtils.getString("BASE_URL", "https://api.example/apis/")
        // Every occurrence of "/markov/" is removed from the stored value; the default value
        // contains none and passes through unchanged.
        AiSpeechManager.HttpApiBaseUrl = strB.replace("/markov/", "")

        // 用于表示 当前视为 app.xxx
        TmkSpeechClient.ClientType = "app_android"

        // app 版本
        TmkSpeechClient.ClientVersion = AppUtils.getAppVersionName()

        // 用户 id
        TmkSpeechClient.ClientUnionKey = LoginServiceImplWrap.getUserInfo()?.id?.toString() ?: ""

        // 日志
        AiSpeechLogUtil.setLogLevel(2)

        // File logging is enabled only if the CACHE_ALL_FILE preference is true; it defaults to
        // false.
        val blnPrint = SpUtils.getBoolean("CACHE_ALL_FILE", false)

        AiSpeechLogUtil.enableFileLogger(BaseApp.context(), blnPrint)
    }

    /**
     * Deletes the per-mode recording folders first and the database rows last, so if a folder
     * deletion throws, the rows stay. On success it returns the deleteAll count; if any step
     * throws, it logs the error and returns the timestamp taken at the start instead of a count.
     */
    override suspend fun clearAllHistories(): Long = withContext(Dispatchers.IO) {
        var lResult   = System.currentTimeMillis()
        try {
            FileUtils.deleteDir(BaseApp.context().getExternalFilesDir(null).toString() + "/simul_mode")
            FileUtils.deleteDir(BaseApp.context().getExternalFilesDir(null).toString() + "/listen_mode")
            FileUtils.deleteDir(BaseApp.context().getExternalFilesDir(null).toString() + "/call_mode")
            FileUtils.deleteDir(BaseApp.context().getExternalFilesDir(null).toString() + "/music_mode")
            // Unlike the four folders above, TK_Record sits under the external cache directory,
            // not the external files directory.
            FileUtils.deleteDir(BaseApp.context().getExternalCacheDir().toString() + "/TK_Record")
            lResult  = historyDao.deleteAll().toLong()
        } catch (e: Exception) {
            val errorInfo = "clearAllHistories：${e.message}"
            logE(e, errorInfo)
        }

        return@withContext lResult
    }

    /**
     * The database is opened on first access, which happens inside the IO-dispatched suspend
     * functions.
     */
    private val historyDao: HistoryDao by lazy {
        HistoryRoomDatabase.getDatabase(BaseApp.context()).historyDao()
    }

    override fun autoSetIxleFenLanguageByIp() {
        IxleFenAutoLangManager.maybeAutoSetForIxleFen()
    }

    /**
     * Returns 0 when the count query throws, so callers cannot tell a failure from an empty table.
     */
    override suspend fun countHistories(): Int = withContext(Dispatchers.IO) {
        var iResult = 0
        try {
            iResult = historyDao.count()
        }catch (e: Exception){
            val errorInfo = "countHistories：${e.message}"
            logE(e, errorInfo)
        }
        return@withContext iResult
    }

    override fun getNewUserDefaultText(textId: Int): String {
        return TransStringUtil.getDefaultStringById(textId)
    }

    override fun setNewUserStartedStatus() {
        TransManager.setNewUserStartedStatus(true)
    }

    override fun getGuideProgressStatus(): Boolean {
        return TransManager.guideProgressStatus
    }

    override fun setGuideProgressStatus(isCompleted: Boolean) {
        TransManager.setGuideProgressStatus(isCompleted)
    }

    /**
     * Compares by reference (===) with the product type constants. M2 and M2P both map to
     * "m2_android", and any other value falls back to "app_android", the same value
     * resetClientType sets.
     */
    override fun refreshClientType() {
        val type = HomeServiceImplWrap.getConnectingDeviceType()
        if (type === TmkProductType.WT2) {
            TmkSpeechClient.ClientType = "wt2_android"
        } else if (type === TmkProductType.ZERO) {
            TmkSpeechClient.ClientType = "zero_android"
        } else if (type === TmkProductType.M2) {
            TmkSpeechClient.ClientType = "m2_android"
        } else if (type === TmkProductType.M2P) {
            TmkSpeechClient.ClientType = "m2_android"
        } else if (type === TmkProductType.W3) {
            TmkSpeechClient.ClientType = "w3_android"
        } else if (type === TmkProductType.M3) {
            TmkSpeechClient.ClientType = "m3_android"
        } else {
            TmkSpeechClient.ClientType = "app_android"
        }
    }

    override fun resetClientType() {
        TmkSpeechClient.ClientType = "app_android"
    }

    override fun getDefaultSelfLan(): String {
        return TransLanguageTool.getDefaultSelfLan()
    }

    override fun getDefaultOtherLan(): String {
        return TransLanguageTool.getDefaultOtherLan()
    }

    override fun getLanguageFullName(code: String): Pair<String, String> {
        return TransLanguageTool.getFullLanguageNamePair(code)
    }

    /**
     * Each call launches on a new MainScope. When the has-history flag is set, it opens the
     * history activity with "history" and then clears the flag, so the next call goes to the
     * routed History page.
     */
    override fun startToHistoryDetailActivity(context: Context) {
        MainScope().launch {

            if(CommSpUtil.isHasHistory()){
                TranslateActivityHistory.start(context, "history")
                CommSpUtil.saveHasHistory(false)
            }else{
                TheRouter.build("/module_translate/History").navigation()
            }

        }
    }

    /**
     * Returns null when nothing is cached; otherwise it parses the stored JSON and logs it under
     * the product type name of the first connected BLE device, or "unknown". It does not update
     * TransManager.bestTranslateHost.
     */
    override fun getEngineHost(): EngineHost? {
        if (SpUtils.getString("BEST_ENGINE_HOST", "").isEmpty()){
            return null
        }
        val host = Gson().fromJson(SpUtils.getString("BEST_ENGINE_HOST", ""), EngineHost::class.java)
        val prefix = TmkBleManager.getConnectedDevices().firstOrNull()?.productType?.name ?: "unknown"
        val logInfo = "获取到的缓存 engineHost : ip = ${host.ip},port = ${host.port}, ai_1st = ${host.ai_1st},ai_2nd = ${host.ai_2nd}"
        printPageLog(prefix, logInfo, "http", "首页")

        return host
    }

    override fun saveEngineHost(host: EngineHost?) {

        // Clearing writes an empty string rather than removing the key, which getEngineHost treats
        // as no host.
        if (host == null){
            TransManager.bestTranslateHost = null
            SpUtils.putString("BEST_ENGINE_HOST", "")
            return
        }

        // The in-memory and persisted copies are updated together, so getCurrentEngineHost and a
        // later getEngineHost agree after this call.
        val sh = Gson().toJson(host)
        // 更新全局缓存
        TransManager.bestTranslateHost = host
        // 更新持久化
        SpUtils.putString("BEST_ENGINE_HOST", sh)
    }

    /**
     * Reads only the in-memory value, which saveEngineHost sets and getEngineHost does not.
     */
    override fun getCurrentEngineHost(): EngineHost? {
        return TransManager.bestTranslateHost
    }

    override fun getOfflineMode(): Boolean = TransManager.isOfflineMode()

    override fun setOfflineMode(isOpen: Boolean) {
        TransManager.saveIsOfflineMode(isOpen, HomeServiceImplWrap.getUserProduct())
    }

    override fun fixInvalidW4LanguagePairOnHome() {
        TransManager.fixInvalidW4LanguagePairOnHome()
    }

    /**
     * In offline mode an empty stored self code is filled from the first available pair, split at
     * "-". With the pair "en-zh", self takes the full code for "zh" and saves it, so later calls
     * return the stored value. If no pair exists, it returns "" and saves nothing. Online mode
     * returns the last used mother language.
     */
    override fun getW4SelfCode(): String {
        val selfCode = if (TransManager.isOfflineMode()) {
            var lanCode = TransManager.getOfflineLastlyLanSelf()
            if (lanCode.isEmpty()) {
                val pair = TransManager.getFirstAvailableOfflineLanPair()
                if (pair.isEmpty()) {
                    lanCode = ""
                } else {
                    TransManager.saveOfflineLanSelf(
                            TransStringUtil.getDefaultFullCode(pair.split("-")[1])
                    )
                    lanCode = TransStringUtil.getDefaultFullCode(pair.split("-")[1])
                }
            }
            lanCode
        } else {
            TransManager.w4LastlyUseLanguageMother
        }
        logD("getW4SelfCode: $selfCode")
        return selfCode
    }

    /**
     * Mirrors getW4SelfCode but takes the part before "-". With the pair "en-zh", other becomes
     * the full code for "en".
     */
    override fun getW4OtherCode(): String {
        val otherCode = if (TransManager.isOfflineMode()) {
            var lanCode = TransManager.getOfflineLastlyLanOther()
            if (lanCode.isEmpty()) {
                val pair = TransManager.getFirstAvailableOfflineLanPair()
                if (pair.isEmpty()) {
                    lanCode = ""
                } else {
                    TransManager.saveOfflineLanOther(
                            TransStringUtil.getDefaultFullCode(pair.split("-")[0])
                    )
                    lanCode = TransStringUtil.getDefaultFullCode(pair.split("-")[0])
                }
            }
            lanCode
        } else {
            TransManager.w4LastlyUseLanguageOther
        }
        logD("getW4OtherCode: $otherCode")
        return otherCode
    }

    /**
     * Offline mode stores both codes regardless of the Int. Online, self is saved only when its
     * Int is 0 and other only when its Int is 1. For example, ("a",0) with ("b",0) saves only the
     * self language.
     */
    override fun saveW4Language(selfPair: Pair<String, Int>, otherPair: Pair<String, Int>) {
        if (TransManager.isOfflineMode()) {
            TransManager.saveOfflineLanSelf(selfPair.first)
            TransManager.saveOfflineLanOther(otherPair.first)
        } else {
            if (selfPair.second == 0) {
                TransManager.saveW4RecentlyUseMotherLan(CommonLanguageBean(code = selfPair.first))
            }
            if (otherPair.second == 1) {
                TransManager.saveW4RecentlyUseForeignLan(CommonLanguageBean(code = otherPair.first))
            }
        }
    }

    override fun openW4ChangeLanguageDialog(languageType: Int, activity: FragmentActivity) {
        // Type 0 opens the chooser for the user's side, type 1 for the other side, and any other
        // value shows nothing.
        when (languageType) {
            0 -> W4LanguageChooseDialog.newInstance(
                LanDirection.Mine,
                W4Utils.getTranslateSimulMode()
            ).also {
                it.show(activity.supportFragmentManager, "")
            }

            1 -> W4LanguageChooseDialog.newInstance(
                LanDirection.Other,
                W4Utils.getTranslateSimulMode()
            ).also {
                it.show(activity.supportFragmentManager, "")
            }
        }
    }

    override fun openW4BottomOfflineDialog(
        activity: FragmentActivity,
        selfCode: String,
        otherCode: String
    ) {
        // Opens the offline chooser in TranslateMode.UNKNOWN, preselecting the given codes.
        BottomOfflineLanChooseDialog.newInstance(TranslateMode.UNKNOWN, selfCode, otherCode).also {
            it.show(activity.supportFragmentManager, "离线语言选择Dialog")
        }
    }

    // IxleFen：启动时恢复订阅权益
    override fun recoverIxleFenPurchases(context: Context) {
        IxleFenSubsRecovery.recoverOnLaunch(context)
    }

    override fun clearOfflineLanPairCache() {
        TransManager.clearOfflineLanPairCache()
    }
}

@ServiceProvider
fun theRouterServiceProvider(): TransService = TransServiceImpl()
