/*
 * Shows a live, auto-scrolling list of messages during recording, with a running timer, a
 * pause/resume button, a wave view, and settings sheets for font size and break time. initObserve
 * connects the activity-scoped view model to the screen: list emissions go to processMsgList,
 * which refills the shared msgList, and pause-flag emissions go to processPauseOrResume, which
 * toggles the timer and the button icon. When the list grows, a scroll to the bottom is scheduled
 * through one pending countdown job, and dragging the list cancels it. mMsgAdapter is created in
 * initView, so anything that touches the adapter needs initView to have run first.
 */
package co.rendania.module_translate.ui.fragment

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgListWrapper
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.databinding.TranslateFragmentZeroBinding
import co.rendania.module_translate.ui.activity.TranslateActivityZeroPlay
import co.rendania.module_translate.ui.adapter.MsgAdapterZero
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomBreakTimeSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomFontSizeSettingFragment
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.vm.TransViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.widget.EmptyHeaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tooltips.TooltipManager

/**
 * Recreated by the system, the page has lost its mode; its screen puts a new page with the mode in
 * its place.
 */
class TransFragmentZeroMeeting(var translateMode: TranslateMode = TranslateMode.UNKNOWN) :
    Hilt_TransFragmentZeroMeeting<TranslateFragmentZeroBinding, TransViewModel>() {
    /**
     * Scoped to the host activity, so this fragment shares one instance with the activity and with
     * anything else the activity hosts.
     */
    override val mViewModel: TransViewModel by activityViewModels()
    /**
     * Handed to the adapter and refilled in place by processMsgList; its size before the refill
     * decides whether to scroll.
     */
    var msgList: MutableList<MsgBean> = mutableListOf()
    lateinit var mMsgAdapter: MsgAdapterZero
    /**
     * Holds at most one pending scroll countdown; null means none is scheduled, and startScrollJob
     * does nothing while it is set.
     */
    private var jobNeedScrollToEnd: Job? = null
    /**
     * The settings sheet currently opened; its close listener resets this to null.
     */
    private var mDialog: BottomSettingFragment<*>? = null
    private lateinit var mToolTipsManager: TooltipManager

    override fun initRequestData() {

    }

    override fun TranslateFragmentZeroBinding.initView() {
        mToolTipsManager = TooltipManager()
        mMsgAdapter = MsgAdapterZero(msgList)
        vTitleBar.vBackIv.setOnClickListener {
            activity?.finish()
        }
        mMsgAdapter.setHeaderView(EmptyHeaderView(requireContext(), 12f))
        vRecycleView.adapter = mMsgAdapter
        vRecycleView.layoutManager = LinearLayoutManager(activity)
        //默认状态
        doOnFontSizeUpdate(mViewModel.setting.fontSize)
        vTitleBar.vTitleTv.text =
            getString(AppResources.string.trans_zero_is_recording) + "..."
        // Chronometer fills %s with MM:SS under an hour, so the prefix pads it to hours, e.g. 5
        // min 3 s shows 00:05:03; past an hour it gives H:MM:SS, which the tick listener pads as
        // 0%s.
        vTimer.format = "00:%s"
        vTimer.text = "00:00:00"
        vTimer.onChronometerTickListener =
            Chronometer.OnChronometerTickListener {
                // 超过一小时后切换为 0%s 格式
                if (SystemClock.elapsedRealtime() - it.base > 1000 * 60 * 60) {
                    it.format = "0%s"
                }
            }
        refreshWaveView()
    }

    private fun doOnFontSizeUpdate(fontSizeEnum: SettingEnum.FontSize) {
        logD("字体更新 fontSizeEnum:$fontSizeEnum")
        mMsgAdapter.setFont(getFontDpValue(fontSizeEnum))
    }

    private fun getFontDpValue(fontSizeEnum: SettingEnum.FontSize): Float {
        // Picks by declaration position: the first FontSize constant maps to 12f and the third to
        // 14f; the table has five entries, one per position.
        return mutableListOf(12f, 13f, 14f, 15f, 16f)[SettingEnum.FontSize.values().indexOf(fontSizeEnum)]
    }

    fun processMsgList(listWrapper: MsgListWrapper) {
        // Runs on the main thread because it mutates the list the adapter displays.
        lifecycleScope.launch(Dispatchers.Main) {
            val oldSize = msgList.size
            msgList.clear()
            msgList.addAll(listWrapper.data)
            mMsgAdapter.setList(msgList)
            // Scrolling happens only when the list grows, e.g. 7 to 8 items; a refill of equal or
            // smaller size keeps the current position.
            if (oldSize < msgList.size) {
                // If the user is already near the bottom, the scroll runs after a zero-second
                // countdown, otherwise after five seconds; a countdown already pending swallows
                // either request.
                if (RecycleViewUtil.areLast4ItemsVisible(mBinding.vRecycleView)) {
                    startScrollJob(0) { RecycleViewUtil.scrollToBottom(mBinding.vRecycleView) }
                } else {
                    startScrollJob(5) { RecycleViewUtil.scrollToBottom(mBinding.vRecycleView) }
                }
            }
            // Reports the adapter's item count after every refill, not only when the list grows.
            mViewModel.trackModeUseEvent(mMsgAdapter.data.size)
        }
    }

    /**
     * true means paused: the play icon is shown and the timer stops. false restarts the timer,
     * shows the pause icon and re-adds the wave view if it is missing.
     */
    fun processPauseOrResume(status: Boolean) {
        if (status) {
            mBinding.ivPauseButton.background = ContextCompat.getDrawable(
                requireContext(),
                co.rendania.module_translate.AppResources.mipmap.translate_toolbar_but_play
            )
            mBinding.vTimer.stop()
        } else {
            refreshWaveView()
            mBinding.vTimer.start()
            mBinding.ivPauseButton.background = ContextCompat.getDrawable(
                requireContext(),
                co.rendania.module_translate.AppResources.mipmap.translate_toolbar_icon_pause
            )
        }
    }

    private fun refreshWaveView() {
        lifecycleScope.launch(Dispatchers.Main) {
            //如果已经添加,不再重复添加
            if (mBinding.llWave.childCount > 0) return@launch
            mBinding.llWave.removeAllViews()
            // May be null, in which case the area stays empty and a later resume tries again.
            val waveView = mViewModel.getWaveView()
            logD("waveView：" + waveView)
            if (waveView != null) {
                waveView?.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                mBinding.llWave.addView(waveView)
            }
        }
    }

    private fun showSettingPop(clickView: View) {
        // Taps are ignored while a sheet is on screen.
        if (mDialog?.isVisible == true) return
        val mViewModel = mViewModel
        val mBinding = mBinding
        when (clickView) {
            mBinding.llFont -> {
                mDialog = BottomFontSizeSettingFragment.newInstance(this.translateMode)
                (mDialog as BottomFontSizeSettingFragment).setFontSizeUpdateListener {
                    doOnFontSizeUpdate(it)
                }
            }

            mBinding.llTtsSpeed -> {
                mDialog = BottomBreakTimeSettingFragment().apply {
                    setBreakTimeChangeListener {
                        this@apply.mViewModel.updateBreakTimeItem(it)
                        // Seconds are converted to milliseconds, e.g. 1.5 becomes 1500.
                        mViewModel.modeUtil.setBreakTime(
                            (SettingEnum.getBreakTimeValue(it) * 1000).toInt()
                        )
                    }
                }
            }
        }
        // The clicked view's id serves as the fragment tag.
        mDialog?.show(childFragmentManager, clickView.id.toString())
        mDialog?.setOnCloseListener {
            mDialog = null
        }
    }

    fun startScrollJob(totalSecond: Int = 5, todo: () -> Unit) {
        if (jobNeedScrollToEnd != null) return
        jobNeedScrollToEnd = countDownCoroutines(
            totalSecond,
            lifecycleScope,
            { lastTime: Int ->
                if (lastTime == 0) {
                    todo()
                    jobNeedScrollToEnd = null
                }
            }
        )
    }

    override fun initListener() {
        mBinding.apply {
            ivPauseButton.setOnClickListener {
                mViewModel.pauseOrResume()
            }
            llFont.setOnClickListener {
                showSettingPop(it)
            }
            llTtsSpeed.setOnClickListener {
                showSettingPop(it)
            }
            llWave.setOnClickListener {
                // 波形区域，点击无操作
            }
            ivSaveButton.setOnClickListener {
                // A null result means the button does nothing.
                val saveHistory = mViewModel.saveHistory()
                if (saveHistory != null) {
                    // The entity is parked under this key rather than put into the Intent itself.
                    IntentHelper.addObjectForKey(saveHistory, "HistoryEntity")
                    context?.startActivity(
                        Intent(
                            context,
                            TranslateActivityZeroPlay::class.java
                        )
                    )
                    // The play screen is started first; the host activity finishes 100 ms later.
                    lifecycleScope.launch {
                        delay(100)
                        this@TransFragmentZeroMeeting.activity?.finish()
                    }
                }
            }
        }
        mBinding.vRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A user drag drops the pending auto-scroll so the list is not pulled away while
                // being read.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    jobNeedScrollToEnd?.cancel()
                    jobNeedScrollToEnd = null
                }
            }
        })
    }

    override fun initObserve() {
        // Each LiveData emission is routed to the matching handler above.
        observeLiveData(mViewModel.liveMsgList, ::processMsgList)
        observeLiveData(mViewModel.liveIsPause, ::processPauseOrResume)
    }
}
