/*
 * Drives the W4-family mode cards (simultaneous, listen, free-talk listen, music and call
 * translation). It enables or disables each card from the number of initialised W4Pro devices, a
 * per-device ban flag in deviceStatusMap and the offline-translation setting. initView(list) is
 * the central refresh: it disables everything, applies the device-count rule, then lets
 * dealOfflineMode adjust the music and call cards and the section titles. BLE list updates and
 * DeviceStatusRefresh events rerun it, while an offline toggle reruns only dealOfflineMode. Card
 * clicks pass isBanned and isHFPMode before an activity starts, and taps on a disabled card's
 * vMaskMode overlay explain why it is disabled.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.app.ui.activity.ListenLCModeActivity
import co.rendania.app.ui.activity.SimulLCModeActivity
import co.rendania.app.ui.activity.CallTransModeLCActivity
import co.rendania.app.ui.activity.MusicModeLCActivity
import android.content.Intent
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.FragmentModeW4Binding
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseFragment
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.model.DeviceStatusRefresh
import com.rendania.upup.comm.model.OfflineWitchChangeEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.deviceStatusMap
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

private const val TAG = "ModeW4Fragment"

@KeepAtRuntime
@AndroidEntryPoint
class ModeW4Fragment : Hilt_ModeW4Fragment<FragmentModeW4Binding, EmptyViewModel>() {

    /**
     * Read once when the fragment is constructed. The W4 checks below use this snapshot, while the
     * analytics events query the product again each time.
     */
    private val mProductType: TmkProductType = HomeServiceImplWrap.getUserProduct()

    override val mViewModel: EmptyViewModel by viewModels()

    override fun FragmentModeW4Binding.initView() {
        if (LanguageUtil.isJapanese()){
            llModeSimul.vLeftImg.setImageResource(R.mipmap.home_mode_icon_simulmode_jp)
            llModeListen.vLeftImg.setImageResource(R.mipmap.home_mode_icon_listenmode_jp)
        }
        initView(TmkBleManager.connectedDevices)
        // The plain W4 hides the call, music and standard listen cards and shows the free-talk
        // listen card. The music card's title is set to the video-translate string in both
        // branches.
        if (mProductType == TmkProductType.W4){
            llModeCallTrans.gone()
            llModeMusic.gone()
            llModeListen.gone()
            llFreeTalkListen.visible()
            llModeSimul.setSpaceVisible(false)
            llModeMusic.setTextTitle(getString(CommR.string.home_card_video_translate))
        }else{
            llModeMusic.setTextTitle(getString(CommR.string.home_card_video_translate))
        }
    }

    private fun initView(connectedBlePeripheral: List<TmkBleDevice>){
        if (_binding != null) {
            makeAllModeUnavailable()
            // Counts only W4Pro devices in the DIDINIT state, so a device that is still
            // connecting, or belongs to another class, unlocks nothing.
            val w4BlePeripheral = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
            val w4Count =
                w4BlePeripheral.count { it.tmkConnectionState == TmkConnectionState.DIDINIT }
            // showDialog=false keeps this background refresh from opening the frozen-device
            // dialog. A banned device leaves every card disabled, and dealOfflineMode is skipped.
            if (!isBanned(false)) {
                // Example: one initialised device enables listen, free-talk and music; two enable
                // all five cards; three or more enable only the two listen cards.
                when (w4Count) {
                    0 -> makeAllModeUnavailable()
                    1 -> {
                        mBinding.llModeListen.enable()
                        mBinding.llFreeTalkListen.enable()
                        mBinding.llModeMusic.enable()
                    }

                    2 -> makeAllModeAvailable()
                    else -> {
                        mBinding.llModeListen.enable()
                        mBinding.llFreeTalkListen.enable()
                    }
                }
                // dealOfflineMode runs after every count branch, including zero, so the final
                // state of the music card follows only the offline flag. With offline off and 0
                // devices, music still ends up enabled.
                dealOfflineMode(TransServiceImplWrap.isOfflineMode())
            }else{
                makeAllModeUnavailable()
            }
        }
        // For W4, runs on every refresh: it hides both section tips and sets the minimum height of
        // the inner llMode layout of the simul and free-talk cards to 96 dp.
        if (mProductType == TmkProductType.W4){
            mBinding.tvSimulTips.gone()
            mBinding.tvListenTips.gone()
            mBinding.llModeSimul.findViewById<ConstraintLayout>(R.id.llMode).minHeight = com.blankj.utilcode.util.SizeUtils.dp2px(96f)
            mBinding.llFreeTalkListen.findViewById<ConstraintLayout>(R.id.llMode).minHeight = com.blankj.utilcode.util.SizeUtils.dp2px(96f)
        }
    }

    /**
     * 处理离线模式
     */
    private fun dealOfflineMode(isOfflineMode: Boolean){
        // Offline adds the offline suffix to both section titles and disables the music and call
        // cards. Online restores the plain titles, enables music, and enables call translation
        // only when exactly two W4Pro devices are DIDINIT. The online branch never disables call
        // translation, so it relies on the caller having disabled it first, as initView does.
        val simulTitle: String = getString(CommR.string.device_converstion_section_title)
        val listenTitle: String = getString(CommR.string.device_listen_section_title)
        if (!isOfflineMode) {
            //非离线模式时，恢复标题并启用音视频翻译；两台设备均已初始化时启用通话翻译
            mBinding.tvSimulTips.text = simulTitle
            mBinding.tvListenTips.text = listenTitle
            mBinding.llModeMusic.enable()
            val w4Count = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().count { it.tmkConnectionState == TmkConnectionState.DIDINIT }
            if (w4Count==2){
                mBinding.llModeCallTrans.enable()
            }
        } else {
            //离线模式时，标题标注离线，音视频翻译和通话翻译不可用
            mBinding.tvSimulTips.text = StringBuilder(simulTitle).append("(${getString(CommR.string.common_offline)})")
            mBinding.tvListenTips.text = StringBuilder(listenTitle).append("(${getString(CommR.string.common_offline)})")
            mBinding.llModeMusic.disable()
            mBinding.llModeCallTrans.disable()
        }
    }

    /**
     * Like makeAllModeUnavailable, does nothing once the binding is cleared, so event callbacks
     * that arrive late cannot touch a destroyed view.
     */
    private fun makeAllModeAvailable(){
        if (_binding != null) {
            mBinding.llModeListen.enable()
            mBinding.llFreeTalkListen.enable()
            mBinding.llModeSimul.enable()
            mBinding.llModeMusic.enable()
            mBinding.llModeCallTrans.enable()
        }
    }
    private fun makeAllModeUnavailable(){
        if (_binding != null) {
            mBinding.llModeListen.disable()
            mBinding.llFreeTalkListen.disable()
            mBinding.llModeMusic.disable()
            mBinding.llModeSimul.disable()
            mBinding.llModeCallTrans.disable()
        }
    }

    /**
     * A W4Pro device counts as banned when deviceStatusMap holds 1 for its MAC; a missing entry
     * counts as not banned. With showDialog true (the default, used by the click handlers), a ban
     * also schedules the frozen-device dialog. The returned boolean is the same either way.
     */
    private fun isBanned(showDialog: Boolean = true): Boolean {
        val w4BlePeripheral = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
            .any {
            val deviceStatus = deviceStatusMap[it.mac]
            deviceStatus != null && deviceStatus == 1
        }
        return if (w4BlePeripheral && showDialog) {
            showStatusDialog()
            true
        } else
            w4BlePeripheral
    }


    /**
     * Inspects only the first connected W4Pro device. If its workMode is CALL, the user gets the
     * exit-call toast and the caller aborts. With no W4Pro device connected, workMode is null and
     * the result is false. The lookup is logged each time.
     */
    private fun isHFPMode(): Boolean {
        val w4BlePeripheral = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
            .firstOrNull()
        printPageLog(
            mProductType.productName,
            "w4BlePeripheral: $w4BlePeripheral,workMode = ${
                w4BlePeripheral?.workMode
            }", "ModeW4Fragment"
        )
        return if (w4BlePeripheral?.workMode == W4ProBleDevice.WorkMode.CALL) {
            getString(CommR.string.device_w4_lite_please_exit_tip).showToast()
            true
        } else {
            false
        }
    }

    private fun showStatusDialog() {
        // The dialog is shown only if, when the coroutine runs, the host activity is neither
        // finishing nor destroyed and this fragment is RESUMED. Otherwise the caller still sees
        // true from isBanned, but no dialog appears.
        lifecycleScope.launch {
            activity?.let { activity ->
                if (activity.isFinishing || activity.isDestroyed) return@launch
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    val title = getString(CommR.string.common_alert_tip)
                    val content = getString(CommR.string.device_freezed_alert_new)
                    val tv_confirm = getString(CommR.string.common_ok)
                    val colour = Color.parseColor("#262626")
                    // Built inline from CommDialogTipsBinding. It can be cancelled, and its
                    // confirm button only dismisses it.
                    val confirmDialog = Dialog(activity, CommR.style.comm_transparent_dialog)

                    val binding = CommDialogTipsBinding.inflate(confirmDialog.layoutInflater, null, false)
                    confirmDialog.setCancelable(true)
                    binding.vContentTv.text = content
                    binding.vContentTv.gravity = Gravity.CENTER
                    binding.vContentTv.setTextColor(colour)
                    binding.vSureBtn.text = tv_confirm
                    binding.vTitleTv.text = title
                    binding.vSureBtn.setOnClickListener {
                        confirmDialog.dismiss()
                    }
                    // The title comes from a string resource, so this branch hides the title view
                    // only if that string is empty.
                    if (title.isNotEmpty()) {
                        binding.vTitleTv.visible()
                    } else {
                        binding.vTitleTv.gone()
                    }
                    confirmDialog.setContentView(binding.root)
                    confirmDialog.show()
                }
            }
        }
    }

    override fun initListener() {
        // The simul and listen handlers send their analytics event before the ban and call-mode
        // checks, so blocked taps are still tracked.
        mBinding.llModeSimul.clickDelay {
            SensorsUtil.trackEvent(
                "ShareEarbudsConversationFunctionEntry",
                hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
            )
            if (isBanned()) return@clickDelay
            if (isHFPMode()) return@clickDelay
            context?.startActivity(Intent(context, SimulLCModeActivity::class.java))
        }
        mBinding.llModeListen.clickDelay {
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationFunctionEntry",
                hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
            )
            if (isBanned()) return@clickDelay
            if (isHFPMode()) return@clickDelay
            context?.startActivity(Intent(context, ListenLCModeActivity::class.java))
        }

        // The free-talk card opens the same ListenLCModeActivity as the standard listen card.
        mBinding.llFreeTalkListen.clickDelay {
            if (isBanned()) return@clickDelay
            if (isHFPMode()) return@clickDelay
            context?.startActivity(Intent(context, ListenLCModeActivity::class.java))
        }

        mBinding.llModeMusic.clickDelay {
            if (isBanned()) return@clickDelay
            if (isHFPMode()) {
                return@clickDelay
            }
            // W4 and other products open the same activity but send different event names. In both
            // branches the event is sent only after the activity is started.
            if (mProductType == TmkProductType.W4) {
                val w4BlePeripheral =
                    TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().firstOrNull()
                if (w4BlePeripheral?.workMode == W4ProBleDevice.WorkMode.CALL) {
                    getString(CommR.string.device_w4_lite_please_exit_tip).showToast()
                    return@clickDelay
                }
                context?.startActivity(Intent(context, MusicModeLCActivity::class.java))
                SensorsUtil.trackEvent(
                    "AudioTranslationFunctionEntrance",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
                )
            } else {
                context?.startActivity(Intent(context, MusicModeLCActivity::class.java))
                SensorsUtil.trackEvent(
                    "AudioVideoTranslationFunctionEntry",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
                )
            }
        }

        // Call translation checks only the ban flag, not the call-mode state.
        mBinding.llModeCallTrans.clickDelay {
            if (isBanned()) return@clickDelay
            context?.startActivity(Intent(context, CallTransModeLCActivity::class.java))
            SensorsUtil.trackEvent("CallTranslationFunctionEntrance")
        }
        // The vMaskMode overlays receive taps on disabled cards. Each stays silent when a device
        // is banned, because isBanned already shows the dialog, and otherwise explains what the
        // card needs.
        mBinding.llModeSimul.findViewById<View>(R.id.vMaskMode).clickDelay {
            if (!isBanned()) {
                if (isHFPMode()) return@clickDelay
                BaseApp.context().getString(CommR.string.device_connect_two_to_use).showToast()
            }
        }
        mBinding.llModeListen.findViewById<View>(R.id.vMaskMode).clickDelay {
            if (!isBanned()) {
                BaseApp.context().getString(CommR.string.device_connect_at_least_one_to_use).showToast()
            }
        }

        mBinding.llFreeTalkListen.findViewById<View>(R.id.vMaskMode).clickDelay {
            if (!isBanned()) {
                BaseApp.context().getString(CommR.string.device_connect_at_least_one_to_use).showToast()
            }
        }

        mBinding.llModeMusic.findViewById<View>(R.id.vMaskMode).clickDelay {
            if (!isBanned()) {
                getString(CommR.string.avaliable_when_exit_offline).showToast()
            }
        }

        // Offline is checked before the ban, so in offline mode the offline hint appears even when
        // a device is banned.
        mBinding.llModeCallTrans.findViewById<View>(R.id.vMaskMode).clickDelay {
            if (TransServiceImplWrap.isOfflineMode()) {
                getString(CommR.string.avaliable_when_exit_offline).showToast()
            } else if (!isBanned()) {
                BaseApp.context().getString(CommR.string.device_connect_two_to_use).showToast()
            }
        }
    }

    override fun initObserve() {
    }


    override fun initRequestData() {
    }

    /**
     * Rebuilds the inherited mConnBleList from DIDINIT devices right away, then defers the card
     * refresh to a coroutine that exits if the view is already gone.
     */
    override fun onBleConnListUpdated(mConnList: MutableList<TmkBleDevice>) {
        mConnBleList.clear()
        TmkBleManager.connectedDevices.filter {
            listOf(TmkConnectionState.DIDINIT).contains(it.tmkConnectionState)
        }.let { mConnBleList.addAll(it) }

        lifecycleScope.launch {
            if (_binding == null) {
                return@launch
            }
            makeAllModeUnavailable()
            initView(mConnList)
        }

    }

    /**
     * EventBus calls this on the main thread for each DeviceStatusRefresh. Rerunning the full
     * refresh applies ban changes in deviceStatusMap to the cards.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onConnectStatusEvent(event: DeviceStatusRefresh) {
        initView(TmkBleManager.connectedDevices)
    }

    //离线模式变化通知
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onOfflineSwitchEvent(event: OfflineWitchChangeEvent) {
        // Applies the offline flag from the event directly without re-running the device count;
        // a banned device still disables every mode. The offline state sets the title suffix and
        // decides whether music and call translation are enabled.
        dealOfflineMode(event.isOpen)
        if (isBanned(false)) makeAllModeUnavailable()
    }

}
