/*
 * Serves as the home screen for four translation modes, each shown as a card, on a product that
 * uses a pair of earbuds. Each card click passes through gates before it opens a dialog or
 * activity. The gates need at least two devices in DIDINIT state, the W4 Pro device not in CALL
 * work mode, and, for some cards, online mode. Card alpha mirrors availability from the same
 * device count and offline flag. In offline mode with no usable offline package, the cards are
 * hidden behind a download prompt. View state is refreshed from initView, onResume, BLE list
 * updates and three EventBus events, and every refresh bails out once _binding is null.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.w4.ui.ixlefen.IxleFenCallTransActivity
import co.rendania.w4.ui.ixlefen.IxleFenMusicModeActivity
import com.rendania.upup.base.utils.logD

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.module_translate.databinding.FragmentModeIxleFenBinding
import co.rendania.module_translate.tools.IxleFenAutoLangManager
import co.rendania.module_translate.tools.OfflineLanPairs
import co.rendania.speech.OfflineManager
import co.rendania.w4.ui.dialog.IxleFenLangConfirmDialog
import co.rendania.w4.ui.facetoface.dialog.IxleFenFaceToFaceModeSelectDialog
import co.rendania.w4.ui.facetoface.model.IxleFenFaceToFaceConversationMode
import co.rendania.w4.ui.ixlefen.IxleFenHomeCard
import co.rendania.w4.ui.ixlefen.IxleFenModeEntry
import com.therouter.TheRouter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogConfirmBinding
import com.rendania.upup.comm.model.DeviceStatusRefresh
import com.rendania.upup.comm.model.OfflinePkgDownloadFinish
import com.rendania.upup.comm.model.OfflineWitchChangeEvent
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.IxleFenAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = "ModeIxleFenFragment"

@AndroidEntryPoint
@KeepAtRuntime
class ModeIxleFenFragment :
    Hilt_ModeIxleFenFragment<FragmentModeIxleFenBinding, EmptyViewModel>() {

    override val mViewModel by viewModels<EmptyViewModel>()

    /**
     * Rebuilt from mBinding on every read, so it must only be used while the view exists.
     */
    private val modeCards: List<View> get() = listOf(
        mBinding.cardFaceToFace,
        mBinding.cardLiveListening,
        mBinding.cardVoiceCall,
        mBinding.cardMultiMedia
    )

    override fun initObserve() {}

    override fun FragmentModeIxleFenBinding.initView() {
        // 初始耳机模式下按钮的状态更新
        updateModeState(TmkBleManager.getConnectedDevices())
        // 初始选择离线包下载状态
        refreshOfflinePkg()
    }

    override fun initListener() {
        mBinding.cardFaceToFace.clickDelay {
            handleFaceToFaceClick()
        }
        mBinding.cardLiveListening.clickDelay {
            handleLiveListeningClick()
        }
        mBinding.cardVoiceCall.clickDelay {
            handleVoiceCallClick()
        }
        mBinding.cardMultiMedia.clickDelay {
            handleMultiMediaClick()
        }
        // The product is stored under the CURRENT_PRODUCT key before routing to the offline
        // package page.
        mBinding.btnGoToDownload.setOnClickListener {
            IntentHelper.addObjectForKey(HomeServiceImplWrap.userProduct, "CURRENT_PRODUCT")
            TheRouter
                .build("/module_mine/OfflinePkgActivity")
                .navigation()
        }
    }

    /**
     * The connection check runs first, so its toast wins over the call-mode toast, and
     * face-to-face has no offline gate. The resolved entry either opens the conversation-mode
     * chooser or carries a fixed mode straight to language confirmation.
     */
    private fun handleFaceToFaceClick() {
        if (!isTwoDevicesConnected()) return
        if (isHFPMode()) return
        when (val entry = IxleFenModeEntry.resolveFaceToFaceEntry(TransServiceImplWrap.isOfflineMode())) {
            IxleFenModeEntry.FaceToFaceEntry.ModeSelect -> showFaceToFaceModeSelect()
            is IxleFenModeEntry.FaceToFaceEntry.LanguageConfirm -> showFaceToFaceLanguageConfirm(entry.mode)
        }
    }

    private fun handleLiveListeningClick() {
        // Tracked before the gates, so taps that get blocked are still counted.
        IxleFenAnalytics.track(SensorsCustomEvent.IxleFenHomeClickLiveListening)
        if (!isTwoDevicesConnected()) return
        if (isHFPMode()) return
        showLiveListeningLanguageDialog()
    }

    private fun handleVoiceCallClick() {
        // Voice call skips the CALL work-mode check but is blocked in offline mode.
        IxleFenAnalytics.track(SensorsCustomEvent.IxleFenHomeClickVoiceCall)
        if (!isTwoDevicesConnected()) return
        if (isOfflineModeRestricted()) return
        context?.let { it.startActivity(Intent(it, IxleFenCallTransActivity::class.java)) }
    }

    private fun handleMultiMediaClick() {
        IxleFenAnalytics.track(SensorsCustomEvent.IxleFenHomeClickMultiMedia)
        if (!isTwoDevicesConnected()) return
        if (isHFPMode()) return
        if (isOfflineModeRestricted()) return
        context?.let { it.startActivity(Intent(it, IxleFenMusicModeActivity::class.java)) }
    }

    private fun showFaceToFaceModeSelect() {
        IxleFenFaceToFaceModeSelectDialog.newInstance()
            .apply {
                // Any mode other than ONE_EARBUD_EACH is reported under the second label, then the
                // flow continues to the same language confirmation.
                onModeSelected = { mode ->
                    IxleFenAnalytics.track(
                        SensorsCustomEvent.IxleFenFaceToFaceSelectConversationMode,
                        hashMapOf(
                            "conversation_mode" to if (mode == IxleFenFaceToFaceConversationMode.ONE_EARBUD_EACH) {
                                "我戴一只耳机+对方戴另一只耳机"
                            } else {
                                "我戴两只耳机+对方持手机"
                            }
                        )
                    )
                    showFaceToFaceLanguageConfirm(mode)
                }
            }.show(parentFragmentManager, "IxleFenFaceToFaceModeSelectDialog")
    }

    private fun showFaceToFaceLanguageConfirm(mode: IxleFenFaceToFaceConversationMode) {
        // Face-to-face and live listening share this tag, so dismissing any existing one first
        // keeps at most one confirm dialog under it. dismissAllowingStateLoss does not throw if
        // the state was already saved.
        val existing = parentFragmentManager.findFragmentByTag("IxleFenLangConfirmDialog")
        (existing as? IxleFenLangConfirmDialog)?.dismissAllowingStateLoss()
        IxleFenLangConfirmDialog.newInstanceForFaceToFace(mode)
            .show(parentFragmentManager, "IxleFenLangConfirmDialog")
    }

    private fun showLiveListeningLanguageDialog() {
        val existing = parentFragmentManager.findFragmentByTag("IxleFenLangConfirmDialog")
        (existing as? IxleFenLangConfirmDialog)?.dismissAllowingStateLoss()
        IxleFenLangConfirmDialog.newInstanceForLiveListening()
            .show(parentFragmentManager, "IxleFenLangConfirmDialog")
    }

    private fun isTwoDevicesConnected(): Boolean {
        // Only fully initialized devices count. For example, two connected devices with one still
        // initializing give a count of 1, so a toast is shown and false is returned.
        val connectCount = TmkBleManager.getConnectedDevices()
            .count { it.tmkConnectionState == TmkConnectionState.DIDINIT }
        if (connectCount < 2) {
            showToast(BaseApp.context().getString(R.string.device_connect_two_to_use))
            return false
        }
        return true
    }

    private fun isHFPMode(): Boolean {
        // Only the first W4ProBleDevice is checked. With none connected, workMode is null, which
        // is not CALL, so nothing is blocked.
        val w4ProBle =
            TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().firstOrNull()
        printPageLog(
            HomeServiceImplWrap.userProduct.productName,
            "w4BlePeripheral workMode = ${w4ProBle?.workMode}",
            "ModeIxleFenFragment"
        )
        return if (w4ProBle?.workMode == W4ProBleDevice.WorkMode.CALL) {
            showToast(getString(R.string.device_w4_lite_please_exit_tip))
            true
        } else {
            false
        }
    }

    private fun isOfflineModeRestricted(): Boolean {
        // Returns true whenever offline mode is on, even if context is null and no dialog is
        // shown. A new dialog is built on each blocked click.
        if (TransServiceImplWrap.isOfflineMode()) {
            context?.let {
                val content = it.getString(R.string.m4_offline_mode_restriction_hint)
                val title: CharSequence = BaseApp.context().getString(R.string.common_alert_tip)
                val confirmText = BaseApp.context().getString(R.string.common_confirm)
                val dialog = Dialog(it, R.style.comm_transparent_dialog)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                val binding = CommDialogConfirmBinding.inflate(dialog.layoutInflater)
                // The close icon is hidden, though a dismiss listener is still attached below.
                binding.vCloseIv.gone()
                // 无标题时收起标题栏
                if (title.isEmpty()) {
                    binding.vTitleTv.setHeight(0)
                }
                binding.vTitleTv.text = title
                binding.vContentTv.text = content
                binding.vContentTv.gravity = Gravity.START
                binding.vConfirmTv.text = confirmText
                binding.vConfirmTv.setOnClickListener { dialog.dismiss() }
                binding.vCloseIv.setOnClickListener { dialog.dismiss() }
                dialog.setContentView(binding.root)
                dialog.show()
            }
            return true
        }
        return false
    }

    override fun initRequestData() {}

    override fun onBleConnListUpdated(mConnList: MutableList<TmkBleDevice>) {
        // mConnBleList is rebuilt from the manager's DIDINIT devices, while the card state below
        // is computed from the mConnList argument.
        mConnBleList.clear()
        TmkBleManager.getConnectedDevices().forEach { device ->
            if (listOf(TmkConnectionState.DIDINIT).contains(device.tmkConnectionState)) {
                mConnBleList.add(device)
            }
        }
        lifecycleScope.launch {
            // The launched block runs later on the lifecycle scope, so the binding is checked
            // again inside it in case the view was destroyed meanwhile.
            if (_binding != null) updateModeState(mConnList)
        }
    }

    private fun updateModeState(connectedDevices: List<TmkBleDevice>) {
        // View 已销毁或 binding 未初始化则跳过，避免 NPE
        if (_binding == null) return
        val connectCount =
            connectedDevices.count { it.tmkConnectionState == TmkConnectionState.DIDINIT }
        // With 2 or more initialized devices, online mode gives every card alpha 1.0, and offline
        // mode gives 1.0 only to cards enabled offline and 0.4 to the rest. With fewer than 2,
        // every card gets 0.4. Alpha only dims the cards, and clicks still reach the gates.
        if (connectCount >= 2) {
            if (TransServiceImplWrap.isOfflineMode()) {
                mBinding.cardFaceToFace.alpha = offlineCardAlpha(IxleFenHomeCard.FACE_TO_FACE)
                mBinding.cardLiveListening.alpha = offlineCardAlpha(IxleFenHomeCard.LIVE_LISTENING)
                mBinding.cardVoiceCall.alpha = offlineCardAlpha(IxleFenHomeCard.VOICE_CALL)
                mBinding.cardMultiMedia.alpha = offlineCardAlpha(IxleFenHomeCard.MULTI_MEDIA)
            } else {
                makeAllModeAvailable()
            }
        } else {
            makeAllModeUnavailable()
        }
    }

    private fun offlineCardAlpha(card: IxleFenHomeCard): Float {
        // For example, a card disabled offline gets 0.4, the same dimming used when too few
        // devices are connected.
        return if (IxleFenModeEntry.isHomeCardEnabledWhenOffline(card)) 1.0f else 0.4f
    }

    private fun refreshOfflinePkg() {
        if (_binding == null) return
        // Online mode always shows the cards, whatever packages exist.
        if (!TransServiceImplWrap.isOfflineMode()) {
            mBinding.llNotDownload.gone()
            mBinding.llModeCards.visible()
            return
        }

        val allPurchasedOfflinePkg = MineServiceImplWrap.getOfflineEligibility()
        val productCode = HomeServiceImplWrap.userProduct
        // This per-product list is only logged, and the check below uses the full purchase data.
        val list = allPurchasedOfflinePkg?.allData?.get(productCode.code)
        logD("IxleFen 已购买的离线包: " + list)

        // The lambda asks OfflineManager whether a from/to language pair is ready offline, and
        // that answer decides which purchased pairs count as downloaded.
        val allDownloaded =
            OfflineLanPairs.downloaded(productCode.code, allPurchasedOfflinePkg?.allData) { from, to ->
            OfflineManager.getInstance().isReadyOffline(from, to).vaild
        }
        logD("IxleFen 已下载的离线包: " + allDownloaded)
        // A null or empty result hides the cards and shows the download prompt.
        if(allDownloaded.isNullOrEmpty()) {
            mBinding.llNotDownload.visible()
            mBinding.llModeCards.gone()
        } else {
            mBinding.llNotDownload.gone()
            mBinding.llModeCards.visible()
        }
    }

    /**
     * Subscribers run on the main thread because they change view properties.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStatusEvent(event: DeviceStatusRefresh) {
        updateModeState(TmkBleManager.getConnectedDevices())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfflineModeChanged(event: OfflineWitchChangeEvent) {
        // Switching offline mode changes both the card alpha and whether the download prompt
        // replaces the cards.
        updateModeState(TmkBleManager.getConnectedDevices())
        refreshOfflinePkg()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfflinePkgDownloaded(event: OfflinePkgDownloadFinish) {
        refreshOfflinePkg()
    }

    private fun makeAllModeAvailable() {
        modeCards.forEach { card -> card.alpha = 1.0f }
    }

    private fun makeAllModeUnavailable() {
        modeCards.forEach { card -> card.alpha = 0.4f }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so packages downloaded while this screen was in the
        // background are picked up.
        refreshOfflinePkg()
        val product = HomeServiceImplWrap.userProduct
        // Automatic language setup runs only for the IxleFen product.
        if (product == TmkProductType.IxleFen) {
            IxleFenAutoLangManager.maybeAutoSetForIxleFen()
        }
    }
}
