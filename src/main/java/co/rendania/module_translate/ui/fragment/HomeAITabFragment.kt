/*
 * Hosts the AI tab as a web page inside a WebView built in code, and turns calls from that page
 * into native screens. initView builds the WebView and loads a URL. The URL is a per-environment
 * base plus the app version, language, device brand and feature flags read from SpUtils.
 * initListener attaches the chrome and web clients, but only to a WebView that initView has
 * already created. The chrome client shows a loading dialog while the page loads, and the web
 * client swaps in the network error group on failure. Retry refetches the config; a successful
 * fetch stores new flags and reloads the page, whose "Android" bridge calls
 * callNativeAppInterfaces, gated by login, device and work mode.
 */
package co.rendania.module_translate.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.custom_translation.ui.activity.CustomTransActivity
import co.rendania.custom_translation.ui.activity.CustomTransIntroActivity
import co.rendania.custom_translation.ui.vm.LabViewModel
import co.rendania.module_translate.databinding.FragmentAiTabBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.activity.TranslateActivityMain

import com.blankj.utilcode.util.NetworkUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lihang.ShadowLayout
import com.therouter.TheRouter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseFragment
import com.rendania.upup.comm.constant.EvnUtil
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.ConfigBean
import com.rendania.upup.comm.model.DiscoveryEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.webview.CommWebView

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.json.JSONObject

@KeepAtRuntime
@AndroidEntryPoint
class HomeAITabFragment : Hilt_HomeAITabFragment<FragmentAiTabBinding, LabViewModel>() {
    /**
     * Matches the manufacturer name without regard to case, so "Huawei" and "HUAWEI" both count.
     * onHiddenChanged uses it to decide whether to reload the page when the tab is shown again.
     */
    fun isHuaweiDevice(): Boolean {
        return Build.MANUFACTURER.contains("HUAWEI", ignoreCase = true)
    }

    override val mViewModel: LabViewModel by viewModels()

    /**
     * Set to true the first time the page reaches 100 percent progress and never reset. After
     * that, onReceivedError only hides the page when the network is down.
     */
    var isload = false

    private val tag = "HomeAITabFragment"

    /**
     * Chosen once, on first use. The test host is used only when the environment is test and
     * IS_DEBUG_STATUS is set; a test build without that flag falls through to the UAT check, and
     * anything else gets production. Each base ends with "version=" so getH5Url can append the
     * version name directly.
     */
    private val webUrl: String by lazy {
        if (EvnUtil.isTestEnv() && SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            "https://ailab-test.vendor.example/app-h5/alTabs/?version="
        } else if (EvnUtil.isUatEnv()) {
            "https://ailab-uat.vendor.example/app-h5/alTabs/?version="
        } else {
            "https://ai.vendor.example/app-h5/alTabs/?version="
        }
    }

    override fun FragmentAiTabBinding.initView() {
        initWebView()
        // Visibility comes from the connectivity state at creation, so starting offline shows the
        // error group instead of the WebView. The page has already been asked to load in
        // initWebView either way.
        mWebView?.visibility = if (NetworkUtils.isConnected()) View.VISIBLE else View.GONE
        clNetworkErrorGroup.visibility = if (NetworkUtils.isConnected()) View.GONE else View.VISIBLE // 显示（加载失败）加载异常，请稍后重试
    }

    /**
     * Built once by showProgressDialog and reused for every dialog it creates.
     */
    private var customView: OnBindView<CustomDialog>? = null
    private var customDialog: CustomDialog? = null

    /**
     * Can be called when no dialog exists: the null-safe call skips dismiss, but the log line
     * still runs.
     */
    fun dismissProgressDialog() {
        try {
            customDialog?.dismiss()
            logD("隐藏加载中的弹窗", tag)
        } catch (e: Exception) {
            logE("弹窗消失异常！$e")
        }
    }

    /**
     * Reads every flag fresh on each call, so a reload after updateConfig carries the new values.
     * Example: version 3.2.0, language code en, brand Xiaomi and no used devices give the base
     * followed by
     * "3.2.0&langCode=en&aiTutorFlag=false&characterTransFlag=false&aiSummarizeFlag=false&device=xiaomi&connected=false&aiTimbreCloneFlag=false".
     */
    private fun getH5Url(): String {
        val aiTutorFlag = SpUtils.getBoolean("IS_SHOW_AI_TEACHER_BUTTON", false)
        val cosplayFlag = SpUtils.getBoolean("IS_SHOW_AI_COSPLAY_BUTTON", false)
        val aiSummaryFlag = SpUtils.getBoolean("IS_SHOW_AI_SUMMARIZE", false)
        // True when HomeServiceImplWrap.haveUsedDevices is non-empty. It does not come from the
        // live TmkBleManager connection list that the bridge checks read.
        val connected = HomeServiceImplWrap.haveUsedDevices.isNotEmpty()
        val voiceCloneFlag = SpUtils.getBoolean("VOICE_CLONE_VISIBLE", false)

        logD("tutorFlag: $aiTutorFlag, cosplayFlag: $cosplayFlag, aiSummaryFlag: $aiSummaryFlag, connected: $connected")
        val url = StringBuilder().apply {
            append(webUrl)
            append(com.blankj.utilcode.util.AppUtils.getAppVersionName())
            append("&langCode=")
            append(LanguageUtil.getLangCode())
            append("&aiTutorFlag=")
            append(aiTutorFlag)
            append("&characterTransFlag=")
            append(cosplayFlag)
            append("&aiSummarizeFlag=")
            append(aiSummaryFlag)
            append("&device=")
            append(Build.BRAND.lowercase())
            append("&connected=")
            append(connected)
            append("&aiTimbreCloneFlag=")
            append(voiceCloneFlag)
        }.toString()
        logD("getH5Url: $url")
        return url
    }

    /**
     * Null until initWebView assigns it and again after onDestroyView, so every use goes through a
     * null-safe call.
     */
    var mWebView: CommWebView? = null

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // Called on every progress callback. The isShow check in showProgressDialog stops
            // repeated calls from opening a second dialog.
            showProgressDialog()
            if (newProgress == 100) {
                // The UI work waits until the fragment is resumed, so a page that finishes loading
                // while the tab is in the background updates the views when the user returns. The
                // WebView is shown again only if the network is up at that moment.
                lifecycleScope.launchWhenResumed {
                    dismissProgressDialog()
                    isload = true
                    if (NetworkUtils.isConnected()) {
                        mWebView?.visibility = View.VISIBLE
                        mBinding.clNetworkErrorGroup.visibility = View.GONE
                    }
                }
            }
        }

        // A 1x1 transparent bitmap makes video elements without a poster draw nothing. If creating
        // it throws, the base class result is used instead.
        override fun getDefaultVideoPoster(): Bitmap? {
            return try {
                // 创建一个 1x1 像素的透明 Bitmap
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } catch (e: Exception) {
                // 降级方案：返回系统默认占位图
                super.getDefaultVideoPoster()
            }
        }
    }

    //自定义webViewClient
    private val mWebViewClient = object : WebViewClient() {
        override fun onReceivedError(
            p0: WebView?,
            p1: WebResourceRequest?,
            p2: WebResourceError?
        ) {
            super.onReceivedError(p0, p1, p2)
            logD("onReceivedError, p1: $p1, p2: $p2")
            // Before the first full load, any error (including one for a sub-resource) replaces
            // the page with the error group. After that, only errors that arrive while offline do.
            if (!isload || !NetworkUtils.isConnected()) {
                lifecycleScope.launchWhenResumed {
                    dismissProgressDialog()
                    mWebView?.visibility = View.GONE
                    mBinding.clNetworkErrorGroup.visibility = View.VISIBLE
                }
            }

        }
    }

    private fun initWebView() {
        try {
            // Created against the activity and added to rootLayout with -1 (MATCH_PARENT) for both
            // width and height.
            mWebView = CommWebView(requireActivity())
            mWebView!!.layoutParams = LinearLayout.LayoutParams(-1, -1)
            mBinding.rootLayout.addView(mWebView)
            //启用javascript
            mWebView?.settings?.javaScriptEnabled = true
            //从javascript调开window.open
            mWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            mWebView?.settings?.loadsImagesAutomatically = true
            //设置缓存模式  web缓存 -1 WebSettings.LOAD_DEFAULT
            mWebView?.settings?.cacheMode = -1
            // 开启 DOM storage API 功能
            mWebView?.settings?.domStorageEnabled = true
            // 开启硬件加速
            mWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            //加载数据
            val h5Url = getH5Url()
            // The URL carries the flags stored at this moment; updateConfig reloads it later with
            // fresh ones.
            mWebView?.loadUrl(h5Url)
            // H5界面交互
            mWebView?.addJavascriptInterface(this@HomeAITabFragment, "Android")
        } catch (e: Exception) {
            logE("WebView初始化失败: ${e.message}", tag)
            // If any step throws, only the error group is shown. mWebView may stay null, or be set
            // but only partly configured; later null-safe calls simply do nothing when it is null.
            mBinding.clNetworkErrorGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Recomputed on every read. Only W4ProBleDevice instances count, and only the first one's work
     * mode is used; with none connected the mode is null and the result is false. When the mode is
     * CALL it also shows a toast, so callers only need to return on true.
     */
    private val isHFPMode: Boolean
        get() {
            val workModes = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().map { it.workMode }
            val currentMode = workModes.firstOrNull()
            // 判断是否在通话中
            val hfp = currentMode == W4ProBleDevice.WorkMode.CALL
            printPageLog(
                HomeServiceImplWrap.userProduct.productName,
                "workMode = $currentMode,isHFPMode = $hfp",
                "isHFPMode",
                "AI页"
            )
            if (hfp) {
                // 打不开AI页面的情况
                showToast(getString(R.string.device_w4_lite_please_exit_tip))
            }
            return hfp
        }

    /**
     * The binder and the dialog are each created once and reused. onDestroyView nulls the dialog
     * but not the binder, so a later call builds a new dialog around the same binder.
     */
    private fun showProgressDialog() {
        if (customView == null) {
            // Each bind adds a new PAGImageView, playing the bundled loading animation, into the
            // layout's ShadowLayout. A repeat count of 0 makes PAG loop it without end.
            customView = object : OnBindView<CustomDialog>(R.layout.comm_dialog_progress_center) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val mPAGView = PAGImageView(BaseApp.context())
                    val layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    mPAGView.layoutParams = layoutParams
                    val pagFile = PAGFile.Load(BaseApp.context().assets, "ani_loading_full.pag")
                    mPAGView.setComposition(pagFile)
                    mPAGView.setRepeatCount(0)
                    mPAGView.play()
                    val frameLayout = v.findViewById<ShadowLayout>(R.id.v_shadow_layout)
                    frameLayout.addView(mPAGView)
                }
            }
        }
        if (customDialog == null) {
            customDialog = CustomDialog.build()
                .setMaskColor(Color.TRANSPARENT)
                .setCancelable(false)
                .setEnterAnimDuration(100)
                .setExitAnimDuration(100)
            customDialog!!.setCustomView(customView)
            // This call comes after the builder's setCancelable(false), so the dialog ends up
            // cancelable.
            customDialog?.setCancelable(true)
        }
        try {
            customDialog?.let {
                if (!it.isShow()) {
                    it.show()
                }
            }
            logD("显示加载中的弹窗", tag)
        } catch (e: Exception) {
            logE(e, "dialog error", tag)
        }
    }


    /**
     * Receives each getConfig result through initObserve. On SUCCESS with data, it stores the
     * three AI flags and reloads the page so the URL carries them; the voice clone flag is not
     * written here. SUCCESS with null data changes nothing, and every other status only hides the
     * dialog.
     */
    fun updateConfig(configBeanStateData: StateData<ConfigBean>) {
        when (configBeanStateData.status) {
            StateData.DataStatus.SUCCESS -> {
                configBeanStateData.data?.let {
                    SpUtils.putBoolean("IS_SHOW_AI_TEACHER_BUTTON", it.aiTutorFlag)
                    SpUtils.putBoolean("IS_SHOW_AI_COSPLAY_BUTTON", it.characterTransFlag)
                    SpUtils.putBoolean("IS_SHOW_AI_SUMMARIZE", it.aiSummarizeFlag)
                    mWebView?.loadUrl(getH5Url())
                }
            }

            else -> dismissProgressDialog()
        }
    }

    override fun initListener() {
        // Depends on initView having created the WebView; if mWebView is null, neither client is
        // attached.
        mWebView?.setWebViewClient(mWebViewClient)

        mWebView?.setWebChromeClient(mWebChromeClient)

        // 重试
        mBinding.tvRetry.clickDelay {
            // Retry refetches the config instead of reloading the page itself. The reload happens
            // in updateConfig on success, and the dialog is then hidden at full progress or by a
            // non-success status.
            if (NetworkUtils.isConnected()) {
                showProgressDialog()
                mViewModel.reqGetConfig()
            } else {
                showToast(getString(R.string.common_network_anomaly))
            }
        }
    }

    override fun initRequestData() {
    }


    override fun initObserve() {
        observeLiveData(mViewModel.getConfig, ::updateConfig)
    }

    // H5 通过 "Android" 接口调用原生功能
    @JavascriptInterface
    fun callNativeAppInterfaces(data: String) {
        // Page script calls this as Android.callNativeAppInterfaces with a JSON object string
        // whose "type" picks the action. A missing type gives an empty string that matches no
        // branch, and text that is not valid JSON makes the constructor throw.
        val jsonObject = JSONObject(data)
        val type = jsonObject.optString("type")
        logD("onReceiveValue1: $type")

        // 未登录或游客登录时跳转登录页
        if (!LoginServiceImplWrap.isLogin || LoginServiceImplWrap.isGuestLogin) {
            // Every action from a user who is not logged in, or is a guest, opens the login screen
            // instead. It is posted to the WebView because bridge calls arrive off the UI thread.
            mWebView?.post {
                IxleFenAnalytics.loginPrompt("个人中心-AI Lab")
                TheRouter.build("/module_login/Welcome")
                    .withBoolean("isFromInner", true)
                    .navigation()
            }
            return
        }

        when (type) {
            "AIPageAIOralTutor" -> {
                // isHFPMode shows its own toast when it returns true.
                if (isHFPMode) {
                    return
                }
                mViewModel.startAiChatActivity(requireActivity())
            }

            "AIPageToneSelectionPortal" -> {
                TheRouter.build("/module_translate/TTSIntroduceActivity").navigation()
                SensorsUtil.trackEvent("AIPageToneSelectionPortal")
            }

            "AILabAICharacterEntrance" -> {
                // Checks run in order: offline mode, then any W3BleDevice needing an ST upgrade,
                // then product type. The first check that fails shows a toast and stops.
                if (TransManager.isOfflineMode()) {
                    showToast(getString(R.string.cosplay_toast_entry_prompt2))
                    return
                }
                // W-系列设备是否需要升级ST模组
                TmkBleManager.getConnectedDevices().filterIsInstance<W3BleDevice>().forEach { wSeries ->
                    if (wSeries.needUpgradeST) {
                        showToast(getString(R.string.update_toast_prompt))
                        // This return leaves callNativeAppInterfaces entirely, not just the
                        // forEach.
                        return
                    }
                }
                val intent = Intent(requireActivity(), TranslateActivityMain::class.java)
                // Passes the device type as a Parcelable extra; the cast allows it to be null.
                intent.putExtra("Product", HomeServiceImplWrap.connectingDeviceType as Parcelable?)
                when (HomeServiceImplWrap.userProduct) {
                    TmkProductType.W3 -> {
                        // W3 needs both earbuds connected.
                        if (TmkBleManager.getConnectedDevices().size != 2) {
                            showToast(getString(R.string.cosplay_toast_entry_prompt1))
                            return // 直接返回，不走后面startActivity
                        }
                        intent.putExtra("TranslateMode", TranslateMode.WTX_COSPLAY as Parcelable)
                        SensorsUtil.trackEvent("AILabAICharacterEntrance")
                    }

                    TmkProductType.W4Pro,
                    TmkProductType.W4,
                    TmkProductType.W4Plus,
                    TmkProductType.IxleFen -> {
                        // Same two-device rule as W3, followed by the call-mode check. So a W4
                        // family product with one earbud connected shows the count toast, not the
                        // call toast.
                        if (TmkBleManager.getConnectedDevices().size != 2) {
                            showToast(getString(R.string.cosplay_toast_entry_prompt1))
                            return
                        }
                        if (isHFPMode) {
                            return
                        }
                        intent.putExtra("TranslateMode", TranslateMode.W4_PRO_COSPLAY as Parcelable)
                        SensorsUtil.trackEvent("AILabAICharacterEntrance")
                    }

                    else -> {
                        // Any other product gets the same prompt as a wrong device count, and no
                        // activity opens.
                        showToast(getString(R.string.cosplay_toast_entry_prompt1))
                        return
                    }
                }
                startActivity(intent)
            }

            "AIPageCustomTranslationEntrance" -> {
                SensorsUtil.trackEvent("AIPageCustomTranslationEntrance")
                // The intro screen appears only the first time. The flag is saved right after it
                // opens, so later taps go straight to CustomTransActivity.
                if (TransManager.customTranslateIntro) {
                    // 跳转页面
                    startActivity(Intent(requireActivity(), CustomTransActivity::class.java))
                } else {
                    startActivity(Intent(requireActivity(), CustomTransIntroActivity::class.java))
                    TransManager.saveCustomTranslateIntro(true)
                }
            }

            "AIPageAISummary" -> {
                SensorsUtil.trackEvent(
                    "AIPageAISummary",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
                )
                // Skipped when the fragment is detached and activity is null.
                activity?.apply {
                    TransServiceImplWrap.startHistoryDetailActivity(this)
                }
            }

            "AIPageTextTranslation" -> {
                SensorsUtil.trackEvent("AIPageTextTranslation")
                TheRouter.build("/custom_translation/TextTrans").navigation()
            }

            "tapToTimbreCloneIntroduce" -> {
                // Only records the event; no screen opens for this type.
                SensorsUtil.trackEvent("ToneCloningAIPageEntrance")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: DiscoveryEvent) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On Huawei devices, showing the tab again reloads the page with the current flags. On
        // other devices the loaded page is kept as it is.
        if (!hidden && isHuaweiDevice()) {
            mWebView?.loadUrl(getH5Url())
        }
    }

    /**
     * Blanks the content, clears history and cache, then detaches and destroys the WebView before
     * the references are nulled and the dialog is hidden. super.onDestroyView is called last,
     * after mBinding.rootLayout has been used to remove the view.
     */
    override fun onDestroyView() {
        mWebView?.let { webView ->
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            webView.clearCache(true)
            webView.loadUrl("about:blank")
            mBinding.rootLayout.removeView(webView)
            webView.destroy()
        }
        dismissProgressDialog()
        customDialog = null
        mWebView = null
        super.onDestroyView()
    }

}
