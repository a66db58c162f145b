/*
 * Shows the W4 Plus home tab. Simultaneous and listen cards are gated by the connected-device
 * count and a ban flag, and an AI card, handled by W4PlusAiCardHelper, offers music and call
 * translation tied to subscription data. refreshModeState sets the cards on start, on BLE list
 * updates and on DeviceStatusRefresh events. The AI card re-renders on changes to the subscription
 * summary or hardware-version LiveData and on each resume, and reports user actions back through
 * aiCardCallback. A subscription-summary refresh is scheduled 2 s after each resume and cancelled
 * on pause.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.app.ui.activity.ListenLCModeActivity
import co.rendania.app.ui.activity.SimulLCModeActivity
import co.rendania.app.ui.activity.CallTransModeLCActivity
import co.rendania.app.ui.activity.MusicModeLCActivity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.module_translate.databinding.FragmentModeW4plusBinding
import co.rendania.module_translate.ui.widget.W4PlusAiCardHelper
import co.rendania.w4.subscription.W4PlusSubsRecovery
import com.therouter.TheRouter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.model.DeviceStatusRefresh
import com.rendania.upup.comm.model.OfflineWitchChangeEvent
import com.rendania.upup.comm.model.subscription.EntitlementCapability
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.deviceStatusMap
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = "ModeW4PlusFragment"

/**
 * W4 / W4 Pro 的音视频翻译首页 Tab
 */
@KeepAtRuntime
@AndroidEntryPoint
class ModeW4PlusFragment : Hilt_ModeW4PlusFragment<FragmentModeW4plusBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * Null until initView creates it, so every use goes through a safe call and is skipped before
     * then.
     */
    private var aiCardHelper: W4PlusAiCardHelper? = null
    /**
     * The runnable currently posted on resumeSummaryHandler, kept so it can be removed. At most
     * one is pending, because scheduling cancels the previous one first.
     */
    private var pendingResumeSummary: Runnable? = null
    private val resumeSummaryHandler = Handler(Looper.getMainLooper())
    /**
     * Music and call actions repeat the ban check, and music also the call-mode check, before
     * starting an activity. Subscription and paywall actions go straight to their routes.
     */
    private val aiCardCallback = object : W4PlusAiCardHelper.Callback {
        override fun onClickWhenOffline() {
            // 当前位于W4 Plus音视频翻译功能的Tab
            // 当前翻译设置启用了离线翻译模式
            showToast(getString(R.string.avaliable_when_exit_offline))
        }

        override fun onOpenCallTranslation() {
            if (isBanned()) return
            // Counts every connected W4Pro device whatever its connection state. Fewer than two
            // gives the two-device toast and no activity starts.
            val w4list = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
            if (w4list.size < 2) {
                showToast(BaseApp.context().getString(R.string.device_connect_two_to_use))
                return
            }
            context?.let {
                it.startActivity(Intent(it, CallTransModeLCActivity::class.java))
            }
            SensorsUtil.trackEvent("CallTranslationFunctionEntrance")
        }

        override fun onOpenMusicTranslation() {
            if (isBanned()) return
            if (isHFPMode()) {
                return
            }
            context?.let {
                it.startActivity(Intent(it, MusicModeLCActivity::class.java))
            }
            SensorsUtil.trackEvent(
                "AudioVideoTranslationFunctionEntry",
                hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
            )
        }

        override fun onOpenSubscriptionManager() {
            TheRouter.build("/module_translate/W4PlusSubscriptionManagerActivity").navigation()
        }

        override fun onOpenPaywall(triggerNode: String) {
            this@ModeW4PlusFragment.openPaywall(triggerNode)
        }
    }

    override fun FragmentModeW4plusBinding.initView() {
        // aiCardHelper is still null here, so this first refresh updates only the simul and listen
        // cards.
        refreshModeState(TmkBleManager.connectedDevices)
        aiCardHelper = W4PlusAiCardHelper(mBinding.includeW4PlusAiCard.root, aiCardCallback)
        applyOfflineState()
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // LiveData delivers its latest value on observe, so each one renders at once if a value is
        // already set.
        SubscriptionManager.summaryLiveData.observe(viewLifecycleOwner) {
            aiCardHelper?.render()
        }
        SubscriptionManager.hardwareVersionLiveData.observe(viewLifecycleOwner) {
            aiCardHelper?.render()
        }
        context?.let { W4PlusSubsRecovery.recoverOnLaunch(it) }
    }

    private fun applyOfflineState() {
        aiCardHelper?.setOfflineDisabled(TransServiceImplWrap.isOfflineMode())
    }

    override fun initListener() {
        mBinding.llModeSimul.clickDelay {
            SensorsUtil.trackEvent(
                "ShareEarbudsConversationFunctionEntry",
                hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
            )
            // isBanned runs first, so when a device is banned the dialog shows and isHFPMode, with
            // its toast, is never reached.
            if (!isBanned() && !isHFPMode()) {
                context?.let {
                    it.startActivity(Intent(it, SimulLCModeActivity::class.java))
                }
            }
        }
        mBinding.llModeListen.clickDelay {
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationFunctionEntry",
                hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
            )
            if (!isBanned() && !isHFPMode()) {
                context?.let {
                    it.startActivity(Intent(it, ListenLCModeActivity::class.java))
                }
            }
        }
        // 模式不可用时点击遮罩，提示需要连接的设备数量
        mBinding.llModeSimul.findViewById<View>(co.rendania.module_translate.R.id.vMaskMode).clickDelay {
            if (!isBanned() && !isHFPMode()) {
                showToast(BaseApp.context().getString(R.string.device_connect_two_to_use))
            }
        }
        mBinding.llModeListen.findViewById<View>(co.rendania.module_translate.R.id.vMaskMode).clickDelay {
            if (!isBanned()) {
                showToast(BaseApp.context().getString(R.string.device_connect_at_least_one_to_use))
            }
        }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun onBleConnListUpdated(mConnList: MutableList<TmkBleDevice>) {
        mConnBleList.clear()
        TmkBleManager.connectedDevices.filter { dev ->
            listOf(TmkConnectionState.DIDINIT).contains(dev.tmkConnectionState)
        }.forEach { dev ->
            mConnBleList.add(dev)
        }
        // Passes the caller's mConnList rather than the DIDINIT-filtered mConnBleList, so
        // refreshModeState counts every device in that list.
        lifecycleScope.launch {
            if (_binding != null) {
                refreshModeState(mConnList)
            }
        }
    }

    private fun makeAllModeUnavailable() {
        if (_binding == null) return
        with(mBinding) {
            llModeSimul.disable()
            llModeListen.disable()
        }
    }

    /**
     * Example: two devices and no ban enable both cards and call setCallEnabled(true); one device
     * enables only listen and leaves call off; a ban leaves both cards disabled and call off.
     * isBanned(false) is evaluated twice but never shows a dialog.
     */
    private fun refreshModeState(connectedBlePeripheral: List<TmkBleDevice>) {
        if (_binding == null) return

        makeAllModeUnavailable()
        if (!isBanned(false)) {
            val connectedCount = connectedBlePeripheral.size
            when (connectedCount) {
                0 -> {
                    makeAllModeUnavailable()
                }

                1 -> {
                    with(mBinding) {
                        llModeListen.enable()
                    }
                }

                else -> {
                    with(mBinding) {
                        llModeSimul.enable()
                        llModeListen.enable()
                    }
                }
            }
        }
        aiCardHelper?.setCallEnabled(!isBanned(false) && connectedBlePeripheral.size >= 2)
    }

    private fun isBanned(showDialog: Boolean = true): Boolean {
        val devices = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        // A device counts as abnormal only when deviceStatusMap maps its MAC to 1; a missing entry
        // compares unequal.
        val abnormalDevice = devices.any { deviceStatusMap[it.mac] == 1 }
        if (abnormalDevice && showDialog) {
            showStatusDialog()
        }
        return abnormalDevice
    }

    /**
     * Checks only the first connected W4Pro device; with none connected the result is false and no
     * toast appears.
     */
    private fun isHFPMode(): Boolean {
        val w4BlePeripheral =
            TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().firstOrNull()
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "w4BlePeripheral workMode = ${w4BlePeripheral?.workMode}",
            "ModeW4PlusFragment"
        )
        val inHFPMode = w4BlePeripheral?.workMode == W4ProBleDevice.WorkMode.CALL
        if (inHFPMode) {
            showToast(getString(R.string.device_w4_lite_please_exit_tip))
        }
        return inHFPMode
    }

    /**
     * The tips dialog is created only when the activity is still alive and this fragment is
     * RESUMED at the moment the coroutine runs.
     */
    private fun showStatusDialog() {
        lifecycleScope.launch {
            activity?.let { context ->
                if (context.isFinishing || context.isDestroyed) {
                    return@launch
                }
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    DialogFactory.createTipsDialog(
                        context,
                        getString(R.string.common_alert_tip),
                        getString(R.string.device_freezed_alert_new),
                        getString(R.string.common_ok),
                        Color.parseColor("#262626")
                    )
                }
            }
        }
    }

    /**
     * Reads the remaining duration of both entitlements when tapped and passes them, along with
     * the trigger node, as extras to the paywall route.
     */
    private fun openPaywall(triggerNode: String = "") {
        val remaining = SubscriptionManager.remainingDuration(EntitlementCapability.AUDIO_VIDEO_TRANSLATION)
        val remainingCall = SubscriptionManager.remainingDuration(EntitlementCapability.VOICE_CALL_TRANSLATION)
        TheRouter.build("/module_translate/W4PlusPaywallActivity")
            .withInt("extra_av_remaining_seconds", remaining)
            .withInt("extra_call_remaining_seconds", remainingCall)
            .withString("extra_trigger_node", triggerNode)
            .navigation()
    }

    override fun onResume() {
        super.onResume()
        // Re-read the currently-connected device SN whenever this page shows up,
        // so the AI card renders with the current hardware version.
        val sn = ConnectedDeviceUtil.currentConnectedSn()
        if (sn.isNotEmpty()) {
            SubscriptionManager.updateHardwareVersionBySn(sn)
        }
        // Render and offline state are applied again on every resume, so changes made while the
        // page was paused show up.
        aiCardHelper?.render()
        applyOfflineState()
        scheduleResumeSummary()
    }

    override fun onPause() {
        cancelResumeSummary()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStatusEvent(event: DeviceStatusRefresh) {
        refreshModeState(TmkBleManager.connectedDevices)
    }

    /**
     * Cancelling and then posting keeps a single pending refresh. onPause cancels it, so
     * refreshSummary runs only if the page stays resumed for 2000 ms. The runnable clears its own
     * reference first and does nothing if the fragment is no longer added.
     */
    private fun scheduleResumeSummary() {
        cancelResumeSummary()
        pendingResumeSummary = Runnable {
            pendingResumeSummary = null
            if (!isAdded) return@Runnable
            SubscriptionManager.refreshSummary()
        }.also { runnable ->
            resumeSummaryHandler.postDelayed(runnable, 2000L)
        }
    }

    private fun cancelResumeSummary() {
        pendingResumeSummary?.let { resumeSummaryHandler.removeCallbacks(it) }
        pendingResumeSummary = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfflineSwitchEvent(event: OfflineWitchChangeEvent) {
        // Only the AI card follows the offline switch; the simul and listen cards are not
        // recomputed here.
        aiCardHelper?.setOfflineDisabled(event.isOpen)
    }
}
