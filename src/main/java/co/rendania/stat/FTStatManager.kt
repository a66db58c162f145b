/*
 * Wraps a monitoring SDK behind IStatService. sdkInit configures it once, with an optional log
 * file and the monitor, RUM and logger settings, and then sets isInit. Until then, user binding
 * and event reporting return silently. Events go to whatever EventReporter the holder currently
 * contains, and sendStat requests an upload only while monitoring is enabled. User identity is
 * kept both in SDK preferences and in the in-memory current user, and both are changed under a
 * shared lock.
 */
package co.rendania.stat

import app.sort.LogBackupConfig
import com.ft.sdk.DeviceMetricsMonitorType
import com.ft.sdk.EnvType
import com.ft.sdk.ErrorMonitorType
import com.ft.sdk.SDKLogLevel
import app.ble.ComponentDispatcher
import app.log.LogUtil2
import app.log.Logger2
import app.log.SdkUtils
import app.bluetooth.monitor.AppContext
import monitor.CancelAccountClickListener
import monitor.EventReporter
import app.bluetooth.monitor.LoggerConfig
import monitor.MineAccountCallback
import monitor.MonitorConfig
import app.bluetooth.monitor.RumConfig
import monitor.UserBinding
import monitor.onNotificationPermissionGranted
import java.io.File
import java.util.HashMap

object FTStatManager : IStatService {
    const val TAG = "StatManager"
    /**
     * bindUser, unbindUser and both track methods check this first and do nothing while it is
     * false; sdkInit uses it to run only once.
     */
    private var isInit = false
    /**
     * Copied from sdkInit and passed to every LogUtil2.printLog call in this object.
     */
    private var logEnable = false

    /**
     * The name and email arguments are ignored, and any previously stored name, email or extra
     * data is overwritten with null.
     */
    fun bindUser(id: String, name: String?, email: String?) {
        if (!isInit) return
        LogUtil2.printLog(TAG, "bindUser", logEnable)
        // 仅绑定用户 id，name 与 email 不写入
        val userBinding = UserBinding.manager
        LogUtil2.log("[FT-SDK]FTRUMConfigManager", "bindUserData:id=$id,name=null,email=null,exts=null")
        // Preferences and the current user change under the same lock, so readers holding that
        // lock never see one updated without the other.
        synchronized(userBinding.lock) {
            val preferences = SdkUtils.getSdkPreferences(AppContext.getApplication())
            preferences.edit().putString("ft.user.userid", id).apply()
            preferences.edit().putString("ft.user.username", null).apply()
            preferences.edit().putString("ft.user.email", null).apply()
            preferences.edit().putString("ft.user.extdata", null).apply()
            val userData = com.ft.sdk.garble.bean.j_2()
            userData.b = id
            userData.a = null
            userData.c = null
            userData.d = null
            userBinding.currentUser = userData
        }
    }

    /**
     * Removes the stored id, name and extra data and clears the in-memory user, using the same
     * lock as bindUser.
     */
    fun unbindUser() {
        if (!isInit) return
        LogUtil2.printLog(TAG, "unbindUser", logEnable)
        val userBinding = UserBinding.manager
        LogUtil2.log("[FT-SDK]FTRUMConfigManager", "unbindUserData")
        synchronized(userBinding.lock) {
            val preferences = SdkUtils.getSdkPreferences(AppContext.getApplication())
            preferences.edit().remove("ft.user.userid").apply()
            preferences.edit().remove("ft.user.username").apply()
            preferences.edit().remove("ft.user.extdata").apply()
            userBinding.currentUser = null
        }
    }

    /**
     * Events reach the SDK only through the EventReporter held in
     * CancelAccountClickListener.holder; when that value is null, the call does nothing.
     */
    override fun onTrackEvent(event: String, actionType: String, params: HashMap<String, Any?>?) {
        if(!isInit) return
        LogUtil2.printLog(TAG, "actionType: $actionType ,statEvent : $event, $params ", logEnable)
        (CancelAccountClickListener.holder.value as EventReporter?)?.reportEvent(
            event,
            actionType,
            0L,
            SdkUtils.currentNanoTime(),
            params
        )
    }

    /**
     * Same routing as onTrackEvent, but the caller's duration is forwarded unchanged.
     */
    override fun onLongTrackEvent(event: String, duration: Long, params: HashMap<String, Any?>?) {
        if (!isInit) return
        LogUtil2.printLog(TAG, "statLongTask: $event, $params", logEnable)
        (CancelAccountClickListener.holder.value as EventReporter?)?.reportLongTask(
            event,
            duration,
            params
        )
    }


    @Synchronized
    fun sdkInit(
        logEnable: Boolean, datawayUrl: String, clientToken: String, appId: String, enableAndroidID: Boolean
    ) {
        if (isInit) return
        // When logging is enabled, SDK log output is also routed to a file in the app's external
        // cache directory.
        if (logEnable) {
            // 将 SDK 日志写入文件
            val file = File("${AppContext.getApplication().externalCacheDir}/guanceyun.log")
            val logConfig = LogBackupConfig(
                AppContext.getApplication(), file
            )
            Logger2.handler = ComponentDispatcher(logConfig, 7)
        }

        this.logEnable = logEnable
        if (logEnable) Logger2.log(SDKLogLevel.I, TAG, "sdkInit", false)


        val config = MonitorConfig(
            datawayUrl, clientToken
        )
        config.env = EnvType.PROD.toString()
        config.service = "examplecorp"
        config.isTrackSessionEvents = true
        onNotificationPermissionGranted.initMonitor(config)
        onNotificationPermissionGranted.setEnableAndroidId(enableAndroidID)

        // RUM is set to collect every device metric and error type, plus crashes, UI blocks,
        // views, actions and resources.
        val rumConfig =
            RumConfig().apply {
                this.appId = appId
                this.trackSessionError = true
                this.deviceMetricsMonitorType =
                    DeviceMetricsMonitorType.ALL.value
                this.traceUserResource = true
                this.traceUserView = true
                this.trackAppUIBlock = true
                this.traceUserAction = true
                this.trackAppCrash = true
                this.errorMonitorType = ErrorMonitorType.ALL.value
            }
        onNotificationPermissionGranted.initRum(rumConfig)

        val logConfig = LoggerConfig().apply {
            samplingRate = 1f // 采样率
            enableCustomLog = true // 是否启用自定义日志
            enableConsoleLog = false // 是否将 console.log 上报到自定义日志
            enableLinkRumData =
                true // 是否在自定义日志中包含 RUM 数据
        }
        onNotificationPermissionGranted.initLogger(logConfig)
        // Set last, so it turns true only once every init step has returned without throwing; a
        // failure partway lets a later call retry.
        isInit = true
    }


    /**
     * Not gated by isInit; the sync request goes out only when the monitor reports itself enabled.
     */
    fun sendStat() {
        LogUtil2.printLog(TAG, "[FT-SDK][TRANSLATOR], sync about to start", logEnable)
        if (onNotificationPermissionGranted.isMonitorEnabled()) {
            MineAccountCallback.sendSync(false)
        }
    }



}
