package com.rendania.module_home.ui.fragment

import com.rendania.upup.comm.databinding.CommDialogTipsBinding

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.state.TmkConnectionState
import com.airbnb.lottie.LottieAnimationView
import com.therouter.TheRouter
import com.rendania.module_home.R
import com.rendania.module_home.databinding.FragmentDeviceHeaderIxleFenBinding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.IxleFenDeviceInfoData
import com.rendania.module_home.tool.IxleFenDeviceInfoSpManager
import com.rendania.module_home.tool.MyPermissionUtil
import com.rendania.module_home.tool.W4ProConnectUtils
import com.rendania.module_home.ui.activity.IxleFenManageActivity
import com.rendania.module_home.ui.dialog.IxleFenDurationDetailDialog
import com.rendania.module_home.ui.dialog.TroubleshootingDialog
import com.rendania.module_home.ui.ixlefen.IxleFenPlanUsageBarBinder
import com.rendania.module_home.ui.ixlefen.IxleFenPlanUsageMapper
import com.rendania.module_home.ui.ixlefen.IxleFenPlanUsageState
import com.rendania.module_home.ui.vm.W4ViewModel
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.dialog.IxleFenPurchaseFlowLoading
import com.rendania.upup.comm.dialog.IxleFenPurchaseSuccessDialog
import com.rendania.upup.comm.model.ConnectStatusEvent
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.subscription.IxleFenEntitlementsCache
import com.rendania.upup.comm.service.subscription.IxleFenHomeSummaryPoll
import com.rendania.upup.comm.service.subscription.IxleFenPurchaseSuccessStore
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionHints
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionManagerArgs
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.module_home.tool.ClassicBtLink
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.IxleFenColorUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * IxleFen Header
 */
@KeepAtRuntime
class DeviceHeaderIxleFenFragment :
    Hilt_DeviceHeaderIxleFenFragment<FragmentDeviceHeaderIxleFenBinding, W4ViewModel>() {
    /**
     * View model scoped to this fragment; it supplies deviceStatusLiveData for the defrost alert
     * and stores earbud records through saveW4ProDevice.
     */
    override val mViewModel: W4ViewModel by viewModels()

    // IxleFen
    private var selfCode: String = ""
    private var otherCode: String = ""

    /**
     * Holds the last summary whose overview was non-null, or one restored from the cache. A
     * response without an overview never overwrites it, so the bar keeps showing the previous
     * data.
     */
    private var latestIxleFenSummary: EntitlementsSummary? = null
    /**
     * Serial the current summary belongs to. applyIxleFenSummary discards any response requested
     * for a different serial, so a late reply for an earlier earbud pair cannot overwrite the bar.
     */
    private var latestIxleFenSummarySn: String? = null
    /**
     * Starts as the mapping of a null summary and is recomputed only in refreshPlanUsageBar.
     * openIxleFenSubscriptionPage branches on whether it is Free or Unlimited.
     */
    private var latestPlanUsageState: IxleFenPlanUsageState = IxleFenPlanUsageMapper.fromSummary(null)
    /**
     * Non-null while a check is queued on the binding root; postPendingPurchaseSuccessCheck
     * returns early in that case, so at most one is queued.
     */
    private var pendingPurchaseSuccessCheck: Runnable? = null
    /**
     * Delayed one-shot summary fetch. The runnable nulls this itself when it runs, and
     * refreshDeviceList reads null as "nothing queued" before scheduling another.
     */
    private var pendingResumeSummary: Runnable? = null
    /**
     * Next step of the summary poll chain, kept so cancelSummaryPoll can remove it from the
     * handler.
     */
    private var pendingSummaryPoll: Runnable? = null
    /**
     * True from the start of a poll chain until it ends or is cancelled. While it is set,
     * refreshIxleFenSubscription skips its own request so two fetches for the same serial do not
     * run in parallel.
     */
    private var summaryPollActive = false
    /**
     * Serials already reported through SubscriptionManager.connectDevice by this instance. Set.add
     * returns false for a repeat, so each serial is reported once per fragment.
     */
    private val subscriptionConnectedSn = mutableSetOf<String>()

    /**
     * Written only by the show*State methods. updateHeaderState compares against it so the
     * connecting timer is not restarted, and click handling and the plan bar branch on it.
     */
    private var currentState: HeaderState = HeaderState.BT_NOT_CONNECTED

    /**
     * Left-earbud views cached from the binding inside refreshHeaderView's resumed block. They
     * stay null until that block runs, and the earbud updaters use safe calls, so those updates do
     * nothing before then.
     */
    private var ivAllW4Left: ImageView? = null
    private var vAllLottieLeft: LottieAnimationView? = null
    private var llBatteryLeft: LinearLayout? = null
    private var tvBatteryLeft: TextView? = null
    private var ivConnectErrorLeft: ImageView? = null

    /**
     * Right-earbud counterparts of the cached left views, filled in the same resumed block.
     */
    private var ivAllW4Right: ImageView? = null
    private var vAllLottieRight: LottieAnimationView? = null
    private var llBatteryRight: LinearLayout? = null
    private var tvBatteryRight: TextView? = null
    private var ivConnectErrorRight: ImageView? = null

    override fun FragmentDeviceHeaderIxleFenBinding.initView() {
        selfCode = TransServiceImplWrap.getW4SelfCode()
        otherCode = TransServiceImplWrap.getW4OtherCode()
        // Purchase recovery needs a context and is skipped without error when the fragment is not
        // attached.
        context?.let { TransServiceImplWrap.recoverIxleFenPurchases(it) }
        // refreshHeaderView defers its body until RESUMED, so updateHeaderState below sets
        // currentState first, and the deferred block later picks header or placeholder visibility
        // from that state.
        refreshHeaderView()
        updateHeaderState()
        refreshDeviceList()
        SensorsUtil.trackEvent(
            "W4ProHomeProductConnected",
            hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName),
        )
        // Both error icons open the same dialog. The click is passed to the analytics auto-track
        // helper first, because a plain lambda listener bypasses its automatic tracking.
        mBinding.ivConnectErrorLeftW4.setOnClickListener { v ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            showConnectErrorTip()
        }
        mBinding.ivConnectErrorRightW4.setOnClickListener { v ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            showConnectErrorTip()
        }
    }

    companion object {
        /**
         * Milliseconds the header waits in BLE_CONNECTING before checking whether both earbuds
         * have reached DIDINIT.
         */
        private const val TIMEOUT_DELAY = 5000L

        @JvmStatic
        fun newInstance(): DeviceHeaderIxleFenFragment {
            val args = Bundle()
            val fragment = DeviceHeaderIxleFenFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Uses the main looper so posted runnables can touch views. The timeout, resume-summary and
     * poll runnables share it, and each one is removed individually, never with
     * removeCallbacksAndMessages.
     */
    internal val handler: Handler = Handler(Looper.getMainLooper())
    private var timeoutRunnable: Runnable? = null
    /**
     * Guards startTimeoutTimer against posting a second runnable while one is pending; it is
     * cleared when the runnable fires or is cancelled.
     */
    private var isTimeoutTimerRunning = false
    /**
     * Both hold a reference to this fragment. They are registered in initRequestData and removed
     * in onDestroyView, so they must not outlive the view.
     */
    private val bleEventListener = DeviceHeaderIxleFenBleEventListener(this)
    private val btClassicReceiver = DeviceHeaderIxleFenBtClassicReceiver(this)

    private fun refreshHeaderView() {
        // launchWhenResumed suspends the block until RESUMED, so the visibility choice uses
        // whatever currentState is at that moment. The placeholder image is shown only for BT_OFF
        // and BT_NO_PERMISSION.
        lifecycleScope.launchWhenResumed {
            if (currentState == HeaderState.BT_OFF || currentState == HeaderState.BT_NO_PERMISSION) {
                mBinding.vStubDeviceHeaderW4.gone()
                mBinding.ivBtPlaceholder.visible()
            } else {
                mBinding.vStubDeviceHeaderW4.visible()
                mBinding.ivBtPlaceholder.gone()
            }
            ivAllW4Left = mBinding.ivW4LeftW4
            vAllLottieLeft = mBinding.vLottieLeftW4
            llBatteryLeft = mBinding.llBatteryLeft
            tvBatteryLeft = mBinding.tvBatteryLeft
            ivAllW4Right = mBinding.ivW4RightW4
            vAllLottieRight = mBinding.vLottieRightW4
            llBatteryRight = mBinding.llBatteryRight
            tvBatteryRight = mBinding.tvBatteryRight
            ivConnectErrorLeft = mBinding.ivConnectErrorLeftW4
            ivConnectErrorRight = mBinding.ivConnectErrorRightW4
        }
    }

    override fun initObserve() {
        // Each emission is forwarded as is; dealDefrostStatus ignores false.
        observeLiveData(mViewModel.deviceStatusLiveData) {
            dealDefrostStatus(it)
        }
    }

    override fun initListener() {
        mBinding.clDeviceHeaderW4.clickDelay {
            // Routes the header tap by the current state. CONNECTED opens device management, each
            // failure state opens the troubleshooting dialog with the matching type, and
            // BLE_CONNECTING ignores the tap.
            when (currentState) {
                HeaderState.CONNECTED -> {
                    context?.let { it.startActivity(Intent(it, IxleFenManageActivity::class.java)) }
                }
                HeaderState.BT_NOT_CONNECTED -> {
                    showTroubleshootingDialog(TroubleshootingDialog.Type.BT_NOT_CONNECTED)
                }
                HeaderState.BLE_TIMEOUT -> {
                    showTroubleshootingDialog(TroubleshootingDialog.Type.BLE_TIMEOUT)
                }
                HeaderState.BT_OFF -> {
                    showTroubleshootingDialog(TroubleshootingDialog.Type.BT_OFF)
                }
                HeaderState.BT_NO_PERMISSION -> {
                    showTroubleshootingDialog(TroubleshootingDialog.Type.BT_NO_PERMISSION)
                }
                HeaderState.BLE_CONNECTING -> Unit
            }
        }
        mBinding.ivIconToEnd.clickDelay {
            // Unlike the header tap, this icon opens device management in every state.
            context?.let { it.startActivity(Intent(it, IxleFenManageActivity::class.java)) }
        }
        // IxleFen 首页配额条按钮
        mBinding.includeIxlefenPlanUsageBar.btnIxlefenPlanUpgrade.clickDelay {
            // Tracks the upgrade click, then opens the paywall route with a fixed source label
            // extra for its analytics.
            IxleFenAnalytics.track(SensorsCustomEvent.IxleFenHomeClickUpgrade)
            TheRouter.build("/module_translate/IxleFenPaywallActivity")
                .withString(
                    "ixlefen_analytics_paywall_source",
                    "首页点击升级",
                )
                .navigation()
        }
        mBinding.includeIxlefenPlanUsageBar.llIxlefenPlanUsageBar.clickDelay {
            // Tapping anywhere on the bar goes to the paywall or the subscription manager,
            // depending on the mapped plan state.
            openIxleFenSubscriptionPage()
        }
        mBinding.includeIxlefenPlanUsageBar.ivIxlefenPlanHelp.clickDelay {
            // The subscription status comes from the latest overview, which may be null if no
            // summary has been fetched. requireContext below throws if the fragment is detached
            // when the tap is handled.
            IxleFenAnalytics.track(
                SensorsCustomEvent.IxleFenTranslationTimeDetailOpen,
                hashMapOf(
                    "subscription_status" to IxleFenAnalytics.status(latestIxleFenSummary?.overview),
                ),
            )
            IxleFenDurationDetailDialog.show(requireContext())
        }
    }

    // IxleFen 耳机异常提示
    private fun showConnectErrorTip() {
        // The title and content are read through the application context and the button label
        // through the fragment context. The dialog closes on an outside touch, and its title is
        // hidden when the string is empty.
        val context = requireContext()
        val tvTitleStr = BaseApp.context().getString(CommR.string.single_ear_connect_has_problem)
        val content = BaseApp.context().getString(CommR.string.connect_error_dialog_content)
        val btnMsg = context.getString(CommR.string.common_ok)
        val contentColor = Color.parseColor("#262626")
        val mDialog = Dialog(context, CommR.style.comm_transparent_dialog)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setCancelable(true)
        val dialogBinding = CommDialogTipsBinding.inflate(mDialog.layoutInflater)
        dialogBinding.vContentTv.text = content
        dialogBinding.vContentTv.gravity = Gravity.CENTER
        dialogBinding.vContentTv.setTextColor(contentColor)
        dialogBinding.vSureBtn.text = btnMsg
        dialogBinding.vTitleTv.text = tvTitleStr
        dialogBinding.vSureBtn.setOnClickListener { v ->
            mDialog.dismiss()
        }
        dialogBinding.vTitleTv.apply {
            if (tvTitleStr.isNotEmpty()) {
                visible()
            } else {
                gone()
            }
        }
        mDialog.setContentView(dialogBinding.root)
        mDialog.show()
    }

    // IxleFen - 设备解冻提示
    internal fun dealDefrostStatus(it: Boolean) {
        // Only a true value triggers the alert. Every true emission builds a new dialog, because
        // nothing checks whether one is already showing.
        if (!it) {
            return
        }
        // Deferred until resumed, and dropped when the activity is gone or finishing, since a
        // Dialog on a dead activity window would fail to attach.
        lifecycleScope.launchWhenResumed {
            val activity =
                activity ?: return@launchWhenResumed
            if (activity.isFinishing || activity.isDestroyed) {
                return@launchWhenResumed
            }
            val title = getString(CommR.string.common_alert_tip)
            val content = getString(CommR.string.device_unfreezed_alert_new)
            val btnMsg = getString(CommR.string.common_ok)
            val contentColor = Color.parseColor("#262626")
            val mDialog = Dialog(activity, CommR.style.comm_transparent_dialog)
            // An outside touch does not close this alert, but back does because it is cancelable;
            // only the OK button or back dismisses it.
            mDialog.setCanceledOnTouchOutside(false)
            mDialog.setCancelable(true)
            val dialogBinding = CommDialogTipsBinding.inflate(mDialog.layoutInflater)
            dialogBinding.vContentTv.text = content
            dialogBinding.vContentTv.gravity = Gravity.CENTER
            dialogBinding.vContentTv.setTextColor(contentColor)
            dialogBinding.vSureBtn.text = btnMsg
            dialogBinding.vTitleTv.text = title
            dialogBinding.vSureBtn.setOnClickListener { mDialog.dismiss() }
            dialogBinding.vTitleTv.apply {
                if (title.isNotEmpty()) {
                    visible()
                } else {
                    gone()
                }
            }
            mDialog.setContentView(dialogBinding.root)
            mDialog.show()
        }
    }

    override fun initRequestData() {
        // Wires the three event sources that call back into updateHeaderState and
        // refreshDeviceList. The BLE listener and the classic receiver are undone in
        // onDestroyView.
        W4ProConnectUtils.registerBleReceiver()
        TmkBleManager.addEventListener(bleEventListener)
        val btFilter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        // Listens for classic ACL connects and disconnects on any device; the receiver decides
        // what to do with them.
        requireContext().registerReceiver(btClassicReceiver, btFilter)
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the state first, because Bluetooth or the permission may have changed while
        // the screen was in the background.
        updateHeaderState()
        // Counts every connected BLE device, not only W4Pro ones. With one earbud connected the
        // count is 1, so scanning starts again to find the other.
        if (TmkBleManager.getConnectedDevices().size < 2) {
            W4ProConnectUtils.startScanJob(DeviceManager.getUserProduct())
        }
        // Schedules the summary fetch and then queues the purchase-success check on the view. Both
        // must be re-armed on each resume, because onPause cancels the summary.
        scheduleResumeSummary()
        postPendingPurchaseSuccessCheck()
    }

    override fun onPause() {
        // Only the one-shot resume fetch is cancelled here. An active poll chain keeps running
        // until the view is destroyed or its delays run out.
        cancelResumeSummary()
        super.onPause()
    }

    override fun onDestroyView() {
        // The purchase check was posted on the root view, not on the handler, so it must be
        // removed from the root while the binding still exists, before super releases it.
        pendingPurchaseSuccessCheck?.let { (_binding?.root)?.removeCallbacks(it) }
        pendingPurchaseSuccessCheck = null
        cancelResumeSummary()
        cancelSummaryPoll()
        cancelTimeoutTimer()
        TmkBleManager.removeEventListener(bleEventListener)
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the failure is swallowed.
        try {
            requireContext().unregisterReceiver(btClassicReceiver)
        } catch (_: Exception) {
        }
        super.onDestroyView()
    }

    internal fun updateHeaderState() {
        // Returns early once the binding is gone, because the show*State methods below write to
        // mBinding without checking.
        if (_binding == null) return
        val devices = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        val isBtOff = !MyPermissionUtil.isBTEnable()
        val hasPermission = hasBluetoothPermission()
        val bleReadyCount = devices.count { it.tmkConnectionState == TmkConnectionState.DIDINIT }

        // Conditions are checked in priority order: Bluetooth off, then no permission, then two or
        // more DIDINIT devices, then one, then the classic link, else not connected. For example,
        // Bluetooth on, permission granted and one earbud in DIDINIT gives BLE_CONNECTING.
        // BLE_TIMEOUT is never produced here; only the timer sets it.
        val state = when {
            isBtOff -> HeaderState.BT_OFF
            !hasPermission -> HeaderState.BT_NO_PERMISSION
            bleReadyCount >= 2 -> HeaderState.CONNECTED
            bleReadyCount > 0 -> HeaderState.BLE_CONNECTING
            ClassicBtLink.isDeviceIxleFenBtConnected() -> HeaderState.BLE_CONNECTING
            else -> HeaderState.BT_NOT_CONNECTED
        }

        when (state) {
            HeaderState.BT_OFF -> {
                cancelTimeoutTimer()
                showBtOffState()
            }
            HeaderState.BT_NO_PERMISSION -> {
                cancelTimeoutTimer()
                showBtNoPermissionState()
            }
            HeaderState.CONNECTED -> {
                cancelTimeoutTimer()
                showConnectedState()
            }
            HeaderState.BT_NOT_CONNECTED -> {
                cancelTimeoutTimer()
                showBtNotConnectedState()
            }
            HeaderState.BLE_CONNECTING -> {
                // Entering BLE_CONNECTING from another state redraws and starts the 5 s timer.
                // When already connecting or timed out nothing happens, so a timed-out header
                // stays BLE_TIMEOUT until some other state is reached.
                if (currentState != HeaderState.BLE_CONNECTING && currentState != HeaderState.BLE_TIMEOUT) {
                    cancelTimeoutTimer()
                    showBleConnectingState()
                    startTimeoutTimer()
                }
            }
            HeaderState.BLE_TIMEOUT -> Unit
        }
    }

    private fun hasBluetoothPermission(): Boolean {
        // Below API 31 (S), BLUETOOTH_CONNECT is not a runtime permission, so it is treated as
        // granted.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_CONNECT,
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun startTimeoutTimer() {
        // Returns early if a timer is already pending, which keeps only one timeout runnable on
        // the handler.
        if (isTimeoutTimerRunning) return
        isTimeoutTimerRunning = true
        timeoutRunnable = Runnable {
            isTimeoutTimerRunning = false
            // Guard in case the view is destroyed by the time the runnable fires.
            if (_binding == null) return@Runnable
            val devices = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
            val bleReadyCount = devices.count { it.tmkConnectionState == TmkConnectionState.DIDINIT }
            // Re-counts DIDINIT devices after the delay. If both are ready the runnable changes
            // nothing, and the header stays in BLE_CONNECTING until the next updateHeaderState
            // sets CONNECTED.
            if (bleReadyCount < 2) {
                showBleTimeoutState()
            }
        }
        handler.postDelayed(timeoutRunnable!!, TIMEOUT_DELAY)
    }

    internal fun cancelTimeoutTimer() {
        // Clears the flag even when nothing is pending, so the next BLE_CONNECTING entry can
        // always start a fresh timer.
        isTimeoutTimerRunning = false
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timeoutRunnable = null
    }

    private fun showBleConnectingState() {
        // The "XXX" placeholder in the connecting string is replaced with the product name. The
        // plan bar and the case battery are hidden until the pair is fully connected.
        currentState = HeaderState.BLE_CONNECTING
        mBinding.vStubDeviceHeaderW4.visible()
        mBinding.ivBtPlaceholder.gone()
        mBinding.ivWarningIcon.gone()
        mBinding.tvCaseBattery.gone()
        mBinding.tvDeviceConnected.text = getString(CommR.string.home_device_connecting)
            .replace("XXX", "IxleFen")
        mBinding.tvDeviceConnected.setTextColor(Color.BLACK)
        mBinding.tvW4BatteryTip.text = getString(CommR.string.home_device_connecting_open_case)
        mBinding.tvW4BatteryTip.setTextColor(Color.parseColor("#262626"))
        IxleFenPlanUsageBarBinder.hide(planUsageBarViews())
    }

    private fun showBleTimeoutState() {
        // Reached only from the timer, which runs only after showBleConnectingState, so the plan
        // bar is already hidden. Only the warning icon and the tip text and colour change.
        currentState = HeaderState.BLE_TIMEOUT
        mBinding.vStubDeviceHeaderW4.visible()
        mBinding.ivBtPlaceholder.gone()
        mBinding.ivWarningIcon.setImageResource(CommR.mipmap.home_device_bt_warning)
        mBinding.ivWarningIcon.visible()
        mBinding.tvCaseBattery.gone()
        mBinding.tvDeviceConnected.text = getString(CommR.string.home_device_connecting)
            .replace("XXX", "IxleFen")
        mBinding.tvDeviceConnected.setTextColor(Color.BLACK)
        mBinding.tvW4BatteryTip.text = getString(CommR.string.home_device_connecting_close_case)
        mBinding.tvW4BatteryTip.setTextColor(Color.parseColor("#FF8C00"))
    }

    private fun showConnectedState() {
        currentState = HeaderState.CONNECTED
        mBinding.vStubDeviceHeaderW4.visible()
        mBinding.ivBtPlaceholder.gone()
        mBinding.ivWarningIcon.gone()
        // The battery tip text is not set here; updateRemainingUsageTime fills it once
        // refreshDeviceList's resumed block runs.
        mBinding.tvDeviceConnected.text = getString(CommR.string.device_connected)
        mBinding.tvDeviceConnected.setTextColor(Color.BLACK)
        mBinding.tvW4BatteryTip.setTextColor(Color.parseColor("#262626"))
        // Asks the first connected W4Pro device for its EQ config; this does nothing if none is
        // connected.
        TmkBleManager.getConnectedDevices()
            .filterIsInstance<W4ProBleDevice>()
            .firstOrNull()
            ?.queryEqConfig()
        // The bar is refreshed after currentState is set to CONNECTED, because refreshPlanUsageBar
        // hides it in any other state.
        refreshPlanUsageBar()
    }

    private fun showBtNotConnectedState() {
        currentState = HeaderState.BT_NOT_CONNECTED
        mBinding.vStubDeviceHeaderW4.visible()
        mBinding.ivBtPlaceholder.gone()
        mBinding.ivWarningIcon.gone()

        hideEarBatteryPercents()

        mBinding.tvDeviceConnected.text = getString(CommR.string.home_m4_searching)
        mBinding.tvDeviceConnected.setTextColor(Color.BLACK)

        // Joins the tip with the help text and underlines only the help part. With a 20-character
        // tip and an 8-character help text, startIndex is 28 - 8 = 20, and characters 20 to 28 are
        // underlined.
        val tipText = getString(CommR.string.home_m4_searching_tip)
        val mayBeHelpText = getString(CommR.string.home_m4_need_help)
        val combined = tipText + mayBeHelpText
        val spannable = SpannableString(combined)
        val startIndex = combined.length - mayBeHelpText.length
        spannable.setSpan(UnderlineSpan(), startIndex, combined.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.tvW4BatteryTip.text = spannable
        mBinding.tvW4BatteryTip.setTextColor(Color.parseColor("#262626"))
    }

    internal fun showBtOffState() {
        currentState = HeaderState.BT_OFF
        // With Bluetooth off, the earbud stub is hidden and replaced by the full placeholder
        // image, plus the warning icon and an orange tip.
        mBinding.vStubDeviceHeaderW4.gone()
        mBinding.ivBtPlaceholder.setImageResource(CommR.mipmap.ic_live_talk_bt_off)
        mBinding.ivBtPlaceholder.visible()
        mBinding.ivWarningIcon.setImageResource(CommR.mipmap.home_device_bt_warning)
        mBinding.ivWarningIcon.visible()
        hideEarBatteryPercents()
        mBinding.tvDeviceConnected.text = getString(CommR.string.home_device_bt_off)
        mBinding.tvDeviceConnected.setTextColor(Color.BLACK)
        mBinding.tvW4BatteryTip.text = getString(CommR.string.home_device_bt_off_tip)
        mBinding.tvW4BatteryTip.setTextColor(Color.parseColor("#FA8C16"))
    }

    private fun showBtNoPermissionState() {
        currentState = HeaderState.BT_NO_PERMISSION
        // Same layout as the Bluetooth-off state, with the permission-specific image and strings.
        mBinding.vStubDeviceHeaderW4.gone()
        mBinding.ivBtPlaceholder.setImageResource(CommR.mipmap.ic_live_talk_bt_no_permission)
        mBinding.ivBtPlaceholder.visible()
        mBinding.ivWarningIcon.setImageResource(CommR.mipmap.home_device_bt_warning)
        mBinding.ivWarningIcon.visible()
        hideEarBatteryPercents()
        mBinding.tvDeviceConnected.text = getString(CommR.string.home_device_bt_no_permission)
        mBinding.tvDeviceConnected.setTextColor(Color.BLACK)
        mBinding.tvW4BatteryTip.text = getString(CommR.string.home_device_bt_no_permission_tip)
        mBinding.tvW4BatteryTip.setTextColor(Color.parseColor("#FA8C16"))
    }

    private fun hideEarBatteryPercents() {
        // Also hides the plan usage bar, so every state that drops the ear batteries drops the
        // quota bar too.
        if (_binding == null) return
        mBinding.llBatteryLeft.gone()
        mBinding.llBatteryRight.gone()
        mBinding.tvCaseBattery.gone()
        IxleFenPlanUsageBarBinder.hide(planUsageBarViews())
    }

    private fun showTroubleshootingDialog(type: TroubleshootingDialog.Type) {
        // No dialog is shown when the activity is missing, finishing or destroyed, because show()
        // would commit a transaction on a dead host.
        val act = activity ?: return
        if (act.isFinishing || act.isDestroyed) return
        TroubleshootingDialog.newInstance(type).show(act.supportFragmentManager, "TroubleshootingDialog")
    }

    fun refreshDeviceList() {
        // Public entry point called from the listeners and bus events; it can run before attach or
        // after detach, so it logs and returns.
        if (!isAdded) {
            logE("DeviceHeaderIxleFenFragment refreshDeviceList skipped: fragment is not added")
            return
        }
        refreshHeaderView()
        val list = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()

        // find returns the first device with each role, so a duplicate role is ignored. Either
        // side may be null when that earbud is not connected.
        val leftDevice = list.find { it.role == TmkBleDevice.Role.Left }
        val rightDevice = list.find { it.role == TmkBleDevice.Role.Right }

        leftDevice?.let {
            // A record is saved only when the device reports a non-empty serial. The resolved
            // serial is preferred over the raw one, and the mac must be non-null here or !!
            // throws.
            if (!it.snCode.isNullOrEmpty()) {
                mViewModel.saveW4ProDevice(
                    mac = it.mac!!,
                    snCode = ConnectedDeviceUtil.resolveSn(it.snCode) ?: it.snCode!!,
                    type = DeviceManager.getUserProduct(),
                    firmwareVersion = it.firmwareVersion ?: "",
                )
            }
        }
        rightDevice?.let {
            if (!it.snCode.isNullOrEmpty()) {
                mViewModel.saveW4ProDevice(
                    mac = it.mac!!,
                    snCode = ConnectedDeviceUtil.resolveSn(it.snCode) ?: it.snCode!!,
                    type = DeviceManager.getUserProduct(),
                    firmwareVersion = it.firmwareVersion ?: "",
                )
            }
        }
        // Local persistence runs whatever the header state is, as long as at least one earbud is
        // present.
        saveIxleFenDeviceInfoLocally(leftDevice, rightDevice)
        if (currentState == HeaderState.CONNECTED) {
            // The serial falls back from left, to right, to the globally connected serial, with an
            // empty string mapped to null.
            val connectedSn = ConnectedDeviceUtil.resolveSn(leftDevice?.snCode)
                ?: ConnectedDeviceUtil.resolveSn(rightDevice?.snCode)
                ?: ConnectedDeviceUtil.currentConnectedSn().ifEmpty { null }
            IxleFenColorUtil.saveLastColor()
            notifyIxleFenConnected(connectedSn)
            // A fetch is scheduled only when none is queued, the fragment is resumed, and either
            // the serial differs from the summary's serial or no summary is held. On the first
            // connect latestIxleFenSummarySn is null, so any non-null serial triggers a fetch.
            if (pendingResumeSummary == null &&
                lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                (latestIxleFenSummarySn != connectedSn || latestIxleFenSummary == null)
            ) {
                scheduleResumeSummary()
            }
        }
        // Earbud views are updated once resumed, using the devices captured above, which may be
        // stale by then. The remaining-time text is written only while connected, and any
        // exception is logged rather than thrown.
        lifecycleScope.launchWhenResumed {
            try {
                if (mBinding != null) {
                    updateLeftEarbudsUi(leftDevice)
                    updateRightEarbudsUi(rightDevice)
                    if (currentState == HeaderState.CONNECTED) {
                        updateRemainingUsageTime(leftDevice, rightDevice)
                    }
                }
            } catch (e: Exception) {
                logE("DeviceHeaderIxleFenFragment crash refreshDeviceList error: $e")
            }
        }
    }

    private fun notifyIxleFenConnected(sn: String?) {
        // Null or blank serials are ignored.
        val normalizedSn = sn?.takeIf { it.isNotBlank() } ?: return
        if (subscriptionConnectedSn.add(normalizedSn)) {
            SubscriptionManager.connectDevice(normalizedSn, "009")
        }
    }

    private fun saveIxleFenDeviceInfoLocally(
        leftDevice: W4ProBleDevice?,
        rightDevice: W4ProBleDevice?,
    ) {
        // Returns when neither earbud is present, so saved info is left untouched while
        // disconnected.
        if (leftDevice == null && rightDevice == null) {
            return
        }
        // Merges field by field with the stored record: each value from a present device wins, and
        // otherwise the saved value is kept. With only the right earbud connected, rightMac comes
        // from it, leftMac stays saved, and the firmware comes from the right device.
        val savedInfo = IxleFenDeviceInfoSpManager.getDeviceInfo()
        IxleFenDeviceInfoSpManager.saveDeviceInfo(
            IxleFenDeviceInfoData(
                leftMac = leftDevice?.address ?: savedInfo?.leftMac,
                rightMac = rightDevice?.address ?: savedInfo?.rightMac,
                firmwareVersion = leftDevice?.firmwareVersion
                    ?: rightDevice?.firmwareVersion
                    ?: savedInfo?.firmwareVersion,
                leftSn = ConnectedDeviceUtil.resolveSn(leftDevice?.snCode) ?: savedInfo?.leftSn,
                rightSn = ConnectedDeviceUtil.resolveSn(rightDevice?.snCode) ?: savedInfo?.rightSn,
            ),
        )
    }

    private fun refreshIxleFenSubscription(sn: String?) {
        // On a serial change, the target serial is switched, cached data is restored if nothing is
        // held, and the bar is redrawn at once before the network result arrives.
        if (latestIxleFenSummarySn != sn) {
            latestIxleFenSummarySn = sn
            restoreCachedPlanUsageIfNeeded()
            refreshPlanUsageBar()
        }
        // An active poll already fetches for this serial, so no extra one-shot request is made.
        if (summaryPollActive) {
            return
        }
        requestIxleFenSummary(sn)
    }

    private fun requestIxleFenSummary(sn: String?) {
        // The callback is posted through runOnUiThread and dropped when the activity is null or
        // the view is gone. The serial captured in the request is passed on so stale replies can
        // be recognised.
        SubscriptionManager.refreshSummary("009", sn) { summary ->
            activity?.runOnUiThread {
                if (isAdded && _binding != null) {
                    applyIxleFenSummary(sn, summary)
                }
            }
        }
    }

    private fun applyIxleFenSummary(requestedSn: String?, summary: EntitlementsSummary?) {
        // Drops replies for a serial that is no longer current.
        if (latestIxleFenSummarySn != requestedSn) {
            return
        }
        if (summary?.overview != null) {
            latestIxleFenSummary = summary
        }
        // Redraws even when the reply had no overview, so the bar reflects the latest hint values.
        refreshPlanUsageBar()
    }

    private fun restoreCachedPlanUsageIfNeeded() {
        // Only fills an empty in-memory summary. It also writes the cached overview into
        // IxleFenSubscriptionHints.
        if (latestIxleFenSummary != null) return
        val cachedSummary = IxleFenEntitlementsCache.shared.summaryForLoggedInUser() ?: return
        latestIxleFenSummary = cachedSummary
        IxleFenSubscriptionHints.overview = cachedSummary.overview
    }

    private fun refreshPlanUsageBar() {
        if (_binding == null) return
        // The bar is visible only in CONNECTED; in every other state it is hidden and nothing is
        // mapped.
        if (currentState != HeaderState.CONNECTED) {
            IxleFenPlanUsageBarBinder.hide(planUsageBarViews())
            return
        }
        restoreCachedPlanUsageIfNeeded()
        // Maps the summary together with the quota-minutes hint; with a null summary the mapper
        // works from the hint alone.
        latestPlanUsageState = IxleFenPlanUsageMapper.fromSummary(
            latestIxleFenSummary,
            IxleFenSubscriptionHints.quotaMinutesHint,
        )
        IxleFenPlanUsageBarBinder.bind(planUsageBarViews(), latestPlanUsageState)
    }

    private fun planUsageBarViews(): IxleFenPlanUsageBarBinder.Views {
        val usageBar = mBinding.includeIxlefenPlanUsageBar
        // Assembles the bar's child views for the shared binder; hide and bind both build a fresh
        // Views object on each call.
        return IxleFenPlanUsageBarBinder.Views(
            usageBar.llIxlefenPlanUsageBar,
            usageBar.llIxlefenPlanUsageBar,
            usageBar.ivIxlefenPlanIcon,
            usageBar.tvIxlefenPlanName,
            usageBar.tvIxlefenPlanTopupHint,
            usageBar.tvIxlefenPlanUsage,
            usageBar.ivIxlefenPlanHelp,
            usageBar.btnIxlefenPlanUpgrade,
            usageBar.pbIxlefenPlanUsage,
        )
    }

    private fun scheduleResumeSummary() {
        // Cancels any earlier pending run first, so repeated resumes leave only one queued fetch.
        cancelResumeSummary()
        val connectedSn = ConnectedDeviceUtil.currentConnectedSn().ifEmpty { null }
        // Nothing is scheduled unless a post-subscribe poll is pending or the header is connected.
        if (!IxleFenHomeSummaryPoll.hasPending() && currentState != HeaderState.CONNECTED) {
            return
        }
        pendingResumeSummary = Runnable {
            pendingResumeSummary = null
            if (isAdded && _binding != null) {
                val currentSn = ConnectedDeviceUtil.currentConnectedSn()
                // The serial is re-read after the 2 s delay and the current one is preferred; the
                // serial captured at scheduling is the fallback when it is now empty.
                val targetSn = if (currentSn.isNotEmpty()) currentSn else connectedSn
                // consumePending both tests and clears the pending flag, so a purchase triggers a
                // poll chain once; otherwise a single refresh runs only while connected.
                if (IxleFenHomeSummaryPoll.consumePending()) {
                    startSummaryPollAfterSubscribe(targetSn)
                } else if (currentState == HeaderState.CONNECTED) {
                    refreshIxleFenSubscription(targetSn)
                }
            }
        }.also {
            handler.postDelayed(it, 2_000L)
        }
    }

    private fun cancelResumeSummary() {
        // Removes the queued runnable and clears the reference, so refreshDeviceList may schedule
        // again.
        pendingResumeSummary?.let(handler::removeCallbacks)
        pendingResumeSummary = null
    }

    private fun startSummaryPollAfterSubscribe(sn: String?) {
        // cancelSummaryPoll resets summaryPollActive to false, so it has to be set again below.
        cancelSummaryPoll()
        // Set before the first request so refreshIxleFenSubscription does not start a parallel
        // fetch.
        summaryPollActive = true
        // Switches the summary serial the same way refreshIxleFenSubscription does, so poll
        // results pass applyIxleFenSummary's serial check.
        if (latestIxleFenSummarySn != sn) {
            latestIxleFenSummarySn = sn
            restoreCachedPlanUsageIfNeeded()
            refreshPlanUsageBar()
        }
        // A count of 0 means no request has finished yet.
        pollIxleFenSummary(sn, 0)
    }

    /**
     * completedCount is the number of finished requests. Each result asks IxleFenHomeSummaryPoll
     * for the next delay. A delay of zero or less ends the poll, and every exit path clears
     * summaryPollActive.
     */
    private fun pollIxleFenSummary(sn: String?, completedCount: Int) {
        SubscriptionManager.refreshSummary("009", sn) { summary ->
            activity?.runOnUiThread {
                // When the view is gone, the chain ends here and the flag is cleared so later
                // refreshes are not blocked.
                if (!isAdded || _binding == null) {
                    summaryPollActive = false
                    return@runOnUiThread
                }
                applyIxleFenSummary(sn, summary)
                // The count passed to the poll helper is the number of finished requests. For
                // example, if delayAfterResultMs(1) returned 3000, the second request would start
                // 3 s after the first result, with completedCount 1.
                val nextCount = completedCount + 1
                val delayMs = IxleFenHomeSummaryPoll.delayAfterResultMs(nextCount)
                if (delayMs <= 0L) {
                    summaryPollActive = false
                    return@runOnUiThread
                }
                pendingSummaryPoll = Runnable {
                    pendingSummaryPoll = null
                    if (isAdded && _binding != null) {
                        // The serial is re-read before each step, so a chain that started on one
                        // serial follows the current connection.
                        val currentSn = ConnectedDeviceUtil.currentConnectedSn()
                        pollIxleFenSummary(if (currentSn.isNotEmpty()) currentSn else sn, nextCount)
                    } else {
                        summaryPollActive = false
                    }
                }.also {
                    handler.postDelayed(it, delayMs)
                }
            }
        }
    }

    private fun cancelSummaryPoll() {
        // Also clears summaryPollActive, so cancelling always re-enables one-shot refreshes.
        pendingSummaryPoll?.let(handler::removeCallbacks)
        pendingSummaryPoll = null
        summaryPollActive = false
    }

    private fun postPendingPurchaseSuccessCheck() {
        // Returns when a check is already queued.
        if (pendingPurchaseSuccessCheck != null) {
            return
        }
        val root = _binding?.root ?: return
        // Captures the root so the runnable can confirm the same view is still bound when it runs.
        // A recreated view makes the check a no-op.
        val runnable = Runnable {
            pendingPurchaseSuccessCheck = null
            val activity = activity ?: return@Runnable
            if (isAdded && isVisible && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                if (_binding?.root === root && view === root && root.isAttachedToWindow &&
                    !activity.isFinishing && !activity.isDestroyed &&
                    !parentFragmentManager.isStateSaved
                ) {
                    // If no pending success dialog is shown and the store is empty, the
                    // purchase-flow loading overlay is hidden so it is not left on screen.
                    if (IxleFenPurchaseSuccessDialog.showPending(parentFragmentManager)) {
                        logD("DeviceHeaderIxleFenFragment: purchase success shown")
                    } else if (IxleFenPurchaseSuccessStore.shared.peek() == null) {
                        this.activity?.let { IxleFenPurchaseFlowLoading.hide(it) }
                    }
                }
            }
        }
        pendingPurchaseSuccessCheck = runnable
        // View.post returns false when the runnable could not be queued. The field is then cleared
        // so a later resume can try again.
        if (!root.post(runnable)) {
            pendingPurchaseSuccessCheck = null
        }
    }

    private fun openIxleFenSubscriptionPage() {
        // Free plans go to the paywall and all other plans to the subscription manager. The
        // analytics jump_page value follows the same branch.
        val overview = latestIxleFenSummary?.overview
        IxleFenAnalytics.track(
            SensorsCustomEvent.IxleFenHomeClickPlanCard,
            hashMapOf(
                "subscription_status" to IxleFenAnalytics.status(overview),
                "jump_page" to if (latestPlanUsageState is IxleFenPlanUsageState.Free) "paywall" else "订阅管理页",
            ),
        )
        if (latestPlanUsageState is IxleFenPlanUsageState.Free) {
            TheRouter.build("/module_translate/IxleFenPaywallActivity")
                .withString(
                    "ixlefen_analytics_paywall_source",
                    "首页点击免费计划勋章",
                )
                .navigation()
            return
        }
        IxleFenSubscriptionManagerArgs.openManager(
            overview,
            latestPlanUsageState is IxleFenPlanUsageState.Unlimited,
        )
    }

    private fun updateBatteryPercentUi(root: View?, textView: TextView?, level: Int) {
        // Shows the battery row and writes the level followed by a percent sign; a null view is
        // skipped.
        root?.visible()
        textView?.let { it.text = "${level}%" }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStatusEvent(event: ConnectStatusEvent) {
        updateHeaderState()
        refreshDeviceList()
    }

    fun updateCaseBattery(battery: Int) {
        // Public; returns when the view is gone. Otherwise it shows the case battery as a
        // percentage until a show*State method hides it.
        if (_binding == null) return
        mBinding.tvCaseBattery.visible()
        mBinding.tvCaseBattery.text = "${battery}%"
    }

    private fun updateLeftEarbudsUi(leftPeripherals: W4ProBleDevice?) {
        // Both variables read the same image source.
        val ivLeftEmpty = IxleFenColorUtil.fullImageLeft()
        val ivLeftFull = IxleFenColorUtil.fullImageLeft()

        if (leftPeripherals != null) {
            ivAllW4Left?.setImageResource(ivLeftEmpty)
            // DIDINIT stops the connecting animation and shows the battery. DISCONNECT hides both.
            // Any other state plays the animation and still shows the last reported battery. A
            // null device shows the plain image with no animation or battery.
            if (leftPeripherals.tmkConnectionState == TmkConnectionState.DIDINIT) {
                vAllLottieLeft?.cancelAnimation()
                vAllLottieLeft?.gone()
                ivConnectErrorLeft?.gone()

                updateBatteryPercentUi(llBatteryLeft, tvBatteryLeft, leftPeripherals.electric)
            } else if (leftPeripherals.tmkConnectionState == TmkConnectionState.DISCONNECT) {
                ivAllW4Left?.setImageResource(ivLeftFull)
                vAllLottieLeft?.gone()
                llBatteryLeft?.gone()
            } else {
                vAllLottieLeft?.visible()
                vAllLottieLeft?.playAnimation()
                ivConnectErrorLeft?.gone()

                logD("leftPeripherals electric:" + leftPeripherals.electric + ",vLottieLeft = $vAllLottieLeft")

                updateBatteryPercentUi(llBatteryLeft, tvBatteryLeft, leftPeripherals.electric)
            }
        } else {
            ivAllW4Left?.setImageResource(ivLeftFull)
            vAllLottieLeft?.gone()
            llBatteryLeft?.gone()
        }
    }

    private fun updateRightEarbudsUi(rightPeripherals: W4ProBleDevice?) {
        // Mirrors the left-earbud logic for the right side, using the right image source and the
        // right-side views.
        val ivRightEmpty = IxleFenColorUtil.fullImageRight()
        val ivRightFull = IxleFenColorUtil.fullImageRight()

        if (rightPeripherals != null) {
            ivAllW4Right?.setImageResource(ivRightEmpty)
            if (rightPeripherals.tmkConnectionState == TmkConnectionState.DIDINIT) {
                vAllLottieRight?.cancelAnimation()
                vAllLottieRight?.gone()
                ivConnectErrorRight?.gone()

                updateBatteryPercentUi(llBatteryRight, tvBatteryRight, rightPeripherals.electric)
            } else if (rightPeripherals.tmkConnectionState == TmkConnectionState.DISCONNECT) {
                ivAllW4Right?.setImageResource(ivRightFull)
                vAllLottieRight?.gone()
                llBatteryRight?.gone()
            } else {
                vAllLottieRight?.visible()
                vAllLottieRight?.playAnimation()
                ivConnectErrorRight?.gone()

                updateBatteryPercentUi(llBatteryRight, tvBatteryRight, rightPeripherals.electric)
            }
        } else {
            ivAllW4Right?.setImageResource(ivRightFull)
            vAllLottieRight?.gone()
            llBatteryRight?.gone()
        }
    }

    // IxleFen - 剩余通话时长
    private fun updateRemainingUsageTime(
        leftPeripherals: W4ProBleDevice?,
        rightPeripherals: W4ProBleDevice?
    ) {
        // With no earbuds connected, a fixed value of "6" is shown in black.
        if (leftPeripherals == null && rightPeripherals == null) {
            mBinding.tvW4BatteryTip.setTextColor(resources.getColor(R.color.black))
            mBinding.tvW4BatteryTip.text = BaseApp.context().getString(
                CommR.string.ixlefen_home_battery_estimated_available_time,
                "6"
            )
            return
        }

        // Uses the lower of the two levels because the pair runs out when either earbud does. For
        // example, left 70 and right 50 gives 50.
        val battery = if (leftPeripherals != null && rightPeripherals != null) {
            if (leftPeripherals.electric < rightPeripherals.electric) {
                leftPeripherals.electric
            } else {
                rightPeripherals.electric
            }
        } else if (leftPeripherals != null) {
            leftPeripherals.electric
        } else if (rightPeripherals != null) {
            rightPeripherals.electric
        } else {
            0
        }

        val batteryNum = getBatteryNum(battery)
        // A result of 0 replaces the estimate with a red charge prompt. Otherwise the float is
        // printed as is, so 2f appears as "2.0".
        if (batteryNum == 0f) {
            mBinding.tvW4BatteryTip.setTextColor(resources.getColor(CommR.color.comm_text_red))
            mBinding.tvW4BatteryTip.text = BaseApp.context()
                .getString(CommR.string.please_charge_the_headset)
        } else {
            mBinding.tvW4BatteryTip.setTextColor(resources.getColor(R.color.black))
            mBinding.tvW4BatteryTip.text = BaseApp.context().getString(
                CommR.string.ixlefen_home_battery_estimated_available_time,
                batteryNum.toString()
            )
        }
    }

    fun getBatteryNum(battery: Int): Float {
        // Maps a battery percentage to a stepped estimate: 50 gives 2f, 96 gives 4f, and 9 gives
        // 0f. Values outside 0 to 100, such as -1 or 120, fall to the else branch and give 4f.
        return when {
            battery in 95..100 -> 4f
            battery in 80..94 -> 3.5f
            battery in 65..79 -> 3f
            battery in 55..64 -> 2.5f
            battery in 45..54 -> 2f
            battery in 35..44 -> 1.5f
            battery in 25..34 -> 1f
            battery in 10..24 -> 0.5f
            battery in 0..9 -> 0f
            else -> 4f
        }
    }

    /**
     * States rendered by the header. BLE_TIMEOUT is reached only through the 5 s timer, and the
     * others come from updateHeaderState's checks.
     */
    enum class HeaderState {
        CONNECTED,
        BLE_CONNECTING,
        BLE_TIMEOUT,
        BT_NOT_CONNECTED,
        BT_OFF,
        BT_NO_PERMISSION,
    }
}
