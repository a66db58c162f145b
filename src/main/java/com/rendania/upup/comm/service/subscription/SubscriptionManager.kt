/*
 * Keeps one shared copy of the user's subscription state: the entitlement summary, the plan list,
 * and a hardware version taken from the device serial number. Network calls run on a private IO
 * coroutine scope through an API service that Hilt supplies on first use. Each successful fetch
 * writes a volatile field, posts to LiveData and, for summaries, saves to the caches.
 * connectDevice and the three verify methods call refreshSummary after the server reports success,
 * so new grants reach the snapshot. The query methods only read the last stored snapshot and do no
 * I/O, and clear resets everything.
 */
package com.rendania.upup.comm.service.subscription

import androidx.lifecycle.MutableLiveData

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.subscription.DurationDetail
import com.rendania.upup.comm.model.subscription.EntitlementCapability
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.model.subscription.FreeBenefitResult
import com.rendania.upup.comm.model.subscription.GrantInfo
import com.rendania.upup.comm.model.subscription.SubscriptionPlan
import com.rendania.upup.comm.model.subscription.SubscriptionPlanList
import com.rendania.upup.comm.net.SubscriptionApiService
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.ConnectedDeviceUtil

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

object SubscriptionManager {

    private const val TAG = "SubscriptionManager"

    /**
     * W4PLUS is the default product for most request methods. Only for this code does
     * connectDevice set the hardware version and refreshSummary skip the request on purchased
     * hardware.
     */
    const val PRODUCT_CODE_W4PLUS = "020"
    const val PRODUCT_CODE_IXLEFEN = "009"

    /**
     * UNKNOWN covers a null or empty serial and any first letter other than N or O. It is also the
     * value that clear restores.
     */
    enum class HardwareVersion {
        SUBSCRIPTION,   // N 开头：需要订阅
        PURCHASED,      // O 开头：买断，全功能
        UNKNOWN
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. This scope is never
     * cancelled, and callbacks started here run on IO threads except in fetchDurationDetail.
     */
    private val _scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 懒加载获取 Hilt EntryPoint 提供的 SubscriptionApiService 实例 */
    private val api: SubscriptionApiService by lazy {
        // The Hilt entry point is resolved the first time api is read, which happens inside a
        // launched coroutine, so BaseApp.context() must be ready by the first request.
        EntryPointAccessors.fromApplication(
            BaseApp.context(),
            SubscriptionEntryPoint::class.java
        ).subscriptionApiService()
    }

    /** 当前权益汇总快照 */
    @Volatile
    var summary: EntitlementsSummary? = null
        /**
         * Without this JVM name, the property getter would have the same JVM signature as the
         * explicit getSummary() below, and the code would not compile.
         */
        @JvmName("summary") get
        private set

    fun getSummary(): EntitlementsSummary? = summary

    /** 订阅计划列表 */
    @Volatile
    var planList: SubscriptionPlanList? = null
        private set

    /** 硬件版本（根据设备 SN 判定） */
    @Volatile
    var hardwareVersion: HardwareVersion = HardwareVersion.UNKNOWN
        private set

    /** 权益汇总变更 LiveData，主线程观察 */
    val summaryLiveData = MutableLiveData<EntitlementsSummary?>()

    /** 硬件版本变更 LiveData，主线程观察 */
    val hardwareVersionLiveData = MutableLiveData<HardwareVersion>()

    /** 设备 SN → 硬件版本判定 */
    fun updateHardwareVersionBySn(sn: String?) {
        // The check ignores case and uses only the first character: "n12" and "N12" give
        // SUBSCRIPTION, "O9" gives PURCHASED, and null or "" gives UNKNOWN.
        val version = when (sn?.firstOrNull()?.uppercaseChar()) {
            'N' -> HardwareVersion.SUBSCRIPTION
            'O' -> HardwareVersion.PURCHASED
            else -> HardwareVersion.UNKNOWN
        }
        // The value is posted only when it changes, so reconnecting the same kind of device does
        // not fire observers again. postValue can be called from any thread.
        if (version != hardwareVersion) {
            hardwareVersion = version
            hardwareVersionLiveData.postValue(version)
            logD("硬件版本判定: sn=$sn -> $version", TAG)
        }
    }

    /** 是否为订阅版（N 开头） */
    fun isSubscriptionVersion(): Boolean = hardwareVersion == HardwareVersion.SUBSCRIPTION
    /** 是否为买断版（O 开头） */
    fun isPurchasedVersion(): Boolean = hardwareVersion == HardwareVersion.PURCHASED

    /** 当前登录用户是否持有有效订阅 */
    fun isSubscribed(): Boolean =
        LoginServiceImplWrap.isLogin() && (summary?.isSubscribed() == true)
    /**
     * 是否可使用全功能：
     * - 买断版（O 开头）：永久可用
     * - 订阅版（N 开头）：具有可消费权益 or 有效订阅
     * - 未知版本：有可消费权益 or 有效订阅
     */
    fun hasFullAccess(): Boolean =
        isPurchasedVersion() || isSubscribed() || summary?.hasActiveGrant == true

    /** 当前活跃权益 */
    fun activeGrant(): GrantInfo? = summary?.activeGrant

    /** 查询指定 capability 是否还有可消费余量 */
    fun hasRemaining(capability: EntitlementCapability): Boolean =
        summary?.hasRemaining(capability) == true

    /** 是否持有月卡 */
    fun hasMonthlyCard(): Boolean = summary?.hasMonthlyCard == true

    /**
     * 当前首选订阅计划
     */
    fun firstPlan(): SubscriptionPlan? = planList?.firstPlan

    /** clear 清空订阅相关状态 */
    fun clear() {
        summary = null
        planList = null
        hardwareVersion = HardwareVersion.UNKNOWN
        IxleFenSubscriptionHints.overview = null
        // The fields are reset before the LiveData posts, so an observer reading the getters sees
        // the cleared values.
        SubscriptionSummaryCache.shared.clear()
        summaryLiveData.postValue(null)
        // This always posts UNKNOWN, even if the value was already UNKNOWN, unlike
        // updateHardwareVersionBySn, which posts only on a change.
        hardwareVersionLiveData.postValue(hardwareVersion)
    }

    /** refreshPlans 拉取订阅计划列表 */
    fun refreshPlans(productCode: String = PRODUCT_CODE_W4PLUS,  onComplete: ((SubscriptionPlanList?) -> Unit)? = null) {
        // When logged out, the callback runs at once on the caller's thread. Otherwise it runs
        // later on an IO thread.
        if (!LoginServiceImplWrap.isLogin()) {
            onComplete?.invoke(null)
            return
        }
        _scope.launch {
            try {
                val result = api.allSubscriptionPlans(productCode, "USD")
                // On a non-success code, planList keeps its old value, but the callback still
                // receives whatever data the response carried.
                if (result.code == ReasonCodeEnum.Success.code) {
                    planList = result.data
                    logD("刷新订阅计划成功: ${result.data!!.plans.size} 个计划", TAG)
                }
                onComplete?.invoke(result.data)
            } catch (e: Exception) {
                logE(e, "刷新订阅计划失败", TAG)
                onComplete?.invoke(null)
            }
        }
    }

    /**
     * refreshSummary 拉取订阅状态，成功后更新 summary、LiveData 与缓存
     *
     * @param productCode 产品码，默认 020（W4Plus）
     * @param sn 设备 SN，为空时使用当前连接设备的 SN
     * @param onComplete 结果回调
     */
    fun refreshSummary(productCode: String = PRODUCT_CODE_W4PLUS, sn: String? = null, onComplete: ((EntitlementsSummary?) -> Unit)? = null) {
        // 买断版（O 开头）跳过 HTTP 请求
        if (productCode == PRODUCT_CODE_W4PLUS && isPurchasedVersion()) {
            // The callback gets the current snapshot, which may be null, with no request. Other
            // product codes still fetch on purchased hardware.
            logD("买断版，跳过 refreshSummary", TAG)
            onComplete?.invoke(summary)
            return
        }
        if (!LoginServiceImplWrap.isLogin()) {
            logD("未登录，跳过 refreshSummary", TAG)
            onComplete?.invoke(null)
            return
        }
        _scope.launch {
            try {
                // A non-blank sn argument wins. Otherwise the connected device's serial is used,
                // and if both are blank, null is sent.
                val accountDeviceId = sn?.takeIf { it.isNotBlank() } ?: ConnectedDeviceUtil.currentConnectedSn()?.takeIf { it.isNotBlank() }
                val result = api.subscriptionStatus(
                    productCode,
                    accountDeviceId,
                )!!
                logD("summaryResult code=${result.code}, msg=${result.message}, data=${result.data}", TAG)
                if (result.code == ReasonCodeEnum.Success.code) {
                    // The field is written before the LiveData post and the cache save, so direct
                    // readers may see the new summary before observers are notified.
                    summary = result.data
                    summaryLiveData.postValue(result.data)
                    SubscriptionSummaryCache.shared.saveForLoggedInUser(productCode, result.data!!)
                    // IxleFen 场景：从 summary 同步权益缓存
                    if (productCode == PRODUCT_CODE_IXLEFEN) {
                        // Only for IXLEFEN is the overview copied into the hints holder and the
                        // entitlements cache. W4PLUS results update only the summary cache.
                        IxleFenSubscriptionHints.overview = result.data!!.overview
                        IxleFenEntitlementsCache.shared.saveForLoggedInUser(result.data!!.overview)
                    }
                    logD("刷新订阅状态成功: subscribed=${result.data!!.isSubscribed()}", TAG)
                }
                // The callback runs on the IO thread and receives the response data even when the
                // code is not Success.
                onComplete?.invoke(result.data)
            } catch (e: Exception) {
                // Network errors land here, as does the NullPointerException from !! when the
                // service returns a null response.
                logE(e, "刷新订阅状态失败", TAG)
                onComplete?.invoke(null)
            }
        }
    }

    /** 拉取时长明细，结果在主线程回调 */
    fun fetchDurationDetail(
        productCode: String = PRODUCT_CODE_IXLEFEN,
        sn: String? = null,
        onComplete: (DurationDetail?) -> Unit
    ) {
        // Unlike the other methods, the login check runs inside the coroutine. The callback is
        // always switched to Main, including with null when logged out or on failure.
        _scope.launch {
            var detail: DurationDetail? = null
            if (LoginServiceImplWrap.isLogin()) {
                try {
                    val accountDeviceId = sn?.takeIf { it.isNotBlank() }
                        ?: ConnectedDeviceUtil.currentConnectedSn()?.takeIf { it.isNotBlank() }
                    // The pool argument is always "shared_pool", while the product code and device
                    // serial vary.
                    val result = api.durationDetail(
                        productCode,
                        "shared_pool",
                        accountDeviceId
                    )!!
                    logD("durationDetailResult code=${result.code}, msg=${result.message}, data=${result.data}", TAG)
                    if (result.code == ReasonCodeEnum.Success.code) {
                        detail = result.data
                    }
                } catch (e: Exception) {
                    logE(e, "拉取 duration-detail 失败", TAG)
                }
            }
            withContext(Dispatchers.Main) {
                onComplete(detail)
            }
        }
    }

    /**
     * 设备连接后请求下发免费时长并回调结果
     * 仅已登录时请求；未登录直接回调 null
     */
    fun connectDevice(
        sn: String,
        productCode: String = PRODUCT_CODE_W4PLUS,
        onComplete: ((FreeBenefitResult?) -> Unit)? = null
    ) {
        // The hardware version is updated before the login check, so a logged-out connection still
        // sets it.
        if (productCode == PRODUCT_CODE_W4PLUS) updateHardwareVersionBySn(sn)
        if (!LoginServiceImplWrap.isLogin()) {
            logD("未登录，跳过 connectDevice", TAG)
            onComplete?.invoke(null)
            return
        }
        _scope.launch {
            try {
                val body = JSONObject().apply {
                    // The request body is {"sn":"<sn>"} sent as UTF-8 JSON.
                    put("sn", sn)
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                // The summary refresh below is only launched, not awaited, so onComplete may run
                // while summary still holds the old value.
                val result = api.connectDevice(productCode, body)!!
                if (result.code == ReasonCodeEnum.Success.code) {
                    val granted = result.data!!.grantedEntitlements
                    logD("设备连接下发免费时长成功: sn=$sn, granted=${granted.size}", TAG)
                    // 设备连接后触发一次订阅摘要刷新，尽快反映新增的免费时长
                    refreshSummary(productCode = productCode, sn = sn)
                }
                onComplete?.invoke(result.data)
            } catch (e: Exception) {
                logE(e, "设备连接下发免费时长失败 sn=$sn", TAG)
                onComplete?.invoke(null)
            }
        }
    }

    /**
     * 订单支付成功后，调用 verify 校验
     * 成功 → 触发刷新 summary + 回调 true
     * 失败 → 回调 false
     */
    fun verifyGooglePlayOrder(
        orderNo: String,
        purchaseToken: String,
        productCode: String = PRODUCT_CODE_W4PLUS,
        onComplete: (Boolean) -> Unit
    ) {
        _scope.launch {
            try {
                // The resulting body is
                // {"channel":"google_play","order_no":…,"payload":{"google_play":{"purchase_token":…}}}.
                val payload = JSONObject().apply {
                    put("channel", "google_play")
                    put("order_no", orderNo)
                    put("payload", JSONObject().apply {
                        put("google_play", JSONObject().apply {
                            put("purchase_token", purchaseToken)
                        })
                    })
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                val result = api.verifySubscriptionOrder(payload)
                // Here success depends only on the response code. The package verifiers also
                // require a paid and granted status.
                val ok = result.code == ReasonCodeEnum.Success.code
                logD("补单 verify: orderNo=$orderNo, ok=$ok, status=${result.data?.orderStatus}", TAG)
                if (ok) {
                    // No serial is passed, so the refresh uses the connected device's serial. It
                    // runs in the background after onComplete may already have fired.
                    refreshSummary(productCode)
                }
                onComplete(ok)
            } catch (e: Exception) {
                logE(e, "补单 verify 失败 orderNo=$orderNo", TAG)
                onComplete(false)
            }
        }
    }

    /**
     * This builds the same body as verifyGooglePlayOrder but posts it to the package-order
     * endpoint, with IXLEFEN as the default product.
     */
    fun verifyGooglePackageOrder(
        orderNo: String,
        purchaseToken: String,
        productCode: String = PRODUCT_CODE_IXLEFEN,
        onComplete: (Boolean) -> Unit
    ) {
        _scope.launch {
            try {
                val payload = JSONObject().apply {
                    put("channel", "google_play")
                    put("order_no", orderNo)
                    put("payload", JSONObject().apply {
                        put("google_play", JSONObject().apply {
                            put("purchase_token", purchaseToken)
                        })
                    })
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                val result = api.verifyPackageOrder(payload)!!
                val status = result.data
                // The isPaid == true test smart-casts status to non-null for isGranted. For
                // example, Success with paid but not granted gives false and no refresh.
                val ok = result.code == ReasonCodeEnum.Success.code &&
                    status?.isPaid == true &&
                    status.isGranted
                logD("补单 verify(Google package): orderNo=$orderNo, ok=$ok, status=${status?.orderStatus}, grant=${status?.benefitGrantStatus}", TAG)
                if (ok) {
                    refreshSummary(productCode)
                }
                onComplete(ok)
            } catch (e: Exception) {
                logE(e, "补单 verify(Google package) 失败 orderNo=$orderNo", TAG)
                onComplete(false)
            }
        }
    }

    /**
     * The WeChat channel sends only the order number with no purchase token, and it defaults to
     * W4PLUS rather than IXLEFEN.
     */
    fun verifyWechatPackageOrder(
        orderNo: String,
        productCode: String = PRODUCT_CODE_W4PLUS,
        onComplete: (Boolean) -> Unit
    ) {
        _scope.launch {
            try {
                val payload = JSONObject().apply {
                    put("channel", "wechat_pay")
                    put("order_no", orderNo)
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                val result = api.verifyPackageOrder(payload)!!
                val status = result.data
                val ok = result.code == ReasonCodeEnum.Success.code &&
                    status?.isPaid == true &&
                    status.isGranted
                logD(
                    "补单 verify(微信): orderNo=$orderNo, ok=$ok, code=${result.code}, status=${status?.orderStatus}, grant=${status?.benefitGrantStatus}",
                    TAG
                )
                if (ok) {
                    refreshSummary(productCode)
                }
                onComplete(ok)
            } catch (e: Exception) {
                logE(e, "补单 verify(微信) 失败 orderNo=$orderNo", TAG)
                onComplete(false)
            }
        }
    }

    /**
     * W4+ 引擎策略：具备全功能时按 modeKey 返回对应 engine_policy_id，否则返回空字符串。
     */
    fun w4PlusEnginePolicyId(modeKey: String): String =
        if(hasFullAccess()) W4PlusAiFeaturePrefs.buildEnginePolicyId(modeKey) else ""

    /**
     * 判断指定权益 capability 是否不限量
     */
    fun isUnlimited(capability: EntitlementCapability): Boolean =
        summary?.isUnlimited(capability) == true

    /**
     * 获取指定权益 capability 的剩余量（无 summary 时返回 0）。
     */
    fun remaining(capability: EntitlementCapability): Int {
        // With no summary loaded, this returns 0, so the value alone cannot show whether the
        // snapshot is missing or the count is zero.
        return summary?.remaining(capability) ?: 0
    }

    /**
     * 获取可消费的时长（无 summary 时返回 0）。
     */
    fun remainingDuration(capability: EntitlementCapability): Int {
        return summary?.remainingDuration(capability) ?: 0
    }

    /**
     * 判断所有免费时长是否已经全部用完：
     * - AUDIO_VIDEO_TRANSLATION（原生翻译时长）
     * - VOICE_CALL_TRANSLATION（语音翻译时长）
     * 两者均无剩余时返回 true。
     */
    fun isAllFreeDurationUsedUp(): Boolean {
        // A missing summary returns false, so an unloaded state is never reported as used up.
        val s = summary ?: return false
        val audioVideoRemaining = s.hasRemaining(EntitlementCapability.AUDIO_VIDEO_TRANSLATION)
        val voiceCallRemaining = s.hasRemaining(EntitlementCapability.VOICE_CALL_TRANSLATION)
        // Both capabilities must lack remaining time. If audio/video has time left and voice call
        // has none, the result is false.
        return !audioVideoRemaining && !voiceCallRemaining
    }

    /**
     * Produces "<productName>-无限时长计划" when hasFullAccess is true and "<productName>-Free"
     * otherwise, using the product from HomeServiceImplWrap.
     */
    fun trackSubscriptionStatus(): String {
        return hasFullAccess().let {
            "${HomeServiceImplWrap.getUserProduct().productName}-" + if (it) {
                "无限时长计划"
            } else {
                "Free"
            }
        }
    }
}
