/*
 * Runs the music and video translation screen: it starts and pauses translation, shows the
 * translated messages and a live volume spectrum, and mirrors the text into an optional floating
 * window. Messages arrive from the view model as (MsgBean, Ops) pairs on a forever observer.
 * processMsgBean applies each pair to msgList and to four adapters: phone and earbuds in the page,
 * and source and target in the float window. The phone and earbuds adapters are only changed while
 * the app is in the foreground and are rebuilt in onResume. A mic tap goes through micClick,
 * updatePlayingStatus and start, which flips isPlaying and drives the timers, while earbud
 * work-mode and disconnect callbacks from the base class stop, restart or block translation.
 * finish tears all of this down once, and onDestroy calls it if nothing else did.
 */
package co.rendania.w4.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice.WorkMode
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.ActivityMusicModeBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.decoration.FloatItemDecoration
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomListenFontSizeSettingFragment
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView
import co.rendania.module_translate.ui.widget.MusicCallVolumePop
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import co.rendania.w4.service.W4RecordService
import co.rendania.w4.ui.adapter.CommonEarbudsAdapter
import co.rendania.w4.ui.adapter.CommonPhoneAdapter
import co.rendania.w4.ui.adapter.TranslateResultSingleAdapter
import co.rendania.w4.ui.vm.BaseW4ViewModel
import co.rendania.w4.ui.vm.MusicViewModel
import co.rendania.w4.util.StringUtils
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.divider.MaterialDivider
import com.gyf.immersionbar.ImmersionBar
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.lzf.easyfloat.service.AccessService
import com.lzf.easyfloat.utils.LifecycleUtils
import com.lzf.easyfloat.widget.FloatButtonWidget
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setOnSingleClickListener
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.bean.FontSize
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.helper.MusicSpectrumHelper
import com.rendania.upup.comm.model.MusicFontSizeChangeEvent
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.SensorsUtil
import dimen.DimenUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.rendania.upup.comm.R as CommR

/**
 * The view model comes from viewModels(), so it is scoped to this activity and shared by every
 * observer and job set up below.
 */
@KeepAtRuntime
class MusicModeActivity :
    Hilt_MusicModeActivity<ActivityMusicModeBinding, MusicViewModel>() {

    override val mViewModel: MusicViewModel by viewModels()

    /**
     * Float window views are looked up by bindFloatView and stay null until the floating window is
     * first inflated, so every use goes through a safe call and does nothing before showFloatView.
     */
    private var groupNoDuration: Group? = null
    private var rvFloatTarget: AutoScrollRecyclerView? = null
    private var rvFloatSource: AutoScrollRecyclerView? = null

    private var dataStartJob: Job? = null

    private var tvTips: TextView? = null
    private var tipsMainView: TextView? = null
    private var tvFloatNoSound: TextView? = null
    private var tvFloatTime: TextView? = null
    private var floatViewClContent: ConstraintLayout? = null
    private var floatViewReadyTip: TextView? = null
    private var musicCallVolumeDialog: MusicCallVolumePop? = null

    /**
     * Tap counter for the float text-mode button, read modulo 3: the first tap makes it 1 (source
     * only), the second 2 (target only) and the third 3 (both again).
     */
    private var floatCount: Int = 0

    /**
     * Tap counter for the float font button, read modulo 3: the first tap gives Default, then
     * Large, then Small, then the cycle repeats.
     */
    private var textSizeCount = 0

    /**
     * Set when translation is started from the mic or the float "continue" tip. It is cleared by
     * commonStart in music mode or by the next work-mode change that arrives while playing, which
     * also hides the ready tips.
     */
    private var isNeedShowReadyTip = false

    //判断是否是播放
    var isPlaying = false

    /**
     * Measured height of the time group, captured on the first animation; 0 means it has not been
     * measured yet and is read again on the next call.
     */
    private var initialTimeGroupViewHeight = 0

    /**
     * Font-size sheet, created once by showBottomDialog and reused so its listener is attached
     * only once.
     */
    private var dialog: BottomSettingFragment<*>? = null


    /**
     * Colour string exposed to the base class; the setStatusBar override below does not read it.
     */
    override var statusBarColorString: String = "#FFEBEBEC"

    /**
     * Replaces the base status bar setup with a builder bound to this activity, using
     * R.color.white, and finishes with the builder's last call.
     */
    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.l.a = 0
        immersionBar.a(0.2f)
        immersionBar.u(R.color.white)
        immersionBar.h(false)
        immersionBar.K(true)
        immersionBar.q()
    }


    /**
     * Tells the base class which earbud work mode this screen expects.
     */
    override val translateMode: WorkMode = WorkMode.MUSIC

    /**
     * Master copy of the session's messages. Positions here match the source and target adapters
     * at all times, and match the phone and earbuds adapters only while no change was skipped in
     * the background.
     */
    private val msgList = mutableListOf<MsgBean>()

    //Source 的 Adapter
    private val sourceAdapter: TranslateResultSingleAdapter by lazy {
        // Lazy and held for the whole activity, so each float window instance rebinds the same
        // adapter and data.
        TranslateResultSingleAdapter(TranslateResultSingleAdapter.Type.Source)
    }

    //Target 的 Adapter
    private val targetAdapter: TranslateResultSingleAdapter by lazy {
        TranslateResultSingleAdapter(TranslateResultSingleAdapter.Type.Target)
    }

    /**
     * Both main-page adapters get getCallback() from the base class, through which edits, deletes
     * and font changes come back into the overrides below.
     */
    private val phoneAdapter: CommonPhoneAdapter by lazy {
        CommonPhoneAdapter(
            false,
            getCallback()
        )
    }
    private val earbudsAdapter: CommonEarbudsAdapter by lazy {
        CommonEarbudsAdapter(
            true,
            true,
            getCallback()
        )
    }

    /**
     * Gate for incoming messages. It is cleared on BLE or Bluetooth disconnect and restored by
     * reconnectedEvent, and messages that arrive while it is false are dropped, not queued.
     */
    private var canInsertData = true

    /**
     * Set when a message change skipped the phone and earbuds adapters because the app was in the
     * background; onResume reads it to rebuild them.
     */
    private var phoneListsStale = false

    private var sessionId = -1L

    private var currentMode = ""

    /**
     * When one earbud comes back during playback, the mode is reapplied and recording restarted on
     * every connected W4 Pro after 300 ms. The earbud TTS volume is restored whether or not
     * playback is on.
     */
    override fun singleReconnectedEvent() {
        super.singleReconnectedEvent()
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "收到单只回连状态，当前是否正在翻译 = $isPlaying",
            "MusicModeActivity",
            "翻译页"
        )
        if (isPlaying) {
            // The delayed restart runs in a new MainScope, not in lifecycleScope, so it is not
            // cancelled when the activity ends.
            MainScope().launch {
                delay(300)
                // 重连后更新再更改下模式
                mViewModel.modeUtil.updateModeToCurrent()
                TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().toTypedArray()
                    .forEach { it.setRecordStart() }
            }
        }
        // Stored TTS volume is a percent; for example 80 becomes 0.8f for the earbuds.
        val ttsVolume = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).musicTtsVolume
        ModeUtil.setEarbudsVolume(ttsVolume / 100.0f)
    }

    /**
     * Blocks new messages, stops playback if it is running, and switches the float window to its
     * disconnected layout. The dialog is shown first so it appears even if no float window exists.
     */
    override fun bleDisconnectedEvent() {
        super.bleDisconnectedEvent()
        showBleDisconnectDialog()
        canInsertData = false
        if (isPlaying) {
            updatePlayingStatus()
        }
        // 切换浮窗状态
        changeFloatViewByState(FloatState.DISCONNECTED)
    }

    /**
     * Same effect as a BLE disconnect but without the dialog; here playback is stopped before
     * inserts are blocked.
     */
    override fun btDisconnectedEvent() {
        super.btDisconnectedEvent()
        if (isPlaying) {
            updatePlayingStatus()
        }
        canInsertData = false
        // 切换浮窗状态
        changeFloatViewByState(FloatState.DISCONNECTED)
    }

    @SuppressLint("SetTextI18n")
    override fun reconnectedEvent() {
        // Reopens the message gate; messages dropped while it was closed are not recovered here.
        super.reconnectedEvent()
        canInsertData = true
    }


    /**
     * Edits and deletes are passed to the view model; msgList is not touched in either method.
     */
    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        mViewModel.editMsg(item, oldText, newText)
    }

    /**
     * The earbuds adapter takes the stored listen font size directly, while the float adapters get
     * it mapped through changeRvFontSizeBySettings. The phone adapter is not changed.
     */
    override fun changeAdapterFontSize(setting: ProductSetting) {
        earbudsAdapter.setFontSize(setting.listenFontSize)
        changeRvFontSizeBySettings(setting.listenFontSize)
    }

    override fun deleteTextMsg(item: MsgBean) {
        mViewModel.deleteMsg(item)
    }


    /**
     * Registered with observeForever in initObserve, so it also fires while the activity is in the
     * background. That is why processMsgBean checks for the foreground, and why finish must remove
     * it.
     */
    private val msgObserver = Observer<Pair<MsgBean, BaseW4ViewModel.Ops>> {
        processMsgBean(it)
    }

    /**
     * 用整个消息列表替换当前数据并刷新列表
     */
    private fun dealMsgList(list: List<MsgBean>) {
        if (list.isNotEmpty() && canInsertData) {
            val oldAllListSize = msgList.size
            msgList.clear()
            msgList.addAll(list)
            phoneAdapter.setList(list)
            earbudsAdapter.setList(list)
            if (oldAllListSize <= msgList.size) {
                setHasNewMsgIn(true)
                if (getRemainSecond() == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                    mBinding.rvPhoneData.smoothScrollBy(0, Int.MAX_VALUE)
                }
                if (getRemainSecond() == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)) {
                    mBinding.rvEarbudsData.smoothScrollBy(0, Int.MAX_VALUE)
                }
            }
            sourceAdapter.setList(msgList)
            targetAdapter.setList(msgList)
            rvFloatTarget?.let { RecycleViewUtil.scrollToBottom(it) }
            rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
        }
    }

    /**
     * 处理消息的插入、删除和更新，并刷新各个列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun processMsgBean(response: Pair<MsgBean, BaseW4ViewModel.Ops>) {
        // Only the first element (the message) and the second (the operation) are used; a session
        // of 0 marks a message to be thrown away.
        val msgBean = response.first
        //如果不能插入数据或者是无效的msg就直接丢弃
        if (canInsertData.not() || msgBean.session == 0L) return
        val oldAllListSize = msgList.size
        // Looked up before the when, by session id, and only the first match counts. INSERT
        // ignores it, so inserting a session that already exists adds a second row.
        val index = msgList.indexOfFirst { it.session == msgBean.session }
        when (response.second) {
            BaseW4ViewModel.Ops.INSERT -> {
                // msgList and the float adapters are always updated, so their positions stay
                // aligned; the page adapters only follow in the foreground.
                msgList.add(msgBean)
                sourceAdapter.addData(msgBean)
                targetAdapter.addData(msgBean)
                if (LifecycleUtils.isForeground()) {
                    phoneAdapter.addData(msgBean)
                    earbudsAdapter.addData(msgBean)
                }
            }

            BaseW4ViewModel.Ops.DELETE -> {
                // An index of -1 (session not found) makes DELETE and UPDATE do nothing.
                if (index != -1) {
                    msgList.removeAt(index)
                    sourceAdapter.removeAt(index)
                    targetAdapter.removeAt(index)
                    if (LifecycleUtils.isForeground()) {
                        phoneAdapter.removeAt(index)
                        earbudsAdapter.removeAt(index)
                    }
                }
            }

            BaseW4ViewModel.Ops.UPDATE -> {
                if (index != -1) {
                    msgList[index] = msgBean
                    sourceAdapter.setData(index, msgBean)
                    targetAdapter.setData(index, msgBean)
                    if (LifecycleUtils.isForeground()) {
                        phoneAdapter.setData(index, msgBean)
                        earbudsAdapter.setData(index, msgBean)
                        // Besides the changed row, the previous one is redrawn as well; for index
                        // 5 this notifies positions 4 and 5.
                        earbudsAdapter.notifyItemRangeChanged(index - 1, 2)
                        phoneAdapter.notifyItemRangeChanged(index - 1, 2)
                    }
                }
            }
        }
        // A skipped page update marks the phone and earbuds lists as behind, and onResume rebuilds
        // them from msgList.
        if (!LifecycleUtils.isForeground()) phoneListsStale = true
        if (LifecycleUtils.isForeground()) {
            //消息数没有减少时提示有新消息，列表未在滚动时滚到底部
            if (oldAllListSize <= msgList.size) {
                setHasNewMsgIn(true)
                if (getRemainSecond() == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                    mBinding.rvPhoneData.smoothScrollBy(0, Int.MAX_VALUE)
                }
                if (getRemainSecond() == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)) {
                    mBinding.rvEarbudsData.smoothScrollBy(0, Int.MAX_VALUE)
                }
            }
        }
        // Float lists follow every change, in the background too, because the floating window
        // stays visible over other apps.
        rvFloatTarget?.smoothScrollBy(0, Int.MAX_VALUE)
        rvFloatSource?.smoothScrollBy(0, Int.MAX_VALUE)
        // 如果当前是音乐模式
        if (checkIsMusicMode()) {
            // 正在播放并且提示也是显示的
            if (isPlaying && floatViewReadyTip?.visibility == View.VISIBLE) {
                // 将其隐藏起来
                floatViewReadyTip?.gone()
            }
        }
    }

    /**
     * Called from onResume so that changes made on other screens take effect. It reapplies TTS
     * speed, the saved system volume, the earbud TTS volume and whether TTS is played.
     */
    private fun updateSettingValue() {
        val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        mViewModel.updateTtsSpeed()
        volumeChangeHelper.setSystemVolume(productSetting.musicSystemVolume)
        // The TTS volume percent becomes a fraction, for example 65 gives 0.65.
        val ttsVolume = productSetting.musicTtsVolume / 100.toFloat()
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName, "更新设置，当前TTS音量的百分比：$ttsVolume", "MusicModeActivity", "翻译页"
        )
        ModeUtil.setEarbudsVolume(ttsVolume)
        if (productSetting.isOpenTts) {
            ModeUtil.enableTtsAndPlay()
        } else {
            ModeUtil.disableTtsAndPlay()
        }
    }

    /**
     * Runs on the main thread, so it can resize the float lists directly; the value is read again
     * from saved settings rather than from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFontSizeChangeEvent(event: MusicFontSizeChangeEvent) {
        changeRvFontSizeBySettings(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).listenFontSize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "切换语言，selfCode = ${mViewModel.selfCode}, otherCode = ${mViewModel.otherCode}",
            "MusicModeActivity",
            "翻译页"
        )
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        mViewModel.updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
    }

    /**
     * Starts or stops translation once the requested permission is granted; a refusal does
     * nothing.
     */
    val onPermissionResult: OnPermissionResult = object : OnPermissionResult {
        override fun permissionResult(isOpen: Boolean) {
            if (isOpen) {
                micClick()
            }
        }
    }

    /**
     * Result handler that ignores the outcome, passed to showPermissionDialog after the AI tip
     * dialog.
     */
    private val defaultPermissionResult = object : OnPermissionResult {
        override fun permissionResult(isOpen: Boolean) {
        }
    }

    /**
     * Shows the float window only after the overlay permission has been granted.
     */
    private val floatViewPermissionResult = object : OnPermissionResult {
        override fun permissionResult(isOpen: Boolean) {
            if (isOpen) {
                showFloatView()
            }
        }
    }

    /**
     * True while volume samples keep arriving less than 40 ms apart. The spectrum timer reads it
     * to decide whether to feed silence.
     */
    private val dealContinueVolume = AtomicBoolean(false)
    private var musicTimeoutJob: Job? = null

    /** 处理实时音量，刷新频谱 **/
    fun dealVolume(volume: Float) {
        lifecycleScope.launch {
            dealContinueVolume.set(true)
            musicHelper.calculateVolume(volume)
            musicTimeoutJob?.cancel()
            musicTimeoutJob = startMusicTimeoutJob()
            musicTimeoutJob?.start()
        }
    }

    /**
     * 40ms 内没有新的音量则清除持续音量标记
     */
    private fun startMusicTimeoutJob(): Job {
        // Launched in lifecycleScope, so it is cancelled with the activity; it is the only place
        // that clears the continuous-volume flag.
        return lifecycleScope.launch {
            delay(40)
            dealContinueVolume.set(false)
        }
    }


    /**
     * Wires the page controls. Phone-side labels open the language dialog with chooseEarbuds false
     * (the other direction), and earbud-side labels open it with true (the user's own direction).
     */
    override fun initListener() {

        mBinding.ivQuestion.clickDelay {
            startActivity(Intent(this, MusicQuestionActivity::class.java))
        }

        mBinding.tvLanguagePhone.setOnSingleClickListener {
            showLanguageDialog(false, true)
        }

        mBinding.tvLanguageEarbuds.setOnSingleClickListener {
            showLanguageDialog(true, true)
        }

        mBinding.tvLanguageEarbudsCountry.setOnSingleClickListener {
            showLanguageDialog(true, true)
        }

        mBinding.tvLanguagePhoneCountry.setOnSingleClickListener {
            showLanguageDialog(false, true)
        }

        mBinding.ivChangeLanguageIcon.setOnSingleClickListener {
            showLanguageDialog(false, true)
        }

        mBinding.ivChangeEarbudsLanguageIcon.setOnSingleClickListener {
            showLanguageDialog(true, true)
        }

        mBinding.tvLanguagePhoneSmall.setOnSingleClickListener {
            showLanguageDialog(false, true)
        }

        mBinding.tvLanguageEarbudsSmall.setOnSingleClickListener {
            showLanguageDialog(true, true)
        }

        // The float window needs the overlay permission; without it, a request is made, and
        // floatViewPermissionResult shows the window if it is granted.
        mBinding.ivFloat.setOnSingleClickListener {
            if (PermissionUtils.checkPermission(this@MusicModeActivity)) {
                showFloatView()
            } else {
                PermissionUtils.requestPermission(this@MusicModeActivity, floatViewPermissionResult)
            }
        }

        mBinding.vTitleRightIcon.setOnSingleClickListener {
            showBottomDialog()
        }

        // Uses a plain click listener, unlike the others; finish runs before the analytics event,
        // and the event reads TransManager.customSwitch.
        mBinding.vBackIv.setOnClickListener {
            finish()
            SensorsUtil.trackEvent(
                "AudioVideoTranslationExitButton", hashMapOf(
                    "customswitch" to TransManager.customSwitch
                )
            )
        }
        mBinding.ivMic.setOnSingleClickListener {
            micClick()
        }

        // The TTS slider value is a percent; it is saved to the product settings and then applied,
        // for example 40 becomes 0.4f.
        musicCallVolumeDialog?.setOnTTSVolumeChanged {
            val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            productSetting.musicTtsVolume = it
            TransManager.saveProductSetting(productSetting)
            ModeUtil.setEarbudsVolume(it / 100.0f)
        }

        mBinding.tvTitle.setOnClickListener {
            // After an AI model is picked from the drop-down under the title bar, the view model
            // reloads which model to use.
            PopSelectAiHelper(this, TranslateMode.W4_PRO_MUSIC) {
                mViewModel.updateUseAiModelType()
            }.showAsDropDown(mBinding.vTitleLayout)
        }

    }


    /**
     * Cycles the float window between both languages, source only and target only, using
     * floatCount modulo 3. Both lists are then scrolled to the bottom because hidden lists do not
     * track new rows.
     */
    private fun changeFloatText(
        divider: MaterialDivider,
        rvSource: AutoScrollRecyclerView,
        rvTarget: AutoScrollRecyclerView,
        textTypeBtn: ImageView
    ) {
        floatCount++
        when (floatCount % 3) {
            0 -> {
                rvSource.visible()
                rvTarget.visible()
                divider.visible()
                textTypeBtn.setImageResource(R.mipmap.floating_windows_bar_icon_text01)
            }

            1 -> {
                rvTarget.gone()
                rvSource.visible()
                divider.gone()
                textTypeBtn.setImageResource(R.mipmap.floating_windows_bar_icon_text02)
            }

            2 -> {
                rvSource.gone()
                rvTarget.visible()
                divider.gone()
                textTypeBtn.setImageResource(R.mipmap.floating_windows_bar_icon_text02)
            }
        }
        rvFloatTarget?.let { RecycleViewUtil.scrollToBottom(it) }
        rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
    }

    /**
     * Cycles the float font size and also pushes the saved listen size to the earbuds adapter
     * through changeRvFontSize. The large scrollBy keeps the newest line visible after rows change
     * height.
     */
    private fun changeFloatTextSize() {
        textSizeCount++
        val fontSize = when (textSizeCount % 3) {
            0 -> FontSize.Small
            1 -> FontSize.Default
            else -> FontSize.Large
        }
        changeRvFontSize(fontSize)
        rvFloatTarget?.scrollBy(0, 1000000)
        rvFloatSource?.scrollBy(0, 1000000)
    }

    /**
     * Reassigning layoutParams makes the view lay out again at the new height; changing the field
     * alone would not.
     */
    private fun changeViewHeight(height: Int) {
        val params = mBinding.clTimeGroup.layoutParams as ConstraintLayout.LayoutParams
        params.height = height
        mBinding.clTimeGroup.layoutParams = params
    }

    /**
     * Waits for layout with post so the time group has a real height. With isCollapse true it
     * grows from 0 to the measured height; with the default false it shrinks from the measured
     * height to 1 px. Either way the callback runs when the 300 ms animation ends.
     */
    private fun transformViewOffset(isCollapse: Boolean = false, function: (() -> Unit)? = null) {
        mBinding.clTimeGroup.post {
            if (initialTimeGroupViewHeight == 0) initialTimeGroupViewHeight = mBinding.clTimeGroup.height
            val distanceView: ValueAnimator = if (isCollapse) {
                val valueAnimator = ValueAnimator.ofInt(1, initialTimeGroupViewHeight)
                valueAnimator.duration = 300
                valueAnimator.doOnStart {
                    changeViewHeight(0)
                }
                // 动画结束的回调
                valueAnimator.doOnEnd {
                    function?.invoke()
                }
                valueAnimator.addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    changeViewHeight(animatedValue)
                }
                valueAnimator
            } else {
                val valueAnimator = ValueAnimator.ofInt(initialTimeGroupViewHeight, 1)
                valueAnimator.duration = 300
                valueAnimator.doOnEnd {
                    function?.invoke()
                }
                valueAnimator.addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    changeViewHeight(animatedValue)
                }
                valueAnimator
            }
            distanceView.start()
        }


    }

    /**
     * Order matters: language labels come before the highlight pass, which reads their text, and
     * the adapters are attached before initWorkMode can trigger mode changes. The debug labels
     * appear only when the MODE_VIEW_SWITCH preference is true.
     */
    override fun ActivityMusicModeBinding.initView() {
        mBinding.vTitleLayout.setStatusBarOffset()
        mViewModel.updateUseAiModelType()
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        initTextStyle()
        initMusicView()
        initAdapter()
        initWorkMode()
        showVolumeTips()
        if (SpUtils.getBoolean("MODE_VIEW_SWITCH", false)) {
            testView()
        }

        // Posts a success state carrying 999 on the remaining-time data when the page opens.
        mViewModel.timeRemainLiveData.postValue(StateData.success(999))
        musicCallVolumeDialog = MusicCallVolumePop(this@MusicModeActivity, TranslateMode.W4_PRO_MUSIC)
        val currentAi = CommSpUtil.getUseAi()
        // An AI setting that is not one of the three known values leaves the title empty; in
        // offline mode the title is hidden but still gets its text.
        val aiText = when (currentAi) {
            "USE_AI_1" -> getString(CommR.string.ai1_title)
            "USE_AI_2" -> getString(CommR.string.ai2_title)
            "USE_RENDANIA" -> getString(CommR.string.rendania_ai_title)
            else -> ""
        }
        if (TransServiceImplWrap.isOfflineMode()) {
            mBinding.tvTitle.gone()
        }
        mBinding.tvTitle.text = aiText
        // When the AI tip dialog calls back, permissions are requested with a handler that ignores
        // the result.
        mViewModel.createGptTipDialog(this@MusicModeActivity, aiText) {
            showPermissionDialog(defaultPermissionResult)
        }
    }

    /**
     * For each of the two intro texts, the first keyword (chosen by the user's language code) that
     * the text contains is made blue and bold. Only its first occurrence is styled; for example,
     * keyword "Start" in "Tap Start now" covers characters 4 to 9.
     */
    private fun initTextStyle() {
        val hints = listOf(mBinding.tvIntro1, mBinding.ivPlayIntro)
        val keyWord = StringUtils.getHighLightTips(TransServiceImplWrap.getW4SelfCode())
        hints.forEach { textView ->
            val key = keyWord.firstOrNull { key -> textView.text.contains(key) }
            if (key != null) {
                val start = (textView.text).indexOf(key)
                val spanString = SpannableString(textView.text)
                spanString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
                    start,
                    start + key.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanString.setSpan(StyleSpan(Typeface.BOLD), start, start + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = spanString
            }
        }

    }

    /**
     * Only the first connected W4 Pro is read. A null work mode leaves the view model unchanged,
     * and no device at all is only logged.
     */
    private fun initWorkMode() {
        val bleDevices = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        val bleDevice = bleDevices.firstOrNull()
        bleDevice?.let {
            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "初始化WorkMode = ${it.workMode}", "MusicModeActivity", "翻译页")
            if (it.workMode != null) {
                mViewModel.changeMode(it.workMode!!)
            }
        } ?: run {
            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "耳机状态异常！w4BlePeripherals is null", "MusicModeActivity", "翻译页")
        }
    }

    /**
     * 初始化audioview
     */
    private fun initMusicView() {
        // Posted so the spectrum view is laid out before it gets data: 50 bars, each at height 1,
        // as the idle state.
        mBinding.root.post {
            // 填50个
            val data: ArrayList<Int> = ArrayList(50)
            for (i in 0 until 50) {
                data.add(1)
            }
            with(mBinding.musicView) {
                setData(data.toIntArray(), blueColorList)
            }
        }
    }

    override fun initRequestData() {
        // init model
        mViewModel.initMode(this)
        // Mode setup runs before the duration request, and both run after the view is built.
        mViewModel.reqDurationInfo()
    }

    private fun showVolumeTips() {
        // Waits until the page is resumed; a media volume at or below 30% shows the low-volume
        // toast.
        lifecycleScope.launchWhenResumed {
            val currentVolume = volumeChangeHelper.getCurrentVolumePercent()
            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "当前音量:$currentVolume", "MusicModeActivity", "翻译页")
            if (currentVolume <= 0.3f) {
                showToast(getString(CommR.string.translate_low_volume))
            }
        }
    }


    /**
     * Debug labels: the first connected W4 Pro fills the left label and the second fills the
     * right; any further devices are ignored.
     */
    private fun testView() {
        // test View
        mBinding.nsvLeft.visible()
        mBinding.nsvRight.visible()

        val bleDevices = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        bleDevices.forEachIndexed { index, w4ProBleDevice ->
            if (index == 0) {
                showTestView(w4ProBleDevice, mBinding.tvTestLeft)
            }
            if (index == 1) {
                showTestView(w4ProBleDevice, mBinding.tvTestRight)
            }
        }
    }


    private fun showTestView(device: W4ProBleDevice, view: TextView) {
        val macAddr = device.mac
        val role = device.role
        val workMode = device.workMode
        view.text = "耳机Mac = $macAddr" + "," + "$role workMode = $workMode"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mTranslateMode is set before super.onCreate, so the base class's creation already sees
        // it; the view model gets the same value afterwards.
        mTranslateMode = W4Utils.getTranslateMusicMode()
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = W4Utils.getTranslateMusicMode()
        // 给网络添加监听
        NetworkUtils.registerNetworkStatusChangedListener(netWorkListener)
    }

    // 网络监听
    private val netWorkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType) {
        }
    }

    override fun onDestroy() {
        // Makes sure the teardown in finish runs even when the activity is destroyed without
        // finish being called, and runs only once.
        if (!finishCalled) {
            finish()
        }
        super.onDestroy()
        stopWindowRotateService()
    }

    override fun onResume() {
        super.onResume()
        // Settings are reapplied on every resume, and the disconnect dialog appears if no device
        // at all is connected.
        updateSettingValue()
        if (TmkBleManager.getConnectedDevices().size <= 0) {
            showBleDisconnectDialog()
        }
        // The phone and earbuds adapters skip changes made in the background, so a skipped change
        // or a count mismatch means they are behind msgList and get rebuilt and scrolled to the
        // last item.
        if (phoneListsStale || phoneAdapter.data.size != msgList.size) {
            phoneListsStale = false
            phoneAdapter.setList(msgList)
            earbudsAdapter.setList(msgList)
            mBinding.rvPhoneData.scrollToPosition(msgList.size - 1)
            mBinding.rvEarbudsData.scrollToPosition(msgList.size - 1)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys only open the volume dialog; calling super still lets the system change the
        // volume, which arrives later in systemVolumeChange.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            showVolumeDialog()
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("MissingPermission")
    override fun networkConnectChange(connect: Boolean) {
        super.networkConnectChange(connect)
        // Losing the network during playback stops translation; the check runs in a new
        // main-thread scope.
        MainScope().launch(Dispatchers.Main) {
            if (!connect && isPlaying) {
                updatePlayingStatus()
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // observeForever is not tied to the lifecycle, so background updates keep flowing; finish
        // removes this observer.
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        observeLiveData(mViewModel.volumeLiveData, ::dealVolume)
    }


    /**
     * Lazy because it needs the bound musicView; it is first used when a volume sample or spectrum
     * tick arrives.
     */
    private val musicHelper: MusicSpectrumHelper by lazy {
        MusicSpectrumHelper(mBinding.musicView).apply {
            initColorList(2)
        }
    }

    /**
     * Set by finish and read by onDestroy so the teardown is not run a second time.
     */
    private var finishCalled = false

    /**
     * Tears down in order: float window, timers, then the audio file. Its path is taken before
     * exitMode and passed to saveHistory. The analytics call runs after super.finish and still
     * reads the full msgList.
     */
    override fun finish() {
        finishCalled = true
        EasyFloat.dismiss(TAG, true)
        timerJob?.cancel()
        volumeRefreshJob?.cancel()
        dataStartJob?.cancel()
        val filePath = mViewModel.saveAudioRecordFile()
        mViewModel.exitMode()
        mViewModel.saveHistory(null, filePath)
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        NetworkUtils.unregisterNetworkStatusChangedListener(netWorkListener)
        setCallback(null)
        super.finish()
        addSelectSensorsEvent(msgList, mViewModel.selfCode, mViewModel.otherCode)
    }

    /**
     * States of the float window: earbuds in call mode, normal content, and earbuds disconnected.
     */
    enum class FloatState {
        WORK_MODE_CALL, NORMAl, DISCONNECTED
    }

    /**
     * Does nothing visible if the float window was never created, because every view reference is
     * still null.
     */
    private fun changeFloatViewByState(state: FloatState) {
        printPageLog(HomeServiceImplWrap.getUserProduct().productName, "切换悬浮窗UI State，当前状态 = $state", "MusicModeActivity", "翻译页")
        when (state) {
            FloatState.WORK_MODE_CALL -> {
                floatViewClContent?.gone()
                groupNoDuration?.gone()

                tvTips?.visible()
                tvTips?.text = getString(CommR.string.device_w4_lite_please_exit_tip)
            }

            FloatState.NORMAl -> {
                floatViewClContent?.visible()
                groupNoDuration?.gone()
            }

            FloatState.DISCONNECTED -> {
                floatViewClContent?.gone()
                groupNoDuration?.visible()
                tvTips?.visible()
                tipsMainView?.gone()

                tvTips?.text = getString(CommR.string.translate_w4_diconnected_tip)
            }

        }
    }

    /**
     * Stores the float views in fields so other methods can update them, and attaches the shared
     * source and target adapters, refilled from msgList so the window opens with the whole
     * session.
     */
    private fun bindFloatView(view: View) {
        tvFloatTime = view.findViewById(R.id.tv_time)
        tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        val btnClose = view.findViewById<ImageView>(R.id.btn_close)
        val btnTextShow = view.findViewById<ImageView>(R.id.btn_text_show)
        val fbwButton = view.findViewById<FloatButtonWidget>(R.id.fbw_button)
        val btnTextSize = view.findViewById<ImageView>(R.id.btn_text_size)
        val clMain = view.findViewById<ConstraintLayout>(R.id.cl_main)
        tipsMainView = view.findViewById(R.id.tv_get_duration)
        tvTips = view.findViewById(R.id.tv_tips)
        val divider = view.findViewById<MaterialDivider>(R.id.divider)
        tvFloatNoSound = view.findViewById(R.id.tv_float_no_sound)
        groupNoDuration = view.findViewById(R.id.group_no_duration)
        floatViewClContent = view.findViewById(R.id.cl_content)
        floatViewReadyTip = view.findViewById(R.id.tv_show_ready_tip)
        rvFloatTarget = view.findViewById(R.id.rv_target)
        rvFloatSource = view.findViewById(R.id.rv_source)
        rvFloatTarget?.setNeedInterceptScrollEvent(true)
        rvFloatSource?.setNeedInterceptScrollEvent(true)
        rvFloatTarget?.adapter = targetAdapter.also { it.setList(msgList) }
        rvFloatSource?.adapter = sourceAdapter.also { it.setList(msgList) }
        (rvFloatSource?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (rvFloatTarget?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvFloatTarget?.addItemDecoration(FloatItemDecoration(DimenUtil.dp2px(8.0f)))
        rvFloatSource?.addItemDecoration(FloatItemDecoration(DimenUtil.dp2px(8.0f)))
        rvFloatTarget?.let { RecycleViewUtil.scrollToBottom(it) }
        rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
        // The same params object is changed by every resize event, so scale deltas add up.
        val params = clMain.layoutParams as FrameLayout.LayoutParams
        btnClose.setOnClickListener {
            EasyFloat.dismiss(TAG)
            stopWindowRotateService()
        }
        // Compares the tip text with the "continue" string. If they match and translation is
        // stopped, it restarts with the ready tip; any other text opens the duration purchase
        // page. The analytics event is sent in both cases.
        tipsMainView?.setOnClickListener {
            val text: CharSequence = (it as TextView).text
            if (text == getString(CommR.string.translation_interrupted_continue)) {
                if (!isPlaying) {
                    dismissModeChangeDialog()
                    isNeedShowReadyTip = true
                    updatePlayingStatus()
                }
            } else {
                startActivityByRoute("/module_mine/DurationPayActivity")
            }
            SensorsUtil.trackEvent(
                "AudioVideoDurationRedemptionPage", hashMapOf(
                    "Entrance" to "浮窗时长不足弹窗"
                )
            )
        }
        btnTextSize.setOnSingleClickListener {
            changeFloatTextSize()
        }
        tvFloatNoSound?.setOnSingleClickListener {
            startActivity(Intent(this@MusicModeActivity, MusicQuestionActivity::class.java))
        }
        btnTextShow.setOnSingleClickListener {
            changeFloatText(divider, rvFloatSource!!, rvFloatTarget!!, btnTextShow)
        }
        // Resizing is clamped to between 270 dp and 90% of the screen; for a screen 1080 px wide
        // the width stops at 972 px, and the height is kept between 124 dp and 90% of the screen
        // height.
        fbwButton.setOnScaledListener { x, y, _ ->
            val dm = Resources.getSystem().displayMetrics
            val screenWidth = (dm.widthPixels * 0.9).toInt()
            val screenHeight = (dm.heightPixels * 0.9).toInt()
            params.width = Math.max(params.width + x.toInt(), 270F.dp2px)
            if (params.width > screenWidth) {
                params.width = screenWidth
            }
            params.height = Math.max(params.height + y.toInt(), 124F.dp2px)
            if (params.height > screenHeight) {
                params.height = screenHeight
            }
            EasyFloat.updateFloatSize(TAG, params.width, params.height)
        }
    }

    /**
     * The tag given here is the one used by finish, the close button and the resize handler to
     * reach the window. The ready tip is checked after layout, once the view references are set.
     */
    private fun showFloatView() {
        EasyFloat.with(this).setLayout(R.layout.translate_float_common) {
            bindFloatView(it!!)
            it.post {
                updateFloatReadyTipView()
            }
        }.setTag(TAG).setGravity(Gravity.CENTER_HORIZONTAL, 0, 100).setShowPattern(ShowPattern.ALL_TIME).setAnimator(null).show()
        // The rotate service is started with the same tag and stopped by the close button and by
        // onDestroy.
        startWindowRotateService()
    }

    /**
     * 更新浮窗ready 状态
     */
    private fun updateFloatReadyTipView() {
        // The ready tip shows when translation is on but not every connected earbud is in music
        // mode yet.
        if (!checkIsMusicMode() && isPlaying) {
            floatViewReadyTip?.visible()
        }
    }


    private fun changeRvFontSize(size: FontSize) {
        // Also refreshes the earbuds adapter from saved settings, then applies the given size to
        // the two float adapters only.
        changeAdapterFontSize(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
        sourceAdapter.changeFontSize(size)
        targetAdapter.changeFontSize(size)
    }

    private fun changeRvFontSizeBySettings(size: SettingEnum.W4ListenFontSize) {
        // Maps the stored listen size to the float font enum: Small to Small, Normal to Default,
        // Big to Large.
        val fontSize = when (size) {
            SettingEnum.W4ListenFontSize.Small -> FontSize.Small
            SettingEnum.W4ListenFontSize.Normal -> FontSize.Default
            SettingEnum.W4ListenFontSize.Big -> FontSize.Large
        }
        sourceAdapter.changeFontSize(fontSize)
        targetAdapter.changeFontSize(fontSize)
        rvFloatTarget?.scrollBy(0, Int.MAX_VALUE)
        rvFloatSource?.scrollBy(0, Int.MAX_VALUE)
    }


    private fun initAdapter() {
        // Both page lists start from the current msgList. Turning off change animations stops rows
        // from fading when setData replaces them.
        mBinding.rvEarbudsData.adapter = earbudsAdapter.also { it.setList(msgList) }
        mBinding.rvPhoneData.adapter = phoneAdapter.also { it.setList(msgList) }
        (mBinding.rvEarbudsData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (mBinding.rvPhoneData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding.rvEarbudsData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only user drags restart the remaining-time count; the programmatic smooth
                // scrolls in processMsgBean do not.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvEarbudsData)
                }
            }
        })
        mBinding.rvPhoneData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvPhoneData)
                }
            }
        })
    }

    private fun micClick() {
        // The analytics event follows the state before the toggle. On start, the float window is
        // shown and the ready flag set before the network check, so they happen even when the
        // start is refused.
        if (isPlaying) {
            SensorsUtil.trackEvent("AudioVideoTranslationPauseSpeakingButton")
        } else {
            showFloatView()
            isNeedShowReadyTip = true
            SensorsUtil.trackEvent("AudioVideoTranslationStartSpeakingButton")
        }
        // Stops the toggle and shows a network toast when the f() check fails.
        if (!NetworkUtils.f()) {
            showToast(getString(CommR.string.common_network_anomaly))
            return
        }
        // Starting is refused while any earbud is in call mode; stopping is still allowed.
        if (checkIsCallMode() && isPlaying.not()) {
            showToast(getString(CommR.string.device_w4_lite_please_exit_tip))
            return
        }
        updatePlayingStatus()
    }

    /**
     * 更新播放状态
     */
    fun updatePlayingStatus() {
        // Both outcomes of the notification permission end in start(). Only the granted path
        // starts the record service, and only when it is not started yet and translation is not
        // playing.
        checkNotificationPermissions({
            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "音视频翻译通知权限获取成功", "MusicModeActivity", "翻译页")
            if (!startedService && !isPlaying) {
                W4RecordService.start(this, serviceConnection = serviceConnection)
            }
            start()
        }) {
            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "音视频翻译通知权限获取失败", "MusicModeActivity", "翻译页")
            start()
        }
    }

    @SuppressLint("MissingPermission")
    private fun start() {
        if (isPlaying) {
            // 停止当前的翻译
            mViewModel.pauseMode(true)
            //停止的提示
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
        } else {
            // A visible time group is first shrunk and hidden, and the mode is started in the
            // animation callback.
            val isTimeGroupVisible = mBinding.clTimeGroup.visibility == View.VISIBLE
            if (isTimeGroupVisible) {
                transformViewOffset {
                    mBinding.clTimeGroup.gone()
                    commonStart()
                }
            } else {
                commonStart()
            }
        }

        isPlaying = !isPlaying
        if (isPlaying) {
            startTimerJob()
            startVolumeTimerJob()
            hideIntro()
            mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
        } else {
            timerJob?.cancel()
            volumeRefreshJob?.cancel()
        }


        updateButtonStatus(isPlaying, true)

        if (isPlaying) {
            if (!mBinding.lottieRecording.d()) {
                mBinding.lottieRecording.setAnimation("lottie/ani_recording_micro_blue.json")
                mBinding.lottieRecording.e()
                mBinding.lottieRecording.g()
            }
        } else {
            // On stop, the recording animation is cleared and replaced by the static blue record
            // icon.
            mBinding.lottieRecording.clearAnimation()
            mBinding.lottieRecording.setImageResource(CommR.mipmap.language_staus_icon_record_blue)
        }

    }

    /**
     * In music mode (which includes having no W4 Pro connected) the view model mode starts at
     * once. Otherwise a waiting tip is shown, and workModeChangedEvent starts the mode once the
     * earbuds report MUSIC.
     */
    private fun commonStart() {
        if (checkIsMusicMode()) {
            isNeedShowReadyTip = false
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
            mViewModel.startMode(mViewModel.currentMode)
        } else {
            mBinding.tvPlayTip.visible()
            mBinding.tvPlayTip.text = getString(CommR.string.translate_w4_video_auto_start_tip)
            floatViewReadyTip?.visible()
        }

    }

    /**
     * Once translation starts, the intro is replaced by both language groups.
     */
    private fun hideIntro() {
        mBinding.clModeIntro.gone()
        mBinding.groupEarbuds.visible()
        mBinding.groupPhone.visible()
    }

    /**
     * Offline mode uses the offline picker with both saved codes and ignores both arguments;
     * online mode passes the direction and fromMainView.
     */
    private fun showLanguageDialog(chooseEarbuds: Boolean, fromMainView: Boolean = true) {
        if (TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())) {
            val selfCode = TransServiceImplWrap.getW4SelfCode()
            val otherCode = TransServiceImplWrap.getW4OtherCode()
            BottomOfflineLanChooseDialog.newInstance(
                mode = TranslateMode.W4_PRO_MUSIC,
                selfCode = selfCode,
                otherCode = otherCode,
            ).show(
                supportFragmentManager, "MusicMode"
            )
        } else {
            W4LanguageChooseDialog.newInstance(
                mode = TranslateMode.W4_PRO_MUSIC,
                languagePos = if (chooseEarbuds) LanDirection.Mine else LanDirection.Other,
                newWork = fromMainView
            ).show(
                supportFragmentManager, ""
            )
        }

    }

    /**
     * The listener maps the new size onto the float lists and then refreshes the earbuds adapter
     * from saved settings.
     */
    private fun showBottomDialog() {
        if (null == dialog) {
            dialog = BottomListenFontSizeSettingFragment.newInstance()

            (dialog as BottomListenFontSizeSettingFragment).setW4ListenFontSizeUpdateListener { size ->
                changeRvFontSizeBySettings(size)
                changeAdapterFontSize(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
            }
        }

        // 已经显示时不再重复显示
        if (null != dialog && dialog?.isAdded == true) return

        dialog?.show(supportFragmentManager, "MusicMode")
    }

    /**
     * Shows the dialog if it exists and is hidden, then fills it with the current media volume
     * rounded down to a percent; for example 0.456 becomes 45.
     */
    private fun showVolumeDialog() {
        if (musicCallVolumeDialog != null && musicCallVolumeDialog?.isShowing == false) {
            musicCallVolumeDialog?.show()
        }
        if (musicCallVolumeDialog?.isShowing == true) {
            musicCallVolumeDialog?.updateVolumeUI(floor(volumeChangeHelper.getCurrentVolumePercent() * 100).toInt())
        }
    }

    /**
     * Each pair holds a language name first and a region second. The region label is hidden when
     * the second part is empty, and otherwise is shown in brackets.
     */
    private fun updateLanguage(selfCode: String, otherCode: String) {
        val selfLanguagePair: Pair<String, String> = TransLanguageTool.getFullLanguageNamePair(selfCode)
        val otherLanguagePair: Pair<String, String> = TransLanguageTool.getFullLanguageNamePair(otherCode)
        val binding = mBinding

        binding.tvLanguagePhoneCountry.apply {
            isVisible = otherLanguagePair.second.isNotEmpty()
        }
        binding.tvLanguagePhone.apply {
            text = otherLanguagePair.first
        }

        binding.tvLanguagePhoneSmall.apply {
            text = otherLanguagePair.first
        }

        binding.tvLanguagePhoneCountry.apply {
            text = "(${otherLanguagePair.second})"
        }

        binding.tvLanguageEarbudsCountry.apply {
            isVisible = selfLanguagePair.second.isNotEmpty()
        }
        binding.tvLanguageEarbuds.apply {
            text = selfLanguagePair.first
        }
        binding.tvLanguageEarbudsSmall.apply {
            text = selfLanguagePair.first
        }
        binding.tvLanguageEarbudsCountry.apply {
            text = "(${selfLanguagePair.second})"
        }

    }

    /**
     * True as soon as any connected W4 Pro is in CALL; with no such device it is false.
     */
    private fun checkIsCallMode(): Boolean {
        val bleList = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        if (bleList.isEmpty()) return false
        bleList.forEach {
            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "checkIsCallMode, workMode = ${it.workMode}", "MusicModeActivity", "翻译页")
            if (it.workMode == WorkMode.CALL) {
                return true
            }
        }
        return false
    }

    /**
     * True only if every connected W4 Pro is in MUSIC, and also when none are connected. For
     * example, left in MUSIC and right in NONE gives false.
     */
    private fun checkIsMusicMode(): Boolean {
        val bleList = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        if (bleList.isEmpty()) return true
        bleList.forEach {
            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "checkIsMusicMode, workMode = ${it.workMode}", "MusicModeActivity", "翻译页")
            if (it.workMode != WorkMode.MUSIC) {
                return false
            }
        }
        return true
    }

    /**
     * Any volume change restarts the dialog timer, but only the media stream is saved, as a
     * percent; 0.57 is stored as 57 and shown in the dialog.
     */
    override fun systemVolumeChange(volumePercent: Float, stream: Int) {
        musicCallVolumeDialog?.resetTimer()
        printPageLog(HomeServiceImplWrap.getUserProduct().productName, "系统音量改变， 类型 = $stream, 当前音量百分比 = $volumePercent", "MusicModeActivity", "翻译页")
        if (stream == AudioManager.STREAM_MUSIC) {
            val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            productSetting.musicSystemVolume = (volumePercent * 100).toInt()
            TransManager.saveProductSetting(productSetting)
            musicCallVolumeDialog?.updateVolumeUI(productSetting.musicSystemVolume)
        }
    }

    /**
     * Handles earbud mode changes by comparing the new mode with the view model's previous mode,
     * which is recorded at the end.
     */
    override fun workModeChangedEvent(workMode: WorkMode?, device: W4ProBleDevice?) {
        super.workModeChangedEvent(workMode, device)
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "耳机WorkMode发生改变，回调过来的状态是：$workMode" + ",之前是${mViewModel.currentMode}",
            "MusicModeActivity",
            "翻译页"
        )
        device?.let { appendTestView(it) }

        // Any mode change during a start that asked for the ready tip clears that tip.
        if (isNeedShowReadyTip && isPlaying) {
            isNeedShowReadyTip = false
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
        }

        workMode?.let {
            // Earbuds that switch to MUSIC during playback get the mode restarted with the new
            // value; this is how a start that commonStart left waiting begins.
            if (isPlaying && workMode == WorkMode.MUSIC && workMode != mViewModel.currentMode) {
                mViewModel.pauseMode(true)
                mViewModel.startMode(workMode)
            }

            // A switch to CALL during playback stops translation and shows the exit tip on the
            // page and in the float window. The button is updated with earbudsConnected false,
            // which disables it unless isPlaying is still true.
            if (isPlaying && workMode == WorkMode.CALL && workMode != mViewModel.currentMode) {
                showToast(getString(CommR.string.device_w4_lite_please_exit_tip))
                updatePlayingStatus()
                changeFloatViewByState(FloatState.WORK_MODE_CALL)
                mBinding.tvPlayTip.text = getString(CommR.string.device_w4_lite_please_exit_tip)
                mBinding.tvPlayTip.visible()
                updateButtonStatus(isPlaying, false)
            }

            // A switch to NONE brings back the normal float content and a usable button, whatever
            // the playback state.
            if (workMode == WorkMode.NONE && workMode != mViewModel.currentMode) {
                changeFloatViewByState(FloatState.NORMAl)
                updateButtonStatus(isPlaying, true)
            }
            mViewModel.changeMode(workMode)
        } ?: logE("music workModeChangedEvent w4WorkMode is null")
    }

    /**
     * Adds to the debug labels only when both already have text, which means testView ran with two
     * devices; each device adds to the label for its role.
     */
    private fun appendTestView(device: W4ProBleDevice) {
        val leftText = mBinding.tvTestLeft.text.toString()
        val rightText = mBinding.tvTestRight.text.toString()
        if (leftText.isEmpty() || rightText.isEmpty()) return
        if (device.role == TmkBleDevice.Role.Left) {
            mBinding.tvTestLeft.text = StringBuilder(mBinding.tvTestLeft.text).append(", ${device.workMode} ${device.twsRole}").toString()
        }
        if (device.role == TmkBleDevice.Role.Right) {
            mBinding.tvTestRight.text = StringBuilder(mBinding.tvTestRight.text).append(", ${device.workMode} ${device.twsRole}").toString()
        }
    }

    /**
     * 定时任务获取音量
     */
    private var volumeRefreshJob: Job? = null

    /**
     * On each tick, if no volume sample came in the last 40 ms, silence is fed so the spectrum
     * falls away. The wave is then redrawn either way.
     */
    private fun startVolumeTimerJob() {
        volumeRefreshJob = mViewModel.volumeRefreshTimerJob {
            if (dealContinueVolume.get().not()) {
                musicHelper.calculateVolume(0.0f)
                musicTimeoutJob?.cancel()
            }
            musicHelper.refreshVolumeWave()
        }
    }

    private var timerJob: Job? = null

    /**
     * 开始计时
     */
    private fun startTimerJob() {
        // Each tick adds its value to the session total and refreshes both the page clock and the
        // float window clock.
        timerJob = mViewModel.timerJob {
            mViewModel.totalTime += it
            mBinding.tvTimeTotal.text = DateUtils.getGapTimeMS(mViewModel.totalTime)
            tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        }
    }

    /**
     * 更新按键按钮状态
     */
    private fun updateButtonStatus(isPlaying: Boolean, earbudsConnected: Boolean) {
        // The button stays usable while playing so translation can always be stopped. When
        // stopped, it is disabled only when earbudsConnected is false.
        mBinding.ivMic.isEnabled = isPlaying || earbudsConnected
        if (isPlaying) {
            mBinding.ivMic.setImageResource(CommR.mipmap.translate_mode_icon_pause3)
        } else {
            if (earbudsConnected) {
                mBinding.ivMic.setImageResource(CommR.mipmap.translate_mode_icon_start)
            } else {
                mBinding.ivMic.setImageResource(CommR.mipmap.translate_mode_icon_disable)
            }

        }
    }

    /**
     * 启动浮窗旋转服务
     */
    private fun startWindowRotateService() {
        // The extra carries the same tag as the float window.
        val intent = Intent(this, AccessService::class.java)
        intent.putExtra("key_tag", TAG)
        startService(intent)
    }

    /**
     * 停止浮窗旋转服务
     */
    private fun stopWindowRotateService() {
        val intent = Intent(this, AccessService::class.java)
        stopService(intent)
    }

    companion object {
        /**
         * Used both as the float window tag and as the extra for the rotate service.
         */
        private const val TAG = "MusicModeActivity"
    }

}
