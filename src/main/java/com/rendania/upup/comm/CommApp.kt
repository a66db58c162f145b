/*
 * Sets up the common module's part of application startup through ApplicationLifecycle hooks.
 * initByBackstage runs fixed setup steps directly: the WebView data directory, Bugly crash
 * reporting, a speech-engine warm-up posted to the main thread, and device info logging.
 * initByFrontDesk returns an ordered list of lambdas that the caller runs, each returning a status
 * string. Sensors, Bugly and the speech engine check the "AlreadyReadPrivacy" preference first,
 * and companion flags make repeat calls return early. The companion's init blocks install global
 * SmartRefreshLayout header and footer factories once, when the class is first loaded.
 */
package com.rendania.upup.comm

import app.log.Logger2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import android.webkit.WebView

import co.rendania.agora.SpeechManager
import co.rendania.agora.speech.Config
import co.rendania.stat.FTStatManager
import co.rendania.stat.StatServiceFactory

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.footer.getmArrowView
import com.scwang.smart.refresh.footer.getmProgressView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import stubs.sensors.SensorsDataUtils
import com.tencent.bugly.crashreport.CrashReport
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.app.ApplicationLifecycle
import com.rendania.upup.base.listener.network.NetworkStateClient
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.ProcessUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.helper.FacebookSdkInitializer
import com.rendania.upup.comm.log.LogUtil
import com.rendania.upup.comm.log.MyDiskLogHandler
import com.rendania.upup.comm.log.MyDiskLogStrategy
import com.rendania.upup.comm.log.MyPrettyFormatStrategy
import com.rendania.upup.comm.net.CommApiService
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.Android16BleCompat
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.HotPlug
import com.rendania.upup.comm.utils.IxleFenAiModelPrefs
import com.rendania.upup.comm.utils.NetworkMonitor
import com.rendania.upup.comm.utils.PerformanceLogger
import com.rendania.upup.comm.utils.SensorsUtil

import io.agora.rtc2.RtcEngine

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.jessyan.autosize.AutoSizeConfig

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory
import logger.MyLogger
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * 说明：公共模块的Application生命周期实现。
 */
class CommApp : ApplicationLifecycle {

    /**
     * Built lazily on the first fetchAgoraConfig call, then reused. It uses DINetworkModule's base
     * URL and local OkHttp client, and Gson parses each response into an object exposing code and
     * data.
     */
    private val agoraConfigApi by lazy {
        Retrofit.Builder()
            .baseUrl(DINetworkModule.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(DINetworkModule().provideLocalOkHttpClient())
            .build().create(CommApiService::class.java)
    }

    /**
     * Each probe is wrapped in runCatching, so a failing lookup yields a placeholder instead of
     * throwing: -1 for page size, the exception text for the SDK version, "?" for the native dir.
     * The result is one snapshot line plus a caller-chain line.
     */
    private fun dumpSpeechEngineDiag(stage: String) {
        val pageSize = runCatching { Os.sysconf(OsConstants._SC_PAGESIZE) }.getOrDefault(-1L)
        val sdkVer = runCatching { RtcEngine.getSdkVersion() }
            .getOrElse { "${it.javaClass.simpleName}:${it.message}" }
        val nativeDir = runCatching { BaseApp.context().applicationInfo.nativeLibraryDir }.getOrDefault("?")
        val soList = runCatching {
            // File.list() returns null for a path that is not a readable directory, for example
            // when nativeDir fell back to "?", so the result becomes "dirEmpty". A list that is
            // present but holds no agora entries joins to an empty string.
            File(nativeDir).list()?.filter { it.contains("agora") }?.joinToString() ?: "dirEmpty"
        }.getOrElse { it.message }
        val ctx = BaseApp.context()
        val rtcLog = File(ctx.cacheDir, "Log/agora/rtc/rtc.log")
        val rtmLog = File(ctx.cacheDir, "Log/agora/rtm/rtm.log")
        // A new Throwable is never thrown here; it only captures the current call stack. Innermost
        // app frames come first, limited to 8, formatted like "CommApp.dumpSpeechEngineDiag:N <-
        // CommApp.initSpeechEngine:N".
        val caller = Throwable().stackTrace
            .filter { it.className.contains("rendania") || it.className.contains("co.rendania") }
            .take(8)
            .joinToString(" <- ") { "${it.className.substringAfterLast('.')}.${it.methodName}:${it.lineNumber}" }
        // Only the app id's length is logged, not the id itself. For each log file, exists/length
        // reads as "false/0" when the file is missing.
        val msg =
            "SpeechEngineDiag[$stage] privacy=" + SpUtils.getBoolean("AlreadyReadPrivacy", false) +
                " flag=" + isSpeechEngineInit + " engineNull=" + (SpeechManager.engine == null) +
                " thread=" + Thread.currentThread().name +
                " main=" + (Looper.myLooper() == Looper.getMainLooper()) +
                " uptimeMs=" + SystemClock.elapsedRealtime() + " sdkInt=" + Build.VERSION.SDK_INT +
                " abi=" + Build.SUPPORTED_ABIS.contentToString() + " pageSize=" + pageSize +
                " agoraSdk=" + sdkVer + " nativeDir=" + nativeDir + " agoraSo=[" + soList + "]" +
                " appIdLen=" + DINetworkModule.lingCastAppId.length +
                " rtcLog=" + rtcLog.exists() + "/" + rtcLog.length() +
                " rtmLog=" + rtmLog.exists() + "/" + rtmLog.length()
        msg.logD()
        "SpeechEngineDiag[$stage] caller=$caller".logD()
        Logger2.log("initApplication", msg)
    }

    /**
     * 获取声网配置
     */
    fun fetchAgoraConfig() {
        // Runs on the IO dispatcher and returns at once. On success code, both JSON strings,
        // either possibly null, go to SpeechManager. On another code it only logs and leaves the
        // current config untouched. On any exception it pushes (null, null).
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                agoraConfigApi.getAgoraConfig()
            }.onSuccess {
                val data = it.data
                if (it.code == ReasonCodeEnum.Success.code) {
                    SpeechManager.updateRemoteAgoraConfig(data?.rtcConfigJson, data?.rtmConfigJson)
                } else {
                    "AgoraConfig -->> 请求失败 code=${it.code}".logD()
                }
            }.onFailure {
                SpeechManager.updateRemoteAgoraConfig(null, null)
                "AgoraConfig -->> 请求异常: ${it.message}".logD()
            }
        }
    }

    /**
     * Order matters: the WebView data directory suffix must be set before any WebView is created
     * in the process, so it runs before the other steps.
     */
    override fun initByBackstage() {
        //order{1} 初始化WebView
        initWebViewCore()

        //order{2} 初始化腾讯Bugly
        initTencentBugly()

        // 切到主线程预热 SpeechEngine
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            // Posted rather than called inline, so engine creation happens on the main thread
            // after the current backstage work returns.
            initSpeechEngine()
        }
        // This log runs before the posted runnable, so it reports the calling thread and the
        // privacy flag as they are at posting time.
        logD("SpeechEngine -->> backstage 已 post 到主线程预热, thread=${Thread.currentThread().name}, privacy=${SpUtils.getBoolean("AlreadyReadPrivacy", false)}")

        //order{3} 用户设备信息
        LogUtil.getUserDeviceInfo()
    }

    /**
     * Nothing here is executed directly. The caller runs the lambdas in list order and collects
     * their status strings.
     */
    override fun initByFrontDesk(): List<() -> String> {
        val initializers = mutableListOf<() -> String>()
        val context = BaseApp.context()
        // Non-main processes, such as the ":webview" process, get an empty list, so none of these
        // initializers run there.
        if (!ProcessUtils.isMainProcess(context))
            return initializers
        //order{1} 神策SDK，流量分析，统计。
        initializers.add(this::initSensorsDataSDK)
        //order{2} 初始化Facebook SDK。
        initializers.add { "FacebookSDK -->> initialized=${FacebookSdkInitializer.initializeIfPrivacyAgreed()}" }
        //order{4} 数据统计。
        initializers.add(this::initStat)
        //order{5} Android 16 蓝牙兼容。
        initializers.add(this::initAndroid16BleCompat)
        //order{6} MMKV框架存储。
        initializers.add(this::initMMKV)
        //order{7} 初始化日志。
        initializers.add(this::initLogger)
        //order{8} 初始化网络监听。
        initializers.add(this::initNetworkMonitor)
        //order{8.1} 初始化耳机插拔监听。
        initializers.add(this::initZeroObserver)
        //order{8.2} 初始化屏幕适配。
        initializers.add(this::initAndroidAutoSize)
        //order{8.3} 注册网络请求状态监听。
        initializers.add(this::initNetworkStateClient)
        return initializers
    }

    /**
     * Registers the Android 16 Bluetooth compatibility helper with the application context. It
     * returns a fixed status string.
     */
    private fun initAndroid16BleCompat(): String {
        Android16BleCompat.register(BaseApp.context())
        return "Android16BleCompat -->> init"
    }


    /**
     * Configures the AutoSizeConfig singleton to scale from screen width and to ignore the system
     * font scale, with its logging enabled.
     */
    private fun initAndroidAutoSize(): String {
        AutoSizeConfig.getInstance()
            .setBaseOnWidth(true)
            .setExcludeFontScale(true)
            .setLog(true)
            .externalAdaptManager
        Logger2.log("initApplication", "AndroidAutoSizeLog -->> init complete")
        return "AndroidAutoSizeLog -->> init complete"
    }

    /**
     * Registers two write listeners on the shared MyLogger printer. The first uses method offset 2
     * with no disk strategy. The second uses offset 0 and a MyDiskLogStrategy, whose
     * MyDiskLogHandler gets 100 * 1024 * 1024 = 104,857,600.
     */
    private fun initLogger(): String {
        val formatStrategy =
            MyPrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not.
                .methodCount(0)         // (Optional) How many method line to show.
                .methodOffset(2)        // (Optional) Hides internal method calls up to offset.
                .tag("TmkLog") // (Optional) Global tag for every log.
                .build()
        val csvFormatStrategy =
            MyPrettyFormatStrategy.newBuilder()
                .tag("TmkLog") // (Optional) Global tag for every log.
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not.
                .methodCount(0)         // (Optional) How many method line to show.
                .methodOffset(0)        // (Optional) Hides internal method calls up to offset.
                .logStrategy(MyDiskLogStrategy(MyDiskLogHandler(100 * 1024 * 1024)))
                .build()
        MyLogger.printer.writeLogDataListeners.add(InitLoggerListener1(formatStrategy))
        MyLogger.printer.writeLogDataListeners.add(InitLoggerListener2(csvFormatStrategy))
        PerformanceLogger.init()
        Logger2.log("initApplication", "Logger -->> init complete")

        return "Logger -->> init complete"
    }

    /**
     * SpUtils.initMMKV runs first, and only afterwards are the CommSpUtil and IxleFenAiModelPrefs
     * defaults applied. The status string embeds whatever initMMKV returned.
     */
    private fun initMMKV(): String {
        val result = SpUtils.initMMKV(BaseApp.context())
        CommSpUtil.initializeW4AiDefaults()
        IxleFenAiModelPrefs.initializeDefaults()
        Logger2.log("initApplication", "MMKV -->> $result")
        return "MMKV -->> $result"
    }

    /**
     * Starts monitoring on a new NetworkMonitor built from the application context.
     */
    private fun initNetworkMonitor(): String {
        NetworkMonitor(BaseApp.context()).startMonitoring()
        return "NetworkMonitor -->> init complete"
    }

    /**
     * Suppresses the lint permission warning for the registration call below. It does not check or
     * request the permission.
     */
    @SuppressLint("MissingPermission")
    private fun initNetworkStateClient(): String {
        NetworkStateClient.register()
        Logger2.log("initApplication", "NetworkStateClient -->>init complete")
        return "NetworkStateClient -->> init complete"
    }

    private fun initPush(): String {
        return "JPush -->> init complete"
    }

    /**
     * When IS_TRACE is false it reports "init false" and touches nothing. When it is true,
     * FTStatManager is initialized and set as the stat service only if SIT, CLIENT_TOKEN and
     * APP_ID are all non-empty. The status still reads "init true" whenever IS_TRACE is set.
     */
    private fun initStat(): String {
        return if (SpUtils.getBoolean("IS_TRACE", false)) {
            val SIT = SpUtils.getString("SIT", "")
            val clientToken = SpUtils.getString("CLIENT_TOKEN", "")
            val appID = SpUtils.getString("APP_ID", "")
            if (SIT.isNotEmpty() && clientToken.isNotEmpty() && appID.isNotEmpty()) {
                val cacheAll = SpUtils.getBoolean("CACHE_ALL_FILE", false)
                val isAgreedPrivacyPolicy =
                    SpUtils.getBoolean("AlreadyReadPrivacy", false)
                FTStatManager.sdkInit(cacheAll, SIT, clientToken, appID, isAgreedPrivacyPolicy)
                StatServiceFactory.set(FTStatManager)
            }
            val result = true

            Logger2.log("initApplication", "Stat -->> init $result")
            "Stat -->> init $result"
        } else {
            val result = false
            Logger2.log("initApplication", "Stat -->> init $result")
            "Stat -->> init $result"
        }
    }

    /**
     * Android forbids two processes from sharing one WebView data directory. The process named
     * "<package>:webview" gets the "second_web" suffix, and every other process gets
     * "tmk_default_web".
     */
    private fun initWebViewCore() {
        Logger2.log("CommApp","当前包名：" + BaseApp.context().packageName + "  进程名：" + ProcessUtils.getProcessName(BaseApp.context()))
        if ((BaseApp.context().packageName + ":webview") == ProcessUtils.getProcessName(BaseApp.context())) {
            Logger2.log("CommApp","进程不一样了，设置WebView的缓存目录")
            WebView.setDataDirectorySuffix("second_web")
        } else {
            WebView.setDataDirectorySuffix("tmk_default_web")
        }
    }

    /**
     * Assigns the companion's lateinit hotPlug. Reading hotPlug before this initializer has run
     * throws UninitializedPropertyAccessException.
     */
    private fun initZeroObserver(): String {
        // 摘耳机监听
        hotPlug = HotPlug(BaseApp.context())
        hotPlug.registerReceiver()
        Logger2.log("initApplication","ZeroObserver -->> init complete")
        return "ZeroObserver -->> init complete"
    }




    /**
     * Holds state shared across the app. The flags are plain vars, written by the init methods
     * below and read again on later calls to skip repeated setup.
     */
    companion object {
        /**
         * Assigned in onAttachBaseContext. Any access before that throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var mCommonApplication: CommApp
        lateinit var hotPlug: HotPlug

        /**
         * isBuglyInit is set to true only after CrashReport.initCrashReport completes in
         * initTencentBugly.
         */
        var isBuglyInit = false
        /**
         * Set by initSensorsDataSDK right after the SDK starts, before the super properties are
         * registered.
         */
        var isSensorsInit = false
        var isTIMInit = false
        var isWebViewInit = false
        /**
         * Kept in sync with SpeechManager.engine by initSpeechEngine. It is reset to false when
         * privacy is not agreed or creation fails, and also read by the diagnostics dump.
         */
        var isSpeechEngineInit = false

        // 默认设置全局header - SmartRefreshLayout
        init {
            // Called for each SmartRefreshLayout that needs a default header. It sets white and
            // black as the primary colors, then returns a ClassicsHeader.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(android.R.color.white, android.R.color.black)
                ClassicsHeader(context)
            }
        }

        // 默认设置全局Footer - SmartRefreshLayout
        init {
            // Shrinks the footer's progress and arrow views to a 20dp square; at a density of 3.0,
            // dp2px(20) gives 60 px. Null layout params are skipped, and reassigning layoutParams
            // makes each view apply the new size.
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->

                val classicsFooter = ClassicsFooter(context)
                val mProgressView = classicsFooter.getmProgressView()
                val mArrowView = classicsFooter.getmArrowView()
                val pLayoutParams = mProgressView?.layoutParams
                val aLayoutParams = mArrowView?.layoutParams

                val widthInDp = 20f
                val widthInPixels = SizeUtils.dp2px(widthInDp)

                pLayoutParams?.width = widthInPixels
                aLayoutParams?.width = widthInPixels
                pLayoutParams?.height = widthInPixels
                aLayoutParams?.height = widthInPixels

                mProgressView?.layoutParams = pLayoutParams
                mArrowView?.layoutParams = aLayoutParams

                classicsFooter
            }
        }
    }

    // 初始化神策SDK
    fun initSensorsDataSDK(): String {
        // The privacy check comes before the duplicate check, so without consent the result is
        // always the privacy message, even when isSensorsInit is true.
        if (!SpUtils.getBoolean("AlreadyReadPrivacy", false)) {
            return "SensorsDataSDK -->> 未同意隐私政策，不能初始化!"
        }
        // 已经初始化
        if (isSensorsInit) {
            return "SensorsDataSDK -->> 已经初始化！"
        }
        val sensorsUrl = SpUtils.getString(
            "SENSOR_URL",
            "https://sa.example/sa?project=production"
        )
        "神策地址：$sensorsUrl".logD()
        // The server URL comes from the SENSOR_URL preference, falling back to the built-in
        // default when the key is unset.
        val sensorsAnalyticsOptions: SAConfigOptions = SAConfigOptions(sensorsUrl)
            .setAutoTrackEventType(3)
            .enableLog(false)
            .enableTrackPageLeave(true, false)
        SensorsDataAPI.startWithConfigOptions(BaseApp.context(), sensorsAnalyticsOptions)
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        // Runs after startWithConfigOptions, so it applies to the already started SDK instance.
        SensorsDataUtils.enableAndroidId(false)
        val sensorSdkSwitch = SensorsUtil.sensorSdkSwitch
        "神策SDK开关：$sensorSdkSwitch".logD()
        // The SDK is always started first and only then enabled or disabled, using
        // SensorsUtil.sensorSdkSwitch.
        if (sensorSdkSwitch) {
            SensorsDataAPI.enableSDK();
        } else {
            SensorsDataAPI.disableSDK();
        }
        // Set before the super properties are registered. If a JSONException is caught, later
        // calls still return "already initialized" and never retry the properties.
        isSensorsInit = true
        try {
            val properties = JSONObject()
            properties.put("Mobile_System_Language", LanguageUtils.getSystemLanguage().getLanguage())
            properties.put("is_guest", LoginServiceImplWrap.isGuestLogin())
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
            return "SensorsDataSDK -->> init error！"
        }

        return "SensorsDataSDK -->> init complete"
    }

    /**
     * When called off the main thread it re-posts itself and returns a "switched" message at once.
     * That caller never sees the real outcome, which only appears in the logs.
     */
    fun initSpeechEngine(): String {
        // 非主线程调用先切到主线程，再继续初始化
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            android.os.Handler(android.os.Looper.getMainLooper()).post { initSpeechEngine() }
            val msg = "SpeechEngine -->> 已切到主线程初始化, from=${Thread.currentThread().name}"
            msg.logD()
            return msg
        }
        dumpSpeechEngineDiag("initSpeechEngine.enter")
        // Without consent the flag is forced to false, even if an engine already exists.
        if (!SpUtils.getBoolean("AlreadyReadPrivacy", false)) {
            isSpeechEngineInit = false
            "SpeechEngine -->> 未同意隐私政策，不能初始化!".logD()
            return "SpeechEngine -->> 未同意隐私政策，不能初始化!"
        }
        // An existing engine is treated as success, and no re-creation happens.
        if (SpeechManager.engine != null) {
            isSpeechEngineInit = true
            "SpeechEngine -->> 已经初始化！".logD()
            return "SpeechEngine -->> 已经初始化！"
        }
        // engine 为空：先重置标志，再走完整初始化
        isSpeechEngineInit = false
        // 捕获任意 Throwable，初始化失败只记录日志
        return try {
            // destroyEngine runs before initEngine even though engine is null here. The new engine
            // gets DINetworkModule.lingCastAppId as its app id.
            SpeechManager.destroyEngine()
            SpeechManager.initEngine(
                Config.Builder(BaseApp.context())
                    .appId(DINetworkModule.lingCastAppId)
                    .build()
            )
            // Success is judged by SpeechManager.engine being non-null after initEngine, not by
            // anything initEngine returns.
            if (SpeechManager.engine != null) {
                isSpeechEngineInit = true
                val sdk = runCatching { RtcEngine.getSdkVersion() }
                    .getOrElse { "${it.message}" }
                val msg = "SpeechEngine -->> init complete, sdk=$sdk"
                msg.logD()
                dumpSpeechEngineDiag("initSpeechEngine.ok")
                msg
            } else {
                "SpeechEngine -->> RtcEngine.create 返回 null".logE()
                dumpSpeechEngineDiag("initSpeechEngine.createNull")
                "SpeechEngine -->> RtcEngine.create 返回 null"
            }
        } catch (e: Throwable) {
            // Catching Throwable also covers Errors such as native library loading failures. Each
            // failure path leaves the flag false and returns a message instead of throwing.
            isSpeechEngineInit = false
            val msg = "SpeechEngine -->> init 失败: ${e.javaClass.name}: ${e.message}"
            e.logE(msg)
            dumpSpeechEngineDiag("initSpeechEngine.exception")
            msg
        }
    }

    /**
     * Like Sensors, the privacy check runs before the isBuglyInit check, and both return a status
     * string without touching CrashReport.
     */
    fun initTencentBugly(): String {
        if (!SpUtils.getBoolean("AlreadyReadPrivacy", false)) {
            return "Bugly -->> 未同意隐私政策，不能初始化!"
        }
        if (isBuglyInit) {
            return "Bugly -->> 已经初始化！"
        }
        var appID = BaseApp.context().getString(R.string.BUGLY_APP_ID_RELEASE)//正式环境
        Logger2.log("initApplication", "[程序初始化] initTencentBugly: appId:${appID}")
        val context = BaseApp.context()
        val strategy = CrashReport.UserStrategy(context)
        // Crash reports are uploaded only from the main process; other processes still initialize
        // the reporter.
        strategy.setUploadProcess(ProcessUtils.isMainProcess(context))
        strategy.setAppChannel("AndroidApp")
        // The delay is in milliseconds, so 10000 means the first report waits 10 seconds.
        strategy.setAppReportDelay(10000)
        strategy.setDeviceModel(DeviceUtils.getModel())
        strategy.setDeviceID(DeviceUtils.getUniqueDeviceId())
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {})
        CrashReport.initCrashReport(BaseApp.context(), appID, false, strategy)
        // With no user info, the safe call yields null and toString() turns it into the string
        // "null", which becomes the user id.
        CrashReport.setUserId(LoginServiceImplWrap.getUserInfo()?.id.toString())
        Logger2.log("initApplication","Bugly -->> init complete")
        isBuglyInit = true
        return "Bugly -->> init complete"
    }




    /**
     * The context argument is ignored. This call only publishes the instance so that
     * mCommonApplication can be read afterwards.
     */
    override fun onAttachBaseContext(context: Context) {
        mCommonApplication = this
    }

    override fun onCreate(application: Application) {
    }

    override fun onTerminate(application: Application) {
    }
}
