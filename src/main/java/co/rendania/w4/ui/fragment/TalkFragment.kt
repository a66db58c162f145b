/*
 * Shows a running list of translated talk messages and the live recording state, driven by
 * LiveData from a view model shared with the hosting activity. Message lists pass through
 * refreshData, which filters them and hands them to FreeTalkMsgAdapter. After a refresh, the list
 * auto-scrolls to the end. When the user drags the list, a five-second countdown in reTimingRemain
 * holds the scroll back; new messages that arrive meanwhile are flushed by one scroll when the
 * countdown reaches zero.
 */
package co.rendania.w4.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.databinding.FragmentTalkBinding
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.ui.adapter.FreeTalkMsgAdapter
import co.rendania.w4.ui.vm.FreeTalkLCViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.countDownCoroutines
import kotlinx.coroutines.Job

class TalkFragment : Hilt_TalkFragment<FragmentTalkBinding, FreeTalkLCViewModel>() {


    companion object {
        @JvmStatic
        fun newInstance(): TalkFragment {
            return TalkFragment()
        }
    }
    val TAG = "TalkFragment"

    /**
     * Scoped to the activity, so the message list and recording state are shared with whatever
     * else the activity hosts.
     */
    override val mViewModel: FreeTalkLCViewModel by activityViewModels()

    private var msgBeanList:MutableList<MsgBean> = mutableListOf()
    /**
     * The lazy block reads callback once, on first access, so setOnLongClickCustomAction must run
     * before the adapter is first used in onViewCreated; later calls do not reach the adapter.
     */
    private val adapter by lazy {
        FreeTalkMsgAdapter(
            msgBeanList,
            lifecycleScope,
            callback
        )
    }

    override fun FragmentTalkBinding.initView() {
        updateAnimation(true)

    }

    override fun initObserve() {
        observeLiveData(mViewModel.recordLiveData,::recordChange)
        observeLiveData(mViewModel.msgListLiveData, ::refreshData)
        observeLiveData(mViewModel.speakStartLiveData, ::refreshSpeakText)
    }

    override fun initRequestData() {

    }

    private var jobNeedScrollToEnd: Job? = null
    /**
     * Last tick value from the drag countdown; the starting 0 lets refreshData scroll immediately
     * until the user first drags.
     */
    private var remainSecond = 0
    /**
     * Set by each growing message update and cleared by a drag, so the countdown only scrolls if
     * messages arrived after the drag began.
     */
    private var hasNewMsgIn = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.rvFreeTalk.apply {
            adapter = this@TalkFragment.adapter
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // the user is dragging: restart the countdown before auto-scrolling to the end
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        reTimingRemain(mBinding.rvFreeTalk)
                    }
                }
            })
        }

    }

    private fun reTimingRemain(recyclerView: RecyclerView) {
        hasNewMsgIn = false
        jobNeedScrollToEnd?.cancel()
        // The previous countdown is cancelled first, so repeated drags restart the five seconds
        // instead of running several timers.
        jobNeedScrollToEnd = countDownCoroutines(5, lifecycleScope, onTick = {
            remainSecond = it
            if (it == 0 && hasNewMsgIn) {
                hasNewMsgIn = false
                RecycleViewUtil.scrollToBottom(recyclerView)
            }
        })
    }

    // 加载动画、
    private fun updateAnimation(phoneRecord: Boolean) {
        if (phoneRecord) {
            mBinding.recordingView.setAnimation("lottie/ani_freemode_recording_high.json")
            mBinding.recordingView.playAnimation()
            mBinding.recordingView.loop(true)
        } else {
            mBinding.recordingView.setAnimation("lottie/ani_freemode_recording_high_balck.json")
            mBinding.recordingView.playAnimation()
            mBinding.recordingView.loop(true)
        }
    }

    // 录音变化
    private fun recordChange(record: Pair<Pair<String, String>, Boolean>) {
        mBinding.currentRecord.text = record.first.first
        mBinding.currentLanguage.text = record.first.second
        updateAnimation(record.second)
    }


    private val listenMsgBeanList = mutableListOf<MsgBean>()

    /**
     * Every phone-direction message except the newest one is dropped. For example, [A(phone), B,
     * C(phone)] becomes [B, C], while a list of size 0 or 1 is passed through unchanged.
     */
    private fun refreshData(originList: List<MsgBean>) {
        val list = if (originList.size > 1) {
            originList.dropLast(1).filter { msg -> msg.direction != MsgDirection.freeTalkPhone }.toMutableList().apply {
                add(originList.last())
            }
        } else {
            originList
        }
        val oldSize = listenMsgBeanList.size
        listenMsgBeanList.clear()
        listenMsgBeanList.addAll(list)
        adapter.setList(list)
        // A shorter list does not count as new content, so it neither marks hasNewMsgIn nor
        // scrolls.
        if (oldSize > list.size) {
            return
        }

        hasNewMsgIn = true
        // With no countdown pending and the list at rest, the list scrolls by Int.MAX_VALUE so the
        // view stops at the bottom whatever the content height.
        if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvFreeTalk)) {
            mBinding.rvFreeTalk.smoothScrollBy(0, Int.MAX_VALUE, LinearInterpolator())
        }
    }

    private fun refreshSpeakText(speakMsgBean: SpeakMsgBean) {
        // Speaking text is only forwarded while the shared view model reports the speaker page.
        if (mViewModel.currentPage == mViewModel.SPEAKER_PAGE) {
            adapter.setSpeakText(speakMsgBean)
        }
    }

    fun changeAdapterFontSize(setting: ProductSetting) {
        adapter.setFont(setting.listenFontSize)
    }

    private var callback: ((TextActionCallback) -> Unit)? = null

    fun setOnLongClickCustomAction(callback: ((TextActionCallback) -> Unit)?) {
        this.callback = callback
    }


}
