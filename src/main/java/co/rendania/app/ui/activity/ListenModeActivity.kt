/*
 * Runs a two-page listen and speak translation session over the earbuds: a ViewPager2 holds the
 * two fragments, and the page shown decides which mode the view model runs, which page a message
 * list or live speaking text reaches, and what start and pause do. A session is toggled only
 * through updatePlayingStatus, which checks the notification permission and then calls start(),
 * which flips isPlaying and updates both pages. The message and speaking-text LiveData are
 * observed forever and removed by hand in finish and onDestroy. Bluetooth events pause the session
 * and block message display until reconnect, and finish saves the history and exits the mode.
 */
package co.rendania.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.databinding.ActivityListenModeBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import co.rendania.w4.service.W4ListenRecordService
import co.rendania.w4.ui.adapter.W4ModePageAdapter
import co.rendania.w4.ui.fragment.ListenModeFragment
import co.rendania.w4.ui.fragment.SpeakModeFragment
import co.rendania.w4.ui.vm.ListenViewModel
import co.rendania.w4.util.W4Utils
import com.google.android.material.tabs.TabLayoutMediator
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setOnSingleClickListener
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The listen mode of the W4 and W4 Pro on the app's own engines (no LingCast room): page 0 listens
 * (the phone's microphone, translated into the earbuds), page 1 speaks (the earbud's microphone,
 * translated aloud on the phone). The recording earbud is the one last touched.
 */
@KeepAtRuntime
@AndroidEntryPoint
class ListenModeActivity : Hilt_ListenModeActivity<ActivityListenModeBinding, ListenViewModel>() {

    override val mViewModel: ListenViewModel by viewModels()

    /**
     * Index of the page shown, set in onPageSelected; 0 routes messages, speaking text and start
     * or pause to the listen page, 1 to the speak page.
     */
    private var currentFragmentIndex = 0
    /**
     * Lets the first settled onPageScrolled, the one from the initial layout, skip switchMode, so
     * only later page changes switch a running session.
     */
    private var isFirstEnter = true
    /**
     * Whether a session is running; it is flipped only in start(), right after the view model is
     * told to start or pause.
     */
    var isPlaying = false

    /** The earbuds are told to send their audio again once, after the work mode is set. */
    private var needResendStartCmd = true
    /** False from a disconnect until the reconnect: messages meanwhile are not shown. */
    private var canInsertData = true

    /**
     * Created on first access, so the view model's language codes are read then; the same two
     * instances go to the pager and are addressed directly everywhere else.
     */
    private val listenFragment: ListenModeFragment by lazy { createListenFragment() }
    private val speakFragment: SpeakModeFragment by lazy { createSpeakFragment() }

    override var translateMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.SPEAK

    override var statusBarColorString = "#FFEBEBEC"

    private fun createListenFragment() = ListenModeFragment.newInstance(mViewModel.selfCode, mViewModel.otherCode)

    private fun createSpeakFragment() = SpeakModeFragment.newInstance(mViewModel.selfCode, mViewModel.otherCode)

    override fun ActivityListenModeBinding.initView() {
        mViewModel.updateUseAiModelType()
        initModeFragment()
        // The title follows the stored AI choice; any value other than the two known keys leaves
        // it blank.
        tvTitle.text = when (CommSpUtil.getUseAi()) {
            "USE_RENDANIA" -> getString(R.string.rendania_ai_title)
            "USE_AI_1" -> getString(R.string.ai1_title)
            else -> ""
        }
        updateAiSelectTitleImg(tvTitle, CommSpUtil.getUseAi())
        mViewModel.initMode(this@ListenModeActivity)
        // The first visit waits for the user's tap; later visits start listening at once.
        if (TransManager.getW4ListenModeFirstEntered()) {
            // A grant only records that the mode has been entered and does not start the session,
            // so the first visit waits for a tap on the mic.
            checkAudioRecordPermissions(::onAudioPermissionGranted, ::onRecordPermissionDenied)
        } else {
            onPlayStatusChecked()
        }
    }

    private fun onAudioPermissionGranted() {
        TransManager.setW4ListenModeFirstEntered()
        logD("w4 listen mode permission granted...")
    }

    private fun onRecordPermissionDenied() {
        logD("w4 listen mode permission denied...")
    }

    private fun onPlayPermissionDenied() {
        logD("w4 listen mode play permission denied...")
    }

    /** Starts or pauses, asking for the microphone first when it is missing. */
    private fun onPlayStatusChecked() {
        if (isPermissionGranted()) {
            updatePlayingStatus()
        } else {
            checkAudioRecordPermissions(::updatePlayingStatus, ::onPlayPermissionDenied)
        }
    }

    private fun initModeFragment() {
        // This order fixes the page indices: listenFragment at 0 and speakFragment at 1, which
        // currentFragmentIndex, the tab labels and onPageScrolled all rely on.
        val fragments = mutableListOf<Fragment>(listenFragment, speakFragment)
        mBinding.vpModeContainer.apply {
            adapter = W4ModePageAdapter(fragments, this@ListenModeActivity)
            // Swiping is off, and tabs can't be selected until modeChangeLiveData emits true, so
            // the page changes only once the view model allows it.
            isUserInputEnabled = false
            // With two pages this keeps both alive, so the hidden page keeps its list and can
            // still be updated by start().
            offscreenPageLimit = 2
        }
        mBinding.tabLayout.apply {
            tabRippleColor = null
            canSelectTab = false
        }
        TabLayoutMediator(mBinding.tabLayout, mBinding.vpModeContainer) { tab, position ->
            tab.text = getString(if (position == 0) R.string.trans_w4listen_listen else R.string.trans_w4listen_speak)
        }.attach()
    }

    override fun initListener() {
        volumeChangeHelper.setEarbudsVolumeAfterA2dpOff()
        mBinding.vBackIv.setOnClickListener(::onExitClick)
        mBinding.tvTitle.setOnClickListener(::onAiSelectClick)
        mBinding.vpModeContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Acts only when the pager has settled exactly on a page with zero pixel offset,
                // not on every frame of a scroll.
                if (positionOffsetPixels != 0) return
                if (position == 0) {
                    speakFragment.showInitialView()
                } else {
                    // The speak page always records.
                    speakFragment.showIntroView()
                    if (!isPlaying) updatePlayingStatus()
                    mViewModel.getRecordingEarBuds()
                }
                if (!isFirstEnter) mViewModel.switchMode(isPlaying, position == 0)
                isFirstEnter = false
                // The view model's mode follows the page now shown, the listen mode on page 0 and
                // the speak mode on page 1.
                mViewModel.changeMode(if (position == 0) W4Utils.getTranslateListenMode() else W4Utils.getTranslateSpeakMode())
            }

            override fun onPageSelected(position: Int) {
                // Clears the live speaking text on the page being left, since currentFragmentIndex
                // still points to it at this moment and is updated on the next line.
                onSpeakStartChanged(SpeakMsgBean(false))
                currentFragmentIndex = position
                // The mic button is hidden on the speak page, whose recording is started by the
                // page change itself.
                mBinding.ivMic.visibility = if (position == 1) View.GONE else View.VISIBLE
            }
        })
        mBinding.ivMic.setOnSingleClickListener(200) { onPlayStatusChecked() }
        mBinding.vTitleRightIcon.setOnSingleClickListener {
            // A running session is stopped before the settings open; onResume applies any changed
            // settings on return.
            if (isPlaying) updatePlayingStatus()
            startActivity(Intent().setClassName(this, SETTING_ACTIVITY).putExtra("key_page_from", "param_listen_mode"))
        }
    }

    private fun onExitClick(view: View) {
        finish()
    }

    private fun onAiSelectClick(view: View) {
        PopSelectAiHelper(this, W4Utils.getTranslateListenMode(), object : PopSelectAiHelper.OnSelectAiClickListener {
            override fun onAi1Clicked() = onAiSelected(R.string.ai1_title)

            override fun onRendaniaAiClicked() = onAiSelected(R.string.rendania_ai_title)
        }).showAsDropDown(mBinding.vTitleLayout)
    }

    private fun onAiSelected(title: Int) {
        mBinding.tvTitle.setText(title)
        mViewModel.updateUseAiModelType()
        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
    }

    /**
     * Held as fields so the same instances can be removed later; observeForever isn't tied to the
     * lifecycle, so each must be removed by hand.
     */
    private val msgObserver = Observer<List<MsgBean>> { onMsgListChanged(it) }

    private val speakStartObserver = Observer<SpeakMsgBean> { onSpeakStartChanged(it) }

    override fun initObserve() {
        super.initObserve()
        mViewModel.msgListLiveData.observeForever(msgObserver)
        mViewModel.speakStartLiveData.observeForever(speakStartObserver)
        observeLiveData(mViewModel.modeChangeLiveData) { if (it) mBinding.tabLayout.canSelectTab = true }
    }

    override fun initRequestData() {
        speakFragment.setOnLongClickCustomAction(callback)
        listenFragment.setOnLongClickCustomAction(callback)
    }

    /** Only the visible page is refreshed, with the messages of its own mode. */
    private fun onMsgListChanged(msgList: List<MsgBean>) {
        // Lists that arrive while disconnected are dropped, not kept for later.
        if (!canInsertData) return
        if (currentFragmentIndex == 0) {
            // Example: on page 0 only messages whose currentTranslateMode equals the listen mode
            // reach listenFragment; speak-mode messages reach speakFragment only from a list that
            // arrives while page 1 is shown.
            listenFragment.refreshData(msgList.filter { it.currentTranslateMode == W4Utils.getTranslateListenMode() })
        } else {
            speakFragment.refreshData(msgList.filter { it.currentTranslateMode == W4Utils.getTranslateSpeakMode() }.toMutableList())
        }
    }

    private fun onSpeakStartChanged(result: SpeakMsgBean) {
        if (currentFragmentIndex == 0) listenFragment.refreshSpeakText(result) else speakFragment.refreshSpeakText(result)
    }

    override fun deleteTextMsg(item: MsgBean) {
        // Edits and deletes convert the adapter's MsgBean back to the W4 message form that the
        // view model's methods take.
        mViewModel.deleteMsg(W4Utils.convertMsgBeanToW4Msg(item))
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        mViewModel.editMsg(W4Utils.convertMsgBeanToW4Msg(item), oldText, newText)
    }

    /** Starts the keep-alive service with the first start, then toggles the session. */
    fun updatePlayingStatus() {
        // Both outcomes of the notification check go on to start(); only a grant may also start
        // the keep-alive service.
        checkNotificationPermissions(::onNotificationPermissionGranted, ::onNotificationPermissionDenied)
    }

    private fun onNotificationPermissionGranted() {
        // The service is started only when none was started yet and this call starts the session,
        // never when it pauses.
        if (!startedService && !isPlaying) {
            W4ListenRecordService.start(this, serviceConnection)
        }
        start()
    }

    private fun onNotificationPermissionDenied() {
        start()
    }

    private fun start() {
        // isPlaying still holds the old state here: true means this call pauses, false means it
        // starts and stamps the history's start time.
        if (isPlaying) {
            mViewModel.pauseMode(currentFragmentIndex == 0)
        } else {
            mViewModel.startMode(currentFragmentIndex == 0)
            mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
        }
        // Flipped after the view model call, so the mic and both pages below show the new state.
        isPlaying = !isPlaying
        if (isPlaying) {
            mBinding.ivMic.setAnimation("ani_translate_mode_pause2.json")
            mBinding.ivMic.playAnimation()
        } else {
            mBinding.ivMic.clearAnimation()
            mBinding.ivMic.setImageResource(R.mipmap.translate_mode_icon_start)
        }
        // Both pages are updated, not just the visible one, so the hidden page matches when it is
        // shown.
        speakFragment.updateAnimation(isPlaying)
        listenFragment.updateText(isPlaying)
        listenFragment.updateAnimation(isPlaying)
    }

    override fun finish() {
        super.finish()
        // Removing the observers here and again in onDestroy does no harm, as LiveData ignores the
        // removal of an observer it no longer holds.
        mViewModel.msgListLiveData.removeObserver(msgObserver)
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        // The history is saved and the mode exited on every finish, including the one from the
        // call dialog in workModeChangedEvent.
        mViewModel.saveHistory(null)
        mViewModel.exitMode()
        addSelectSensorsEvent(mViewModel.mMsgList, mViewModel.selfCode, mViewModel.otherCode)
    }

    override fun onDestroy() {
        mViewModel.msgListLiveData.removeObserver(msgObserver)
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        super.onDestroy()
    }

    override fun systemVolumeChange(volume: Float, type: Int) {
        ModeUtil.setEarbudsVolume(volume)
    }

    override fun onBleSingleTouch(device: W4ProBleDevice) {
        // Touches are ignored while the disconnect dialog is shown.
        if (mDialogDisconnect?.isShowing == true) return
        mViewModel.checkRecordingEarbud(device)
        // On the speak page the recording earbud is read again after each touch, since the earbud
        // last touched records.
        if (currentFragmentIndex == 1) mViewModel.getRecordingEarBuds()
    }

    override fun bleDisconnectedEvent() {
        // A BLE disconnect toggles a running session off and exits the mode; a Bluetooth
        // disconnect below only toggles it off.
        showBleDisconnectDialog()
        canInsertData = false
        if (isPlaying) updatePlayingStatus()
        mViewModel.exitMode()
    }

    override fun btDisconnectedEvent() {
        canInsertData = false
        if (isPlaying) updatePlayingStatus()
    }

    override fun reconnectedEvent() {
        super.reconnectedEvent()
        // Only the W4 reapplies its mode on reconnect; other products skip this step.
        if (HomeServiceImplWrap.userProduct == TmkProductType.W4) mViewModel.updateMode()
        canInsertData = true
        // A session still marked running is restarted in the mode of the page shown.
        if (isPlaying) mViewModel.restartMode(currentFragmentIndex == 0)
        // The start command is sent again; its callback clears needResendStartCmd, so the SPEAK
        // branch of workModeChangedEvent doesn't send it a second time.
        mViewModel.sendDataStartCmd(::resetNeedResendStartCmd)
    }

    private fun resetNeedResendStartCmd() {
        needResendStartCmd = false
    }

    override fun changeAdapterFontSize(setting: ProductSetting) {
        listenFragment.changeAdapterFontSize(setting)
        speakFragment.changeAdapterFontSize(setting)
    }

    /** The settings screen may have changed the speed, the speech and the pause length. */
    override fun onResume() {
        super.onResume()
        val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.userProduct)
        mViewModel.updateTtsSpeed()
        if (productSetting.isOpenTts) ModeUtil.enableTtsAndPlay() else ModeUtil.disableTtsAndPlay()
        // The pause length is scaled by 1000 and truncated to an Int: a timeValue of 1.5 gives
        // 1500.
        mViewModel.setBreakTime((productSetting.breakTime.timeValue * 1000).toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        listenFragment.updateLanguage(event.fromCode, event.toCode)
        // The codes are swapped for the speak page, which translates in the other direction.
        speakFragment.updateLanguage(event.toCode, event.fromCode)
        mViewModel.updateLanguage(event.fromCode, event.toCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is already in place while the base class's creation
        // runs.
        mTranslateMode = W4Utils.getTranslateListenMode()
        super.onCreate(savedInstanceState)
    }

    /** A call on the earbuds ends the session; on the W4 Pro the start command goes once more. */
    override fun workModeChangedEvent(w4WorkMode: W4ProBleDevice.WorkMode?, w4BlePeripheral: W4ProBleDevice?) {
        val workMode = w4WorkMode ?: return
        // lifecycleScope runs this on the main thread and drops it once the activity is destroyed.
        lifecycleScope.launch {
            when (workMode) {
                W4ProBleDevice.WorkMode.CALL -> {
                    // A call ends the mode: the dialog's action finishes the activity, and a
                    // running session is toggled off at once.
                    showModeChangeDialog { finish() }
                    if (isPlaying) updatePlayingStatus()
                }
                W4ProBleDevice.WorkMode.SPEAK -> if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro && needResendStartCmd) {
                    // Cleared before sending and again by the callback, so this branch sends the
                    // command at most once per activity.
                    needResendStartCmd = false
                    mViewModel.sendDataStartCmd(::resetNeedResendStartCmd)
                }
                else -> {}
            }
        }
    }
}
