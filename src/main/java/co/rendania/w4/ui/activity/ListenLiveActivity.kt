/*
 * Runs a live listening screen for connected earbuds. It has a "listen" tab and a "dialogue" tab,
 * and shows the same message list in a phone-side and an earbuds-side RecyclerView. The view model
 * pushes three things through LiveData: message lists, a start-animation signal and a show/hide
 * flag for the sound wave. initObserve observes these forever, and finish and onDestroy remove the
 * observers. Tapping the mic passes through permission checks to start(), which flips isPlaying
 * and starts or stops the view model's mode. isPlaying then decides whether the sound wave shows,
 * whether the controls auto-hide, and how BLE disconnects and call mode are handled.
 */
package co.rendania.w4.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.KeyEvent
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.rendania.app.ui.activity.SettingActivity
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.ActivityListenLiveBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.widget.MusicCallVolumePop
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import co.rendania.w4.service.W4ListenRecordService
import co.rendania.w4.ui.adapter.ListenLiveEarbudsAdapter
import co.rendania.w4.ui.adapter.ListenLivePhoneAdapter
import co.rendania.w4.ui.view.ViewTouchCallback
import co.rendania.w4.ui.vm.ListenLiveViewModel
import co.rendania.w4.util.W4Utils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.setOnSingleClickListener
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.floor
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class ListenLiveActivity : Hilt_ListenLiveActivity<ActivityListenLiveBinding, ListenLiveViewModel>() {
    override val mViewModel: ListenLiveViewModel by viewModels()
    /**
     * Fixed at SPEAK here. onCreate separately sets mTranslateMode from W4Utils.
     */
    override var translateMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.SPEAK
    /**
     * Both adapters share the same callback object and are built lazily, on first use in initView
     * and initAdapter.
     */
    private val phoneAdapter: ListenLivePhoneAdapter by lazy { ListenLivePhoneAdapter(callback) }
    private val earbudsAdapter: ListenLiveEarbudsAdapter by lazy { ListenLiveEarbudsAdapter(callback) }
    /**
     * Set once by playStartAnimator. The label move and the touch-callback hookup therefore run at
     * most once per activity instance.
     */
    private var isAnimationStart = false
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * hide runnable runs on the main thread.
     */
    private val handler = Handler()
    /**
     * A single runnable instance, so onUserTouchScreen can cancel a pending hide with
     * removeCallbacks before it posts a new one.
     */
    private val hideControlRunnable = Runnable { changeImmersionUi(true) }
    /**
     * Changed only by start(), which toggles it. True while listening is running.
     */
    private var isPlaying = false
    /**
     * Created in initView and null until then, so every use goes through a safe call.
     */
    private var musicCallVolumeDialog: MusicCallVolumePop? = null

    override fun ActivityListenLiveBinding.initView() {
        // Restores the tab chosen last time. The tab listener in initListener saves that choice
        // through TransManager.
        isSelectDialogueTab = TransManager.isW4ListenLiveDialogue
        phoneAdapter.setDialogueTab(isSelectDialogueTab)
        musicCallVolumeDialog = MusicCallVolumePop(this@ListenLiveActivity, TranslateMode.W4_LISTEN)
        // The top label shows otherCode and the bottom label shows selfCode (see updateLanguage).
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        initAdapter()
        // The tab listener recognises the dialogue tab by identity with this dialogueTab instance,
        // so these exact objects must be the ones added below.
        listenTab = mBinding.tabLayout.newTab().setText(getString(R.string.trans_w4listen_listen))
        dialogueTab = mBinding.tabLayout.newTab().setText(getString(R.string.trans_w4listen_dialogue))
        mBinding.vTitleBar.setStatusBarOffset()
        showVolumeTip()
        mBinding.tabLayout.addTab(listenTab)
        mBinding.tabLayout.addTab(dialogueTab)
        mBinding.laSound.setAnimation("ani_translate_w4_speakwave_high.json")
        mBinding.laSound.playAnimation()
        mViewModel.updateMode()
        // On the very first entry, listening does not start automatically. On later entries it
        // starts at once and the saved dialogue tab is re-selected with its height animation.
        mViewModel.enterMode(this@ListenLiveActivity, TransManager.w4ListenLiveFirstEntered)
        if (!TransManager.w4ListenLiveFirstEntered) {
            checkPlayStatus()
            if (isSelectDialogueTab) {
                selectAnimator(isSelectDialogueTab)
                mBinding.tabLayout.selectTab(dialogueTab)
            }
        }
        // Runs after the first-entry check, so only the first visit skips the auto-start.
        TransManager.setW4ListenLiveFirstEntered()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        mTranslateMode = W4Utils.getTranslateListenMode()
        super.onCreate(savedInstanceState)
        // The view model receives the same listen mode. viewModels() is lazy and is touched here
        // only after super.onCreate.
        mViewModel.mTranslateMode = W4Utils.getTranslateListenMode()
    }

    override fun initObserve() {
        super.initObserve()
        // observeForever is not tied to the lifecycle, so these observers stay registered until
        // finish() or onDestroy() removes them.
        mViewModel.msgListLiveData.observeForever(msgObserver)
        mViewModel.playStartAnimatorLiveData.observeForever(playStartAnimatorObserver)
        mViewModel.showPlayAnimatorLiveData.observeForever(showPlayAnimatorLiveData)
    }

    /**
     * Nothing is fetched here. All data arrives through the LiveData observers registered in
     * initObserve.
     */
    override fun initRequestData() {

    }

    private fun initAdapter() {
        mBinding.rvPhoneData.adapter = phoneAdapter
        mBinding.rvEarbudsData.adapter = earbudsAdapter
        // Only a user drag, not a fling or a programmatic smoothScrollBy, reaches reTimingRemain.
        // Elsewhere, auto-scrolling to the newest message happens only while remainSecond is 0.
        mBinding.rvPhoneData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvPhoneData)
                }
            }
        })
        mBinding.rvEarbudsData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvEarbudsData)
                }
            }
        })
    }

    /**
     * The root view receives this in playStartAnimator. From then on, any touch shows the controls
     * and restarts the hide timer. The ViewTouchCallback argument is ignored.
     */
    var viewTouchCallback: ((ViewTouchCallback) -> Unit)? = {
        onUserTouchScreen()
    }

    private fun onUserTouchScreen() {
        // Returns early inside changeImmersionUi when ivBack is already fully opaque, so repeated
        // touches do not restart the fade-in.
        changeImmersionUi(false)
        // Removing first keeps only one hide pending. For example, touches at 0 s and 3 s lead to
        // a single hide at 8 s.
        handler.removeCallbacks(hideControlRunnable)
        handler.postDelayed(hideControlRunnable, 5000)
    }

    /**
     * Pins both views to their current position in the parent so they can be moved freely.
     */
    private fun clearConstraints(childView1: TextView, childView2: TextView, parentView: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        // Cloning keeps every other view's constraints. Only the two children are re-anchored.
        constraintSet.clone(parentView)
        constraintSet.clear(childView1.id, ConstraintSet.END)
        constraintSet.clear(childView1.id, ConstraintSet.BOTTOM)
        constraintSet.clear(childView1.id, ConstraintSet.START)
        constraintSet.clear(childView1.id, ConstraintSet.TOP)
        // The margin equals the view's current x and y, so applying the set leaves it in place but
        // anchors it only to the parent's top and start edges, ready for beginAnimator to move it.
        constraintSet.connect(
            childView1.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, childView1.x.toInt()
        )
        constraintSet.connect(
            childView1.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, childView1.y.toInt()
        )
        constraintSet.setVerticalChainStyle(childView1.id, ConstraintSet.CHAIN_SPREAD)
        constraintSet.clear(childView2.id, ConstraintSet.TOP)
        constraintSet.clear(childView2.id, ConstraintSet.START)
        constraintSet.clear(childView2.id, ConstraintSet.END)
        constraintSet.clear(childView2.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            childView2.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, childView2.x.toInt()
        )
        constraintSet.connect(
            childView2.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, childView2.y.toInt()
        )
        constraintSet.setVerticalChainStyle(childView2.id, ConstraintSet.CHAIN_SPREAD)
        constraintSet.applyTo(parentView)
    }

    @SuppressLint("RestrictedApi", "ObjectAnimatorBinding")
    fun beginAnimator(textView: TextView, parentLayout: ConstraintLayout, toLeft: Boolean, marginTop: Float = 6f) {
        // Takes the parent's current width, so the parent must already be laid out for the
        // right-aligned target to be correct.
        val parentWidth = parentLayout.width
        val paint = Paint()
        val originTextSize = 12f
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, originTextSize, resources.displayMetrics
        )
        // The width is measured at the final 12sp size, so the text's right edge lands 16dp from
        // the parent's right edge once it has shrunk.
        val fontWidth = paint.measureText(textView.text.toString())
        // Left-aligned views go to 16dp. Right-aligned views go to parentWidth − fontWidth − 16dp.
        // Example: with a 1080 px parent, 200 px of text and 16dp = 48 px, the target x is 832.
        val marginLeft: Number = if (toLeft) {
            16f.dp2px
        } else {
            (parentWidth.toFloat() - fontWidth - 16f.dp2px)
        }
        val marginTopPx = marginTop.dp2px
        val currentX = textView.x
        val currentY = textView.y
        // "x" and "y" animate the position inside the parent. y ends at marginTop dp from the
        // parent's top: 6dp for the top group, 24dp for the bottom one.
        val animatorX = ObjectAnimator.ofFloat(textView, "x", currentX, marginLeft.toFloat())
        val animatorY = ObjectAnimator.ofFloat(textView, "y", currentY, marginTopPx.toFloat())
        animatorX.duration = 400
        animatorY.duration = 400
        // Always shrinks from 16sp to 12sp, whatever size the view currently has.
        val textSizeAnimator = ValueAnimator.ofFloat(16f, originTextSize)
        textSizeAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
            val iconHeight = 10.5f.dp2px
            val iconWidth = 8.25f.dp2px
            val iconMinHeight = 5.25f.dp2px.toFloat()
            val iconMinWidth = 4.13f.dp2px.toFloat()
            val compoundDrawables = textView.compoundDrawables
            // Index 2 of compoundDrawables is the right-hand drawable. It can be null, hence the
            // safe call on setBounds.
            val drawableRight = compoundDrawables[2]
            // progress is 1 at 16sp and 0 at 12sp. At 14sp it is 0.5, so the icon is halfway
            // between 4.13×5.25dp and 8.25×10.5dp.
            val progress = (value - originTextSize) / (16f - originTextSize)
            val adjustedHeight = iconMinHeight + (iconHeight - iconMinHeight) * progress
            val adjustedWidth = iconMinWidth + (iconWidth - iconMinWidth) * progress
            // Bounds must be set explicitly, because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, draws each drawable at its current bounds.
            drawableRight?.setBounds(
                0,
                0,
                adjustedWidth.coerceIn(iconMinWidth, iconWidth.toFloat()).toInt(),
                adjustedHeight.coerceIn(iconMinHeight, iconHeight.toFloat()).toInt()
            )
            // Re-setting the drawables makes the TextView apply the new icon bounds on each frame.
            textView.setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                drawableRight,
                compoundDrawables[3]
            )
        }
        textSizeAnimator.duration = 400

        val animatorSet = AnimatorSet()
        // Position, text size and icon size all run together over the same 400 ms.
        animatorSet.playTogether(animatorX, animatorY, textSizeAnimator)
        animatorSet.start()
    }

    fun playStartAnimator() {
        // Later signals from playStartAnimatorLiveData are ignored once the animation has run.
        if (isAnimationStart) return
        onUserTouchScreen()
        // Touch handling that shows and hides the controls only starts from this point.
        mBinding.root.setTouchCallBack(viewTouchCallback)
        isAnimationStart = true
        mBinding.ivL.gone()
        mBinding.ivR.gone()
        mBinding.tvPhoneTips.gone()
        mBinding.tvEarbudsTips.gone()
        mBinding.tvTopTip.visible()
        mBinding.tvBottomTip.visible()
        // Constraints are cleared before the animators read x and y, so each label starts from its
        // current spot and the move is not undone by old constraints.
        clearConstraints(mBinding.tvTopLanguage, mBinding.tvPhoneTips, mBinding.clTopGroup)
        clearConstraints(mBinding.tvBottomLanguage, mBinding.tvEarbudsTips, mBinding.clBottomGroup)
        // Language labels slide to the left and the tip labels to the right. The bottom pair sits
        // 24dp from the top of its group instead of the default 6dp.
        beginAnimator(mBinding.tvTopLanguage, mBinding.clTopGroup, true)
        beginAnimator(mBinding.tvPhoneTips, mBinding.clTopGroup, false)
        beginAnimator(mBinding.tvBottomLanguage, mBinding.clBottomGroup, true, 24f)
        beginAnimator(mBinding.tvEarbudsTips, mBinding.clBottomGroup, false, 24f)
    }

    fun showPlayAnimatorCallback(isShow: Boolean) {
        // true re-runs updateSoundUI, which can still hide the wave when not playing or when on
        // the listen tab. false always hides it.
        if (isShow) {
            updateSoundUI()
        } else {
            mBinding.laSound.gone()
        }
    }

    /**
     * True while the dialogue tab is selected. It gates checkedEarBuds and changes the padding and
     * sound wave in updateSoundUI.
     */
    private var isSelectDialogueTab = false
    /**
     * A copy of the last list received. refreshData compares its old size with the new list to
     * decide whether to auto-scroll.
     */
    private val listenMsgBeanList = mutableListOf<MsgBean>()

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Shows the volume popup, but the base result is still returned, so the key keeps its
            // normal handling.
            showVolumeDialog()
            super.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun systemVolumeChange(volume: Float, type: Int) {
        // The popup timer resets for any stream. Only the music stream updates the popup, for
        // example 0.47 → 47.
        musicCallVolumeDialog?.resetTimer()
        logD("systemVolumeChange, type = $type, cur volume percent = $volume")
        if (type == AudioManager.STREAM_MUSIC) {
            musicCallVolumeDialog?.updateVolumeUI((volume * 100).toInt())
        }
    }

    override fun bleDisconnectedEvent() {
        super.bleDisconnectedEvent()
        // Every connected device is cast to W4ProBleDevice.
        val devices = TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
        logD("bleDisconnectedEvent....,size = ${devices.size}")
        // With one earbud left while playing, the view model's changeBleRecording result decides
        // whether checkedEarBuds also shows a toast.
        if (devices.size == 1) {
            if (isPlaying) {
                logD("bleDisconnectedEvent getRecordingEarBuds...")
                checkedEarBuds(mViewModel.changeBleRecording())
            }
        }
        // With no device left, the controls reappear and the dialog shows. If playing,
        // updatePlayingStatus ends up in start(), which skips the call-mode check because no
        // device is connected, and flips isPlaying to false.
        if (devices.isEmpty()) {
            changeImmersionUi(false)
            showBleDisconnectDialog()
            if (isPlaying) updatePlayingStatus()
        }
    }

    override fun reconnectedEvent() {
        super.reconnectedEvent()
        logD("ListenLiveActivity reconnectedEvent...")
        // 连接成功则更新设备音量
        val volume =
            TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).musicTtsVolume.toFloat() / 100
        // A stored volume of 60 becomes 0.6 before it is sent to the earbuds.
        ModeUtil.setEarbudsVolume(volume)
        // Only the W4 product restarts the mode after reconnecting.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4) {
            mViewModel.updateMode()
            mViewModel.startMode()
        }
    }

    override fun workModeChangedEvent(w4WorkMode: W4ProBleDevice.WorkMode?, w4BlePeripheral: W4ProBleDevice?) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        w4WorkMode?.let {
            // Runs on lifecycleScope, so the UI work below happens on the main thread and is
            // cancelled when the activity is destroyed.
            lifecycleScope.launch {
                logD("listenLive workModeChangedEvent workMode = $w4WorkMode")
                when (w4WorkMode) {
                    // Entering call mode shows the controls and, if listening, toggles it off
                    // through updatePlayingStatus.
                    W4ProBleDevice.WorkMode.CALL -> {
                        changeImmersionUi(false)
                        if (isPlaying) {
                            updatePlayingStatus()
                        }
                    }

                    W4ProBleDevice.WorkMode.SPEAK -> {}
                    else -> {
                        mViewModel.updateMode()
                    }
                }
            }
        } ?: logE("listenLive workModeChangedEvent w4WorkMode is null")
    }

    override fun onBleSingleTouch(device: W4ProBleDevice) {
        logD("listenLive onBleSingleTouch device = $device")
        // A tap on the earbud that is already recording is ignored. Otherwise checkedEarBuds(true)
        // toasts and labels the side whose MAC matches recorderMac after the check.
        if (mViewModel.modeUtil.recorderMac == device.mac) return
        mViewModel.checkRecordingEarbud(device)
        checkedEarBuds(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        // fromCode is the earbuds side (bottom label) and toCode is the phone side (top label).
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        logD("listen mode selfCode = ${mViewModel.selfCode}, otherCode = ${mViewModel.otherCode}")
        mViewModel.updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
    }

    /**
     * Assigned in initView. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listenTab: TabLayout.Tab
    private lateinit var dialogueTab: TabLayout.Tab

    private fun updateSettingValue() {
        // Called from onResume, so changes made in SettingActivity apply when the user returns.
        TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).let { productSetting ->
            mViewModel.updateTtsSpeed()
            if (productSetting.isOpenTts) {
                ModeUtil.enableTtsAndPlay()
            } else {
                ModeUtil.disableTtsAndPlay()
            }
            if (TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())) {
                // Offline mode always uses 1000 ms. Otherwise breakTime.timeValue is converted to
                // milliseconds, so a timeValue of 2 gives 2000.
                mViewModel.setBreakTime(1000)
            } else {
                mViewModel.setBreakTime((productSetting.breakTime.timeValue * 1000).toInt())
            }
            //设置设备音量
            val volume = productSetting.musicTtsVolume / 100f
            logD("tts volume percent = $volume")
            // The stored percent becomes a fraction, for example 80 → 0.8.
            ModeUtil.setEarbudsVolume(volume)
        }
    }

    @SuppressLint("RestrictedApi")
    fun selectAnimator(isRight: Boolean) {
        // 创建一个 ValueAnimator
        val animator = ValueAnimator.ofInt(
            mBinding.clTopGroup.height,
            (if (isRight) 412f else 140f).dp2px
        )
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            mBinding.clTopGroup.layoutParams.height = value
            mBinding.clTopGroup.requestLayout()
            // On every frame, each list that is not being scrolled is pushed toward its end when
            // remainSecond is 0. Int.MAX_VALUE works because RecyclerView stops scrolling at the
            // last item.
            if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                mBinding.rvPhoneData.smoothScrollBy(0, Int.MAX_VALUE, LinearInterpolator())
            }
            if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)) {
                mBinding.rvEarbudsData.smoothScrollBy(0, Int.MAX_VALUE, LinearInterpolator())
            }
        }
        animator.duration = 400
        animator.start()
    }

    fun updateSoundUI() {
        // The dialogue tab labels the recording side without a toast and keeps 140dp of bottom
        // padding on the phone list. The listen tab shows the play description and uses 36dp.
        if (isSelectDialogueTab) {
            checkedEarBuds(false)
            mBinding.rvPhoneData.setPadding(
                mBinding.rvPhoneData.paddingStart,
                mBinding.rvPhoneData.paddingTop,
                mBinding.rvPhoneData.paddingEnd,
                140f.dp2px
            )
        } else {
            mBinding.tvBottomTip.text = getString(R.string.trans_w4listen_listen_play_des)

            mBinding.rvPhoneData.setPadding(
                mBinding.rvPhoneData.paddingStart,
                mBinding.rvPhoneData.paddingTop,
                mBinding.rvPhoneData.paddingEnd,
                36f.dp2px
            )
        }
        // The sound wave shows only while playing on the dialogue tab. Every other combination
        // hides it.
        if (isPlaying) {
            if (isSelectDialogueTab) {
                mBinding.laSound.resumeAnimation()
                mBinding.laSound.visible()
            } else {
                mBinding.laSound.gone()
            }
        } else {
            mBinding.laSound.gone()
        }
    }

    fun checkedEarBuds(isShowToast: Boolean) {
        // Does nothing on the listen tab or when no W4 earbud is connected.
        if (!isSelectDialogueTab) return
        val devices = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        if (devices.isEmpty()) return
        if (isShowToast) {
            // Picks the connected earbud whose MAC equals the view model's recorderMac, then
            // toasts its side (left or otherwise right).
            val device = devices.filter {
                mViewModel.modeUtil.recorderMac == it.mac
            }.first()
            if (device.role == TmkBleDevice.Role.Left) {
                val string = BaseApp.context().getString(R.string.translate_w4listen_switch_l_recording_tip)
                showToast(string)
            } else {
                val string = BaseApp.context().getString(R.string.translate_w4listen_switch_r_recording_tip)
                showToast(string)
            }
        }
        // The bottom tip is always updated to the recording side, whether or not a toast was
        // shown.
        val device = devices.filter {
            mViewModel.modeUtil.recorderMac == it.mac
        }.first()
        if (device.role == TmkBleDevice.Role.Left) {
            mBinding.tvBottomTip.text = getString(R.string.translate_w4listen_l_recording_tip)
        } else {
            mBinding.tvBottomTip.text = getString(R.string.translate_w4listen_r_recording_tip)
        }
    }

    private fun checkPlayStatus() {
        // If the record permission is denied, only a log is written, so isPlaying stays unchanged.
        if (!isPermissionGranted()) {
            checkAudioRecordPermissions({
                updatePlayingStatus()
            }, {
                logD("w4 listen mode permission denied...")
            })
        } else {
            updatePlayingStatus()
        }
    }

    private fun updatePlayingStatus() {
        // start() runs whether or not notification permission is granted. Without it, only the
        // foreground recording service is skipped.
        checkNotificationPermissions({
            logD("listen mode checkNotificationPermissions onGranted")
            // The service is started only when it is not already started and listening is about to
            // be turned on, not when it is being turned off.
            if (!startedService && !isPlaying) {
                W4ListenRecordService.start(this, serviceConnection)
            }
            start()
        }, {
            logD("listen mode checkNotificationPermissions onDenied")
            start()
        })
    }

    private fun start() {
        // The call-mode check applies only when turning listening on, and it looks only at the
        // first connected W4 device.
        if (TmkBleManager.getConnectedDevices().isNotEmpty() && !isPlaying) {
            val device = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().first()
            // Earbuds in call mode have to leave it before listening can start
            if (device.workMode == W4ProBleDevice.WorkMode.CALL) {
                val string = BaseApp.context().getString(R.string.device_w4_lite_please_exit_tip)
                showToast(string)
                return
            }
        }
        // Toggles. For example, when already playing this becomes false, the start icon returns
        // and the view model's stopMode runs.
        isPlaying = !isPlaying
        if (isPlaying) {
            mBinding.ivMic.setImageResource(R.mipmap.translate_mode_icon_pause1)
            mViewModel.startMode()
            // After starting, the view model is told which tab is active, so listening resumes in
            // the matching mode.
            mViewModel.switchMode(isSelectDialogueTab)
        } else {
            mBinding.ivMic.setImageResource(R.mipmap.translate_mode_icon_start)
            mViewModel.stopMode()
        }
        updateSoundUI()
    }

    override fun setStatusBar() {
        // Transparent status bar with dark icons on a white colour, and content drawn under the
        // system bars. The title bar is offset in initView.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true, 0.2f)
            statusBarColor("#ffffff")
            navigationBarDarkIcon(false)
            fitsSystemWindows(false)
        }.init()
    }

    private fun showLanguageDialog(self: Boolean) {
        // Any product other than W4 is treated as W4Pro for the offline-mode lookup.
        var prodType = if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4) {
            TmkProductType.W4
        } else {
            TmkProductType.W4Pro
        }
        if (!TransManager.isOfflineMode(prodType)) {
            // Online, the direction is Mine for the bottom (earbuds) label and Other for the top
            // (phone) label.
            W4LanguageChooseDialog.newInstance(
                if (self) LanDirection.Mine else LanDirection.Other,
                W4Utils.getTranslateListenMode()
            )
                .show(supportFragmentManager, "")
        } else {
            // 选择内置语种
            BottomOfflineLanChooseDialog.newInstance(
                W4Utils.getTranslateListenMode(),
                TransServiceImplWrap.getW4SelfCode(),
                TransServiceImplWrap.getW4OtherCode()
            ).apply {
                show(supportFragmentManager, "ListenMode")
            }
        }
    }

    fun updateLanguage(codeEarbuds: String, codePhone: String) {
        // Each label is shown as pair.first followed by pair.second in brackets, so a pair ("A",
        // "B") is displayed as "A(B)".
        val minePair = TransLanguageTool.getFullLanguageNamePair(codeEarbuds)
        val otherPair = TransLanguageTool.getFullLanguageNamePair(codePhone)
        logD("listen mineLanguagePair:$minePair,otherLanguagePair:$otherPair")
        mBinding.tvTopLanguage.text = otherPair.first + "(" + otherPair.second + ")"
        mBinding.tvBottomLanguage.text = minePair.first + "(" + minePair.second + ")"
    }

    override fun initListener() {
        super.initListener()
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab choice is saved through TransManager for the next visit, then the
                // height, the view model's mode, the adapter and the sound UI are updated.
                isSelectDialogueTab = tab == dialogueTab
                selectAnimator(isSelectDialogueTab)
                TransManager.setW4ListenLiveIsDialogue(isSelectDialogueTab)
                mViewModel.switchMode(isSelectDialogueTab)
                phoneAdapter.setDialogueTab(isSelectDialogueTab)
                updateSoundUI()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        mBinding.ivSettings.setOnSingleClickListener {
            logD("click setting icon")
            val intent = Intent(this@ListenLiveActivity, SettingActivity::class.java)
            // Tells SettingActivity that it was opened from listen mode.
            intent.putExtra("key_page_from", "param_listen_mode")
            this@ListenLiveActivity.startActivity(intent)
        }

        mBinding.ivBack.setOnSingleClickListener {
            // finish() also exits the mode, saves history and removes the observers.
            finish()
        }

        mBinding.ivMic.setOnSingleClickListener {
            // The same path toggles start and stop, so a second tap stops listening.
            checkPlayStatus()
        }

        mBinding.tvTopLanguage.setOnSingleClickListener {
            showLanguageDialog(false)
        }
        mBinding.tvBottomLanguage.setOnSingleClickListener {
            showLanguageDialog(true)
        }

        // The popup reports a 0–100 value, which is saved to the product setting and sent to the
        // earbuds as a fraction.
        musicCallVolumeDialog?.onTTSVolumeChanged = {
            val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            productSetting.musicTtsVolume = it
            TransManager.saveProductSetting(productSetting)
            ModeUtil.setEarbudsVolume(it / 100f)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies TTS, break time and volume each time the screen comes back.
        updateSettingValue()
    }

    override fun changeAdapterFontSize(setting: ProductSetting) {
        // Both lists use the same listen font size.
        earbudsAdapter.setFontSize(setting.listenFontSize)
        phoneAdapter.setFontSize(setting.listenFontSize)
    }

    /**
     * Kept as fields so the same instances can be passed to removeObserver in finish and
     * onDestroy.
     */
    private val msgObserver = Observer<List<MsgBean>> {
        processMsgList(it)
    }

    private fun processMsgList(msgList: List<MsgBean>) {
        refreshData(msgList)
    }

    private val playStartAnimatorObserver = Observer<String> {
        playStartAnimator()
    }

    private val showPlayAnimatorLiveData = Observer<Boolean> {
        showPlayAnimatorCallback(it)
    }

    private fun changeImmersionUi(enterMode: Boolean) {
        // true fades the seven controls out, but only while playing. false fades them in, but only
        // if ivBack is not already fully opaque. ivBack's alpha therefore stands for the state of
        // all seven.
        if (enterMode && !isPlaying) return
        if (!enterMode && mBinding.ivBack.alpha == 1f) return
        val animatorSet = AnimatorSet()
        val startValue = if (enterMode) 1f else 0f
        val endValue = if (enterMode) 0f else 1f
        val ivBackAnimator = ObjectAnimator.ofFloat(mBinding.ivBack, "alpha", startValue, endValue)
        ivBackAnimator.duration = 400
        val ivSettingsAnimator =
            ObjectAnimator.ofFloat(mBinding.ivSettings, "alpha", startValue, endValue)
        ivSettingsAnimator.duration = 400
        val tvTopLanguageAnimator =
            ObjectAnimator.ofFloat(mBinding.tvTopLanguage, "alpha", startValue, endValue)
        tvTopLanguageAnimator.duration = 400
        val tvTopTipAnimator = ObjectAnimator.ofFloat(mBinding.tvTopTip, "alpha", startValue, endValue)
        tvTopTipAnimator.duration = 400
        val tvBottomTipAnimator = ObjectAnimator.ofFloat(mBinding.tvBottomTip, "alpha", startValue, endValue)
        tvBottomTipAnimator.duration = 400
        val tvBottomLanguageAnimator =
            ObjectAnimator.ofFloat(mBinding.tvBottomLanguage, "alpha", startValue, endValue)
        tvBottomLanguageAnimator.duration = 400
        val ivMicAnimator = ObjectAnimator.ofFloat(mBinding.ivMic, "alpha", startValue, endValue)
        ivMicAnimator.duration = 400
        // All seven views fade together over 400 ms.
        animatorSet.play(ivBackAnimator).with(ivSettingsAnimator).with(tvTopLanguageAnimator)
            .with(tvTopTipAnimator)
            .with(tvBottomTipAnimator).with(tvBottomLanguageAnimator).with(ivMicAnimator)
        animatorSet.start()
    }

    fun refreshData(msgBeanList: List<MsgBean>) {
        // launchWhenResumed holds the block until the activity is resumed, so lists that arrive
        // while paused are applied on return.
        lifecycleScope.launchWhenResumed {
            val msgSize = listenMsgBeanList.size
            listenMsgBeanList.clear()
            listenMsgBeanList.addAll(msgBeanList)
            phoneAdapter.setList(msgBeanList)
            earbudsAdapter.setList(msgBeanList)
            // Auto-scroll happens when the list did not shrink. For example, 5 → 6 scrolls and so
            // does an edit at the same size, while 6 → 5 after a delete does not.
            if (msgSize <= msgBeanList.size) {
                hasNewMsgIn = true
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                    mBinding.rvPhoneData.smoothScrollBy(0, Int.MAX_VALUE, LinearInterpolator())
                }
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)) {
                    mBinding.rvEarbudsData.smoothScrollBy(0, Int.MAX_VALUE, LinearInterpolator())
                }
            }
        }
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        // The displayed item is converted to the W4 message form before the view model edits it.
        mViewModel.editMsg(W4Utils.convertMsgBeanToW4Msg(item), oldText, newText)
    }

    override fun deleteTextMsg(item: MsgBean) {
        // Deletion also goes through the W4 message conversion, so the view model matches its own
        // message type.
        mViewModel.deleteMsg(W4Utils.convertMsgBeanToW4Msg(item))
    }

    override fun finish() {
        // The mode is exited and history saved before super.finish(), while the view model is
        // still reachable.
        mViewModel.exitMode()
        mViewModel.saveHistory(null)
        mViewModel.msgListLiveData.removeObserver(msgObserver)
        mViewModel.playStartAnimatorLiveData.removeObserver(playStartAnimatorObserver)
        mViewModel.showPlayAnimatorLiveData.removeObserver(showPlayAnimatorLiveData)
        super.finish()
        logD("ListenLiveActivity onFinish...")
    }

    override fun onDestroy() {
        // Removing an observer that finish() already removed has no effect, so running both paths
        // is harmless.
        mViewModel.msgListLiveData.removeObserver(msgObserver)
        mViewModel.playStartAnimatorLiveData.removeObserver(playStartAnimatorObserver)
        mViewModel.showPlayAnimatorLiveData.removeObserver(showPlayAnimatorLiveData)
        super.onDestroy()
    }

    private fun showVolumeDialog() {
        // Shows the popup if hidden, then refreshes it with the phone volume floored to a whole
        // percent, for example 0.456 → 45.
        musicCallVolumeDialog?.apply {
            if (!isShowing) show()
        }
        musicCallVolumeDialog?.apply {
            if (isShowing) {
                updateVolumeUI(floor(volumeChangeHelper.getPhoneVolumePercent() * 100).toInt())
            }
        }
    }

    /**
     * 显示音量弹窗
     */
    private fun showVolumeTip() {
        // Runs once the activity is resumed. The popup appears when the phone volume is at most
        // 30% or the saved TTS volume is at most 30.
        lifecycleScope.launchWhenResumed {
            val phoneVolume: Float = volumeChangeHelper.getPhoneVolumePercent()
            logD("BaseTranslateActivity onCreate currentVolume = $phoneVolume", tag)
            if (phoneVolume <= 0.3f) {
                showVolumeDialog()
            } else if (TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).musicTtsVolume <= 30) {
                showVolumeDialog()
            }
        }
    }

}
