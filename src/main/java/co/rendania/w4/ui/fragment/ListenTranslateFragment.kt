/*
 * Shows the same message list in two RecyclerViews, a phone list and an earbuds list, fed by the
 * activity-scoped view model's message and speech-start LiveData. refreshData drops intro entries,
 * caches the rest and pushes them to both adapters. It auto-scrolls a list to the bottom only if
 * the list did not shrink, no countdown is running and that list is not being scrolled. A user
 * drag calls reTimingRemain, which holds auto-scroll for a five-second countdown and scrolls both
 * lists when it reaches zero if messages arrived meanwhile. setOnLongClickCustomAction must run
 * before initView, because the lazy adapters capture the callback when they are created.
 */
package co.rendania.w4.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING

import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.databinding.FragmentListenTranslateBinding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.ui.adapter.ListenEarbudsAdapter
import co.rendania.w4.ui.adapter.ListenPhoneAdapter
import co.rendania.w4.ui.vm.FreeTalkLCViewModel

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.comm.R
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

import kotlinx.coroutines.Job

class ListenTranslateFragment : Hilt_ListenTranslateFragment<FragmentListenTranslateBinding, FreeTalkLCViewModel>() {


    private val TAG = "ListenTranslateFragment"

    companion object{
        @JvmStatic
        fun newInstance(): ListenTranslateFragment {
            return ListenTranslateFragment()
        }
    }
    /**
     * Scoped to the host activity, so this fragment reads the same msgListLiveData,
     * speakStartLiveData and currentPage as the activity's other users.
     */
    override val mViewModel: FreeTalkLCViewModel by activityViewModels()


    override fun FragmentListenTranslateBinding.initView() {
        initAdapter()
        updateAnimation()
        // pair.first replaces the literal "XXX" placeholder in the phone recording tip.
        val pair = TransLanguageTool.getFullLanguageNamePair(TransServiceImplWrap.getW4OtherCode())
        mBinding.tvPhoneTips.text = BaseApp.context()
            .getString(R.string.translate_free_talk_phone_recording_xxx_tip).replace("XXX", pair.first)
    }

    private fun initAdapter() {
        mBinding.rvPhoneData.adapter = phoneAdapter
        mBinding.rvEarbudsData.adapter = earbudsAdapter
        // 触摸时若列表为空，用已缓存的数据重新填充
        mBinding.rvPhoneData.setOnTouchListener { _ ->
            if (earbudsAdapter.data.isEmpty() || ( phoneAdapter.data.isEmpty())) {
                earbudsAdapter.setList(listenMsgBeanList)
                phoneAdapter.setList(listenMsgBeanList)
            }
        }
        mBinding.rvEarbudsData.setOnTouchListener { _ ->
            if (earbudsAdapter.data.isEmpty() || ( phoneAdapter.data.isEmpty())) {
                earbudsAdapter.setList(listenMsgBeanList)
                phoneAdapter.setList(listenMsgBeanList)
            }
        }

        mBinding.rvPhoneData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only finger drags count, so the programmatic scrollBy in refreshData does not
                // restart the countdown.
                if (recyclerView.scrollState == SCROLL_STATE_DRAGGING) {
                    // isFirst limits the analytics event to the first drag on the phone list for
                    // this fragment instance.
                    if (isFirst) {
                        SensorsUtil.trackEvent("W4FreeTalkListenTranslationViewRecognizedText")
                        isFirst = false
                    }
                    reTimingRemain()
                }
            }
        })

        mBinding.rvEarbudsData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == SCROLL_STATE_DRAGGING) {
                    reTimingRemain()
                }
            }
        })
    }

    private var jobNeedScrollToEnd: Job? = null


    /**
     * Holds the last filtered list so the touch listeners can refill an adapter that has gone
     * empty.
     */
    private val listenMsgBeanList = arrayListOf<MsgBean>()

    /**
     * 只有有新数据进来的时候才会滚动，否则即使删除了数据，该界面也不会滚动
     */
    private var hasNewMsgIn: Boolean = true
    private var isFirst = true

    /**
     * 外放手机的adapter
     */
    private val phoneAdapter : ListenPhoneAdapter by lazy { createPhoneAdapter() }

    private val earbudsAdapter : ListenEarbudsAdapter by lazy{ createEarbudsAdapter() }
    private var callback : ((TextActionCallback) -> Unit)? = null

    /**
     * Seconds left in the drag countdown, set on each tick. Zero, also the initial value, lets
     * refreshData auto-scroll.
     */
    private var remainSecond = 0


    private  fun createEarbudsAdapter(): ListenEarbudsAdapter{
        return ListenEarbudsAdapter(isSelf = true, callback = callback)
    }

    private fun createPhoneAdapter(): ListenPhoneAdapter {
        return ListenPhoneAdapter(isSelf = false, callback)
    }

    private fun refreshData(msgBeanList: List<MsgBean>) {
        // Intro-text entries are removed before anything is cached or shown.
        val realMsgs = arrayListOf<MsgBean>()
        msgBeanList.forEach {
            if (!it.isIntroText) realMsgs.add(it)
        }
        // Suspends until the fragment is resumed, so list and binding updates happen only while
        // the view is in the foreground.
        lifecycleScope.launchWhenResumed {
            val oriCount = listenMsgBeanList.size
            listenMsgBeanList.clear()
            listenMsgBeanList.addAll(realMsgs)
            phoneAdapter.setList(realMsgs)
            earbudsAdapter.setList(realMsgs)
            // If the list shrank, for example from 10 cached to 8 new entries, it returns before
            // hasNewMsgIn is set, so deletions never scroll.
            if (oriCount > realMsgs.size) return@launchWhenResumed
            // Marks a pending scroll, which reTimingRemain's tick uses when the countdown hits
            // zero.
            hasNewMsgIn = true
            // 如果手指按下屏幕滑动，则数据不会移动
            if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                // Int.MAX_VALUE scrolls as far as the content allows, which lands on the last
                // item.
                mBinding.rvPhoneData.scrollBy(0, Int.MAX_VALUE)
            }
            if (remainSecond == 0 &&
                !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)
            ) {
                mBinding.rvEarbudsData.scrollBy(0, Int.MAX_VALUE)
            }
        }

    }

    fun changeAdapterFontSize(setting: ProductSetting) {
        earbudsAdapter.setFontSize(setting.listenFontSize)
        phoneAdapter.setFontSize(setting.listenFontSize)
    }

    override fun initObserve() {
        observeLiveData(mViewModel.msgListLiveData, ::refreshData)

        observeLiveData(mViewModel.speakStartLiveData, ::refreshSpeakText)
    }


    override fun initRequestData() {
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown so its ticks do not touch the lists while paused.
        jobNeedScrollToEnd?.cancel()
    }

    /**
     * 重置滑动倒计时
     */
    fun reTimingRemain() {
        // Cleared so only messages that arrive after this drag trigger the scroll at zero.
        hasNewMsgIn = false
        jobNeedScrollToEnd?.cancel()
        // The previous job is cancelled first, so repeated drags restart the five seconds instead
        // of running overlapping countdowns.
        jobNeedScrollToEnd = countDownCoroutines(5, lifecycleScope, onTick = {
            remainSecond = it
            if (remainSecond == 0 && hasNewMsgIn) {
                hasNewMsgIn = false
                RecycleViewUtil.scrollToBottom(mBinding.rvEarbudsData)
                RecycleViewUtil.scrollToBottom(mBinding.rvPhoneData)
            }
        })
    }

    /**
     * 当一句话开始识别时,立即在界面上添加这句话
     */
    fun refreshSpeakText(speakMsgBean : SpeakMsgBean) {
        // The speech-start text goes only to the earbuds list, and only while the listen page is
        // current.
        if (mViewModel.currentPage == mViewModel.LISTEN_PAGE) {
            earbudsAdapter.setSpeakText(speakMsgBean)
        }
    }

    fun setOnLongClickCustomAction(callback : ((TextActionCallback) -> Unit)?) {
        this.callback = callback
    }

    fun updateAnimation() {
        // Skips setup while the animation is already playing, so repeated calls do not reload or
        // restart it.
        if ((!mBinding.lottieRecording.isAnimating) ) {
            mBinding.lottieRecording.setAnimation("lottie/ani_recording_micro_blue.json")
            mBinding.lottieRecording.playAnimation()
            mBinding.lottieRecording.resumeAnimation()
        }
    }

}
