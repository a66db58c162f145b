/*
 * Shows a listen-mode screen with two panes, phone and earbuds, that render the same message list,
 * plus a language label for each side and a recording animation. The host pushes state in through
 * the public methods. refreshData, updateAnimation and updateText run only once the fragment is
 * resumed, through lifecycleScope. Each incoming list is also copied into listenMsgBeanList, which
 * the touch listeners use to refill empty adapters. Auto-scroll to new messages is held back after
 * a user drag until a countdown started in reTimingRemain brings remainSecond back to 0.
 */
package co.rendania.w4.ui.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.FragmentListenModeBinding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import co.rendania.w4.signal.SignalHelpers
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.ui.adapter.CommonEarbudsAdapter
import co.rendania.w4.ui.adapter.CommonPhoneAdapter
import co.rendania.w4.util.W4Utils
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.setOnSingleClickListener
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.RichTextUtils
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

/**
 * Bundle keys for the two language codes. newInstance writes the same literal strings and onCreate
 * reads them, so a change must be made in all three places.
 */
private const val ARG_CODE_EARBUDS = "code_earbuds"
private const val ARG_CODE_PHONE = "code_phone"

@AndroidEntryPoint
class ListenModeFragment : Hilt_ListenModeFragment<FragmentListenModeBinding, EmptyViewModel>() {

    /**
     * Exposed through mViewModel to satisfy the base class; this screen keeps its state in the
     * fragment fields below.
     */
    private val viewModel: EmptyViewModel by viewModels()
    /**
     * Set only in onCreate when arguments exist, and read by initView. The fragment must therefore
     * be created with arguments, as newInstance does.
     */
    private lateinit var codePhone: String
    private lateinit var codeEarbuds: String
    /**
     * The fragment's own copy of the last list given to refreshData. It is kept apart from the
     * adapters so they can be refilled after being emptied.
     */
    private val listenMsgBeanList = mutableListOf<MsgBean>()
    override val mViewModel: EmptyViewModel get() = viewModel


    companion object {
        @JvmStatic
        fun newInstance(codeEarbuds: String, codePhone: String): ListenModeFragment {
            return ListenModeFragment().apply {
                arguments = Bundle().apply {
                    putString("code_earbuds", codeEarbuds)
                    putString("code_phone", codePhone)
                }
            }
        }
    }

    private var callback: ((TextActionCallback) -> Unit)? = null
    /**
     * Built lazily on first use in initAdapter, and each adapter takes callback's value at that
     * moment. setOnLongClickCustomAction must therefore run before initView for the adapters to
     * get it.
     */
    private val phoneAdapter by lazy {
        CommonPhoneAdapter(false, callback)
    }
    private val earbudsAdapter by lazy {
        CommonEarbudsAdapter(true, callback = callback)
    }

    /**
     * Eight views open the language dialog. The phone-side views, including ivChangeLanguageIcon,
     * pass false (the other side); the earbuds-side views pass true. Each view also tracks the
     * same event with the product code.
     */
    override fun initListener() {
        mBinding.tvLanguagePhone.setOnSingleClickListener {
            showLanguageDialog(false)
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationSelectLanguageButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
            )
        }
        mBinding.tvLanguageEarbuds.setOnSingleClickListener {
            showLanguageDialog(true)
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationSelectLanguageButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
            )
        }
        mBinding.tvLanguageEarbudsCountry.setOnSingleClickListener {
            showLanguageDialog(true)
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationSelectLanguageButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
            )
        }
        mBinding.tvLanguagePhoneCountry.setOnSingleClickListener {
            showLanguageDialog(false)
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationSelectLanguageButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
            )
        }
        mBinding.ivChangeLanguageIcon.setOnSingleClickListener {
            showLanguageDialog(false)
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationSelectLanguageButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
            )
        }
        mBinding.ivChangeEarbudsLanguageIcon.setOnSingleClickListener {
            showLanguageDialog(true)
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationSelectLanguageButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
            )

        }
        mBinding.tvLanguagePhoneSmall.setOnSingleClickListener {
            showLanguageDialog(false)
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationSelectLanguageButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
            )
        }
        mBinding.tvLanguageEarbudsSmall.setOnSingleClickListener {
            showLanguageDialog(true)
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationSelectLanguageButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
            )
        }
    }

    override fun initObserve() {

    }

    override fun initRequestData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument becomes an empty string rather than leaving the lateinit field
            // unset.
            codePhone = it.getString("code_phone") ?: ""
            codeEarbuds = it.getString("code_earbuds") ?: ""
        }
    }
    /**
     * updateLanguage runs first with the codes from onCreate, before any host call can change
     * them.
     */
    override fun FragmentListenModeBinding.initView() {
        updateLanguage(codeEarbuds,codePhone)
        initAdapter()
        mBinding.tvIntro1.text =RichTextUtils.getHighLightWordsArray(
            getString(R.string.trans_w4listen_listen_record_des),
            mutableListOf(getString(R.string.trans_w4listen_listen_record_des_highlight)),
            Color.parseColor("#0A85FF"))
        mBinding.ivPlayIntro.text =RichTextUtils.getHighLightWordsArray(
            getString(R.string.trans_w4listen_listen_play_des),
            mutableListOf(getString(R.string.trans_w4listen_listen_play_des_highlight)),
            Color.parseColor("#0A85FF"))
        // Picks earbud images by product. W4Plus asks W4PlusColorUtil for its images; IxleFen
        // reuses the w4plus drawables; any other product keeps the layout's images.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4) {
            ivLeftEarbud.setImageResource(R.mipmap.home_w4_img_full_l)
            ivRightEarbud.setImageResource(R.mipmap.home_w4_img_full_r)
        }else  if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
            mBinding.ivLeftEarbud.setImageResource(W4PlusColorUtil.fullImageLeft())
            mBinding.ivRightEarbud.setImageResource(W4PlusColorUtil.fullImageRight())
        }else  if (HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
            mBinding.ivLeftEarbud.setImageResource(R.mipmap.home_w4plus_img_full_l)
            mBinding.ivRightEarbud.setImageResource(R.mipmap.home_w4plus_img_full_r)
        }
    }
    /**
     * Runs on every refreshData, so the first data to arrive swaps the intro for both message
     * panes.
     */
    private fun hideIntro(){
        mBinding.clModeIntro.gone()
        mBinding.groupEarbuds.visible()
        mBinding.groupPhone.visible()
    }

    /**
     * Both adapters get the caller's list while listenMsgBeanList keeps a separate copy.
     * Auto-scroll is considered only when the list did not shrink. For example, going from 3 to 4
     * items, or 4 to 4 when the last item changed, sets hasNewMsgIn; going from 5 to 2 leaves it
     * alone.
     */
    fun refreshData(msgBeanList: List<MsgBean>) {
        lifecycleScope.launchWhenResumed {
            hideIntro()
            val oldSize =  listenMsgBeanList.size
            listenMsgBeanList.clear()
            listenMsgBeanList.addAll(msgBeanList)
            phoneAdapter.setList(msgBeanList)
            earbudsAdapter.setList(msgBeanList)
            if (oldSize<= msgBeanList.size){
                hasNewMsgIn = true
                // Scrolls right away only when no drag countdown is pending (remainSecond 0) and
                // that pane is idle. Otherwise hasNewMsgIn stays true, so reTimingRemain scrolls
                // when its countdown ends.
                if (remainSecond==0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                    SignalHelpers.smoothScrollWithLinear(mBinding.rvPhoneData, 0, Int.MAX_VALUE)
                }
                if (remainSecond==0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)) {
                    SignalHelpers.smoothScrollWithLinear(mBinding.rvEarbudsData, 0, Int.MAX_VALUE)
                }
            }
        }
    }

    /**
     * Only the earbuds pane shows the live speak text. Unlike refreshData, this call is not
     * deferred until resume.
     */
    fun refreshSpeakText(speakMsgBean: SpeakMsgBean) {
        earbudsAdapter.setSpeakText(speakMsgBean)
    }


    fun updateAnimation(isPlaying: Boolean) {
        lifecycleScope.launchWhenResumed {
            if (isPlaying) {
                // already animating: leave the running animation alone
                if (mBinding.lottieRecording.isAnimating) {
                    return@launchWhenResumed
                }
                // Starting loads the recording animation and plays it; stopping cancels it and
                // shows a static icon instead.
                mBinding.lottieRecording.setAnimation("lottie/ani_recording_micro_blue.json")
                mBinding.lottieRecording.playAnimation()
                mBinding.lottieRecording.resumeAnimation()
            } else {
                mBinding.lottieRecording.cancelAnimation()
                mBinding.lottieRecording.clearAnimation()
                mBinding.lottieRecording.setImageResource(R.mipmap.language_staus_icon_record_blue)
            }
        }

    }

    /**
     * Both branches set the same two strings, so the tips read the same whatever isPlaying is.
     */
    fun updateText(isPlaying: Boolean) {
        lifecycleScope.launchWhenResumed {
            if (isPlaying) {
                mBinding.tvPhoneTips.text = getString(R.string.trans_w4listen_recording_by_phone)
                mBinding.tvEarbudsTips.text = getString(R.string.trans_w4listen_playing_by_earbuds)
            } else {
                mBinding.tvPhoneTips.text = getString(R.string.trans_w4listen_recording_by_phone)
                mBinding.tvEarbudsTips.text = getString(R.string.trans_w4listen_playing_by_earbuds)
            }
        }
    }

    /**
     * The earbuds code is shown as the "mine" language and the phone code as the "other". The
     * first part of each pair is the name; the second goes in parentheses, and its label is hidden
     * when that part is empty.
     */
    fun updateLanguage(codeEarbuds: String, codePhone: String) {
        val mineLanguagePair = TransLanguageTool.getFullLanguageNamePair(codeEarbuds)
        val otherLanguagePair = TransLanguageTool.getFullLanguageNamePair(codePhone)
        logD("listen mineLanguagePair:$mineLanguagePair,otherLanguagePair:$otherLanguagePair")
        mBinding.tvLanguagePhoneCountry.isVisible = otherLanguagePair.second.isNotEmpty()
        mBinding.tvLanguagePhone.text = otherLanguagePair.first
        mBinding.tvLanguagePhoneSmall.text = otherLanguagePair.first
        mBinding.tvLanguagePhoneCountry.text = "(${otherLanguagePair.second})"

        mBinding.tvLanguageEarbudsCountry.isVisible = mineLanguagePair.second.isNotEmpty()
        mBinding.tvLanguageEarbuds.text = mineLanguagePair.first
        mBinding.tvLanguageEarbudsSmall.text = mineLanguagePair.first
        mBinding.tvLanguageEarbudsCountry.text = "(${mineLanguagePair.second})"
    }

    /**
     * 0 means no drag countdown is pending, which is the state in which refreshData may scroll at
     * once.
     */
    private var remainSecond = 0
    private var jobNeedScrollToEnd: Job? = null
    /**
     * Set by refreshData whenever a list arrives that did not shrink, and cleared by
     * reTimingRemain. It records whether messages came in during a countdown.
     */
    private var hasNewMsgIn = true
    /**
     * Called on each drag step. Cancelling the previous job keeps one countdown alive, so it
     * restarts at 5 on every drag and ends 5 seconds after the last one. Clearing hasNewMsgIn
     * means only messages arriving after the drag cause the scroll.
     */
    fun reTimingRemain(recyclerView: RecyclerView) {
        hasNewMsgIn = false
        jobNeedScrollToEnd?.cancel()
        // 5 second countdown; once it reaches 0 and new messages arrived, scroll to the bottom
        jobNeedScrollToEnd = countDownCoroutines(
            5,
            lifecycleScope,
            onTick = {
                remainSecond = it
                if (it == 0 && hasNewMsgIn) {
                    // Only the pane that was dragged is scrolled to the bottom here; the other
                    // pane is left where it is.
                    hasNewMsgIn = false
                    RecycleViewUtil.scrollToBottom(recyclerView)
                }
            }
        )
    }
    /**
     * The touch listeners return false, so the RecyclerView still handles the touch. They refill
     * both adapters from listenMsgBeanList when either one is empty, for example after clearData.
     */
    private fun initAdapter() {
        with(mBinding) {
            rvPhoneData.adapter = phoneAdapter
            rvEarbudsData.adapter = earbudsAdapter
            rvPhoneData.setOnTouchListener { _, _ ->
                if (earbudsAdapter.data.isEmpty() || phoneAdapter.data.isEmpty()) {
                    earbudsAdapter.setList(listenMsgBeanList)
                    phoneAdapter.setList(listenMsgBeanList)
                }
                false
            }
            rvEarbudsData.setOnTouchListener { _, _ ->
                if (earbudsAdapter.data.isEmpty() || phoneAdapter.data.isEmpty()) {
                    earbudsAdapter.setList(listenMsgBeanList)
                    phoneAdapter.setList(listenMsgBeanList)
                }
                false
            }

            // onScrolled fires many times during one gesture. Only user dragging restarts the
            // countdown; flings and programmatic scrolls do not.
            rvPhoneData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        reTimingRemain(mBinding.rvPhoneData)
                    }
                }
            })
            rvEarbudsData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        reTimingRemain(mBinding.rvEarbudsData)
                    }
                }
            })
        }
    }

    /**
     * Only the earbuds pane takes the listen font size; the phone pane keeps its own.
     */
    fun changeAdapterFontSize(setting: ProductSetting) {
        earbudsAdapter.setFontSize(setting.listenFontSize)
    }

    fun setOnLongClickCustomAction(callback: ((TextActionCallback) -> Unit)?) {
        this.callback = callback
    }


    /**
     * Online, the choose dialog opens for the Mine or Other direction depending on self. Offline,
     * the bottom dialog gets both current codes and ignores self. Nothing is shown when the
     * fragment has no activity.
     */
    fun showLanguageDialog(self: Boolean) {
        if (!TransManager.isOfflineMode()) {
            activity?.let {
                W4LanguageChooseDialog.newInstance(
                if (self) LanDirection.Mine else LanDirection.Other,
                W4Utils.getTranslateListenMode()
            ).show(it.supportFragmentManager, "")
            }
        } else {
            activity?.let {
                BottomOfflineLanChooseDialog.newInstance(
                    W4Utils.getTranslateListenMode(),
                    TransServiceImplWrap.getW4SelfCode(),
                    TransServiceImplWrap.getW4OtherCode()
                ).show(it.supportFragmentManager, "ListenMode")
            }
        }
    }

    /**
     * Empties both panes but keeps listenMsgBeanList, so the next touch on either list restores
     * the last data.
     */
    fun clearData() {
        phoneAdapter.setList(mutableListOf())
        earbudsAdapter.setList(mutableListOf())
    }
}
