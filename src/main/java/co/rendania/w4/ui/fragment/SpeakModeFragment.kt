/*
 * Shows one live speaking session as two mirrored message lists, one for the phone side and one
 * for the earbuds side, with an intro panel that fades out once content arrives. Messages pushed
 * in through refreshData are kept in speakMsgBeanList and given to both adapters. The lists then
 * follow the newest message unless the user has dragged one of them. A drag starts a 5-step
 * countdown, and while remainSecond is non-zero automatic scrolling is held back. Language labels
 * come from updateLanguage, and tapping any of them opens an online or offline language dialog.
 * The remaining public methods (recording animation, intro views, font size, partial speak text)
 * are driven from outside and mostly defer their UI work until the fragment is resumed.
 */
package co.rendania.w4.ui.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.FragmentSpeakModeBinding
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
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.RecordingEarbuds
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.RichTextUtils
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.ThreadMode

private const val ARG_CODE_EARBUDS = "code_earbuds"
private const val ARG_CODE_PHONE = "code_phone"

@KeepAtRuntime
class SpeakModeFragment : Hilt_SpeakModeFragment<FragmentSpeakModeBinding, EmptyViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(codeEarbuds: String, codePhone: String): SpeakModeFragment {
            val fragment = SpeakModeFragment().apply {
                arguments = Bundle().apply {
                    putString("code_earbuds", codeEarbuds)
                    putString("code_phone", codePhone)
                }
            }
            return fragment
        }
    }

    override val mViewModel: EmptyViewModel by viewModels()
    private lateinit var codePhone: String
    private lateinit var codeEarbuds: String
    private val speakMsgBeanList = ArrayList<MsgBean>()
    /**
     * Both adapters are lazy and read callback at the moment they are built. A callback set
     * through setOnLongClickCustomAction after initAdapter has run does not reach them.
     */
    private val phoneAdapter: CommonPhoneAdapter by lazy { CommonPhoneAdapter(false, callback) }
    private val earbudsAdapter: CommonEarbudsAdapter by lazy { CommonEarbudsAdapter(true, false, callback) }

    private var callback: ((callback: TextActionCallback) -> Unit)? = null
    /**
     * Seconds left in the hold that follows a user drag. At 0 (also its start value), refreshData
     * may scroll the lists to the newest message.
     */
    private var remainSecond: Int = 0
    /**
     * Set by refreshData when data grows and cleared by a drag. If it is still true when the
     * countdown reaches 0, the dragged list is scrolled to the bottom.
     */
    private var hasNewMsgIn: Boolean = true
    private var jobNeedScrollToEnd: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key becomes an empty string instead of leaving the lateinit field unset.
            codePhone = it.getString("code_phone") ?: ""
            codeEarbuds = it.getString("code_earbuds") ?: ""
        }
    }

    override fun initRequestData() {

    }

    override fun initObserve() {

    }

    override fun FragmentSpeakModeBinding.initView() {
        // Runs before initAdapter, so the labels are filled from the argument codes before any
        // list exists.
        updateLanguage(codePhone, codeEarbuds)
        initAdapter()

        //对于自定义院高亮文案
        mBinding.tvIntro1.text = RichTextUtils.getHighLightWordsArray(
            getString(R.string.trans_w4listen_showing_by_phone),
            mutableListOf(getString(R.string.trans_w4listen_speak_play_des_highlight)),
            Color.parseColor("#0A85FF")
        )

        mBinding.ivPlayIntro.text = RichTextUtils.getHighLightWordsArray(
            getString(R.string.trans_w4listen_speak_record_des),
            mutableListOf(getString(R.string.trans_w4listen_speak_record_des_highlight)),
            Color.parseColor("#0A85FF")
        )
        // Chooses the earbud pictures by product type. Any other type keeps whatever images the
        // layout already has.
        when (HomeServiceImplWrap.userProduct) {
            TmkProductType.W4 -> {
                ivLeftEarbud.setImageResource(R.mipmap.home_w4_img_full_l)
                ivRightEarbud.setImageResource(R.mipmap.home_w4_img_full_r)
            }
            TmkProductType.W4Plus -> {
                mBinding.ivLeftEarbud.setImageResource(W4PlusColorUtil.fullImageLeft())
                mBinding.ivRightEarbud.setImageResource(W4PlusColorUtil.fullImageRight())
            }
            TmkProductType.IxleFen -> {
                mBinding.ivLeftEarbud.setImageResource(R.mipmap.home_w4plus_img_full_l)
                mBinding.ivRightEarbud.setImageResource(R.mipmap.home_w4plus_img_full_r)
            }
            else -> {}
        }
    }

    /**
     * If either adapter is empty (for example after clearData), both adapters are refilled from
     * the retained speakMsgBeanList. Otherwise nothing happens. index is not read.
     */
    private fun fillAdaptersOnSetup(index: Int) {
        if (earbudsAdapter.data.isEmpty() || phoneAdapter.data.isEmpty()) {
            earbudsAdapter.setList(speakMsgBeanList)
            phoneAdapter.setList(speakMsgBeanList)
        }
    }

    private fun fillAdaptersOnRetry(index: Int) {
        if (earbudsAdapter.data.isEmpty() || phoneAdapter.data.isEmpty()){
            earbudsAdapter.setList(speakMsgBeanList)
            phoneAdapter.setList(speakMsgBeanList)
        }
    }

    /**
     * Shows both list groups at once, then fades the intro panel from alpha 1 to 0 over 400 ms and
     * hides it when the fade ends. If the intro is not visible, there is no fade.
     */
    private fun hideIntro() {
        mBinding.groupEarbuds.visible()
        mBinding.groupPhone.visible()

        if (mBinding.clModeIntro.visibility == View.VISIBLE) {
            val alphaAnimator = ObjectAnimator.ofFloat(mBinding.clModeIntro, "alpha", 1f, 0f)
            alphaAnimator.setDuration(400)
            alphaAnimator.addListener(object : Animator.AnimatorListener {
                //取消启动动画
                override fun onAnimationCancel(animation: Animator) {}
                //动画结束
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.clModeIntro.gone()
                }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            alphaAnimator.start()
        }
    }

    /**
     * Called on each countdown tick from reTimingRemain. Example: a user drags, a message arrives
     * during the countdown (hasNewMsgIn becomes true), and when the tick reports 0 this list
     * scrolls to the bottom once and the flag is reset.
     */
    private fun updateRemainSecond(recyclerView: RecyclerView, second: Int) {
        remainSecond = second
        if (remainSecond == 0 && hasNewMsgIn) {
            hasNewMsgIn = false
            RecycleViewUtil.scrollToBottom(recyclerView)
        }
    }

    private fun initAdapter() {
        // rvPhoneData is bound to earbudsAdapter and rvEarbudsData to phoneAdapter, and the
        // listeners below follow the same views.
        mBinding.rvPhoneData.adapter = earbudsAdapter
        mBinding.rvEarbudsData.adapter = phoneAdapter

        mBinding.rvPhoneData.setOnTouchListener { index -> fillAdaptersOnSetup(index) }
        mBinding.rvEarbudsData.setOnTouchListener { index -> fillAdaptersOnRetry(index) }

        //监听滚动状态
        mBinding.rvPhoneData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only finger-driven movement restarts the hold. Programmatic smooth scrolls from
                // refreshData do not enter the dragging state.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvPhoneData)
                }
            }
        })

        //监听滚动状态
        mBinding.rvEarbudsData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvEarbudsData)
                }
            }
        })
    }

    private fun showLanguageDialog(isMineLan: Boolean) {
        // Online mode opens a one-direction picker (Mine for the earbuds side, Other for the phone
        // side). Offline mode opens a picker that receives both current codes whatever isMineLan
        // is.
        if (!TransManager.isOfflineMode()) {
            activity?.let {
                W4LanguageChooseDialog.newInstance(
                    if (isMineLan) LanDirection.Mine else LanDirection.Other,
                    W4Utils.getTranslateListenMode()
                ).show(it.supportFragmentManager, "")
            }
        } else {
            activity?.let {
                BottomOfflineLanChooseDialog.newInstance(
                    W4Utils.getTranslateListenMode(),
                    TransServiceImplWrap.w4SelfCode,
                    TransServiceImplWrap.w4OtherCode
                ).show(it.supportFragmentManager, "SpeakerMode")
            }
        }
    }

    /**
     * Only the earbuds adapter is given the listen font size.
     */
    fun changeAdapterFontSize(setting: ProductSetting) {
        earbudsAdapter.setFontSize(setting.listenFontSize)
    }

    /**
     * Empties both adapters but keeps speakMsgBeanList, so fillAdaptersOnSetup or
     * fillAdaptersOnRetry can restore the old messages later.
     */
    fun clearData() {
        phoneAdapter.setList(ArrayList())

        earbudsAdapter.setList(ArrayList())
    }

    override fun initListener() {
        // Eight controls open the language dialog and log the same tracking event with the product
        // code. The four phone-side controls pass false and the four earbuds-side controls pass
        // true.
        mBinding.tvLanguagePhone
            .setOnSingleClickListener {
                showLanguageDialog(false)
                SensorsUtil.trackEvent("ListenToMeetingTranslationSelectLanguageButton",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code))
            }
        mBinding.tvLanguageEarbuds
            .setOnSingleClickListener {
                showLanguageDialog(true)
                SensorsUtil.trackEvent("ListenToMeetingTranslationSelectLanguageButton",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code))
            }
        mBinding.tvLanguageEarbudsCountry
            .setOnSingleClickListener {
                showLanguageDialog(true)
                SensorsUtil.trackEvent("ListenToMeetingTranslationSelectLanguageButton",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code))
            }
        mBinding.tvLanguagePhoneCountry
            .setOnSingleClickListener {
                showLanguageDialog(false)
                SensorsUtil.trackEvent("ListenToMeetingTranslationSelectLanguageButton",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code))
            }

        mBinding.ivChangeLanguageIcon
            .setOnSingleClickListener {
                showLanguageDialog(false)
                SensorsUtil.trackEvent("ListenToMeetingTranslationSelectLanguageButton",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code))
            }
        mBinding.ivChangeEarbudsLanguageIcon
            .setOnSingleClickListener {
                showLanguageDialog(true)
                SensorsUtil.trackEvent("ListenToMeetingTranslationSelectLanguageButton",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code))
            }
        mBinding.tvLanguagePhoneSmall
            .setOnSingleClickListener {
                showLanguageDialog(false)
                SensorsUtil.trackEvent("ListenToMeetingTranslationSelectLanguageButton",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code))
            }
        mBinding.tvLanguageEarbudsSmall
            .setOnSingleClickListener {
                showLanguageDialog(true)
                SensorsUtil.trackEvent("ListenToMeetingTranslationSelectLanguageButton",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code))
            }

    }

    /**
     * Delivered by EventBus on the main thread. Direction 0 shows the left-earbud tip and 1 the
     * right-earbud tip. Any other value leaves the tip text as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEarbudsRecordingChangeEvent(event: RecordingEarbuds) {
        logD("onEarbudsRecordingChangeEvent:${event.direction}")
        if (event.direction == 0) {
            mBinding.tvEarbudsTips.text = getString(R.string.translate_w4listen_l_recording_tip)
        } else if (event.direction == 1) {
            mBinding.tvEarbudsTips.text = getString(R.string.translate_w4listen_r_recording_tip)
        }
    }

    /**
     * Cancels any running countdown before starting a new 5-step one, so repeated drags keep
     * pushing the automatic scroll further back. Clearing hasNewMsgIn means only messages arriving
     * after this drag cause the scroll at the end.
     */
    fun reTimingRemain(recyclerView: RecyclerView) {
        hasNewMsgIn = false
        jobNeedScrollToEnd?.cancel()
        jobNeedScrollToEnd = countDownCoroutines(5,
            lifecycleScope, { second ->
                updateRemainSecond(recyclerView, second)
            })
    }

    fun refreshData(msgBeanList: MutableList<MsgBean>) {
        // The update waits until the fragment is resumed, so messages sent while it is paused are
        // applied on resume.
        lifecycleScope.launchWhenResumed {
            hideIntro()
            // The previous size is taken before the list is replaced, so the check below can
            // compare old and new counts.
            val lastDataSize = speakMsgBeanList.size
            speakMsgBeanList.clear()
            speakMsgBeanList.addAll(msgBeanList)
            phoneAdapter.setList(msgBeanList)
            earbudsAdapter.setList(msgBeanList)

            //有新增数据时才滚动到底部
            if (lastDataSize <= msgBeanList.size) {
                hasNewMsgIn = true
                // The scroll is skipped while a drag hold is counting down or the list is still
                // moving. In that case hasNewMsgIn lets the countdown end do the scroll.
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                    SignalHelpers.smoothScrollToPositionWithSignal(mBinding.rvPhoneData, 0, Int.MAX_VALUE)
                }
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)) {
                    SignalHelpers.smoothScrollToPositionWithSignal(mBinding.rvEarbudsData, 0, Int.MAX_VALUE)
                }
            }
        }
    }

    /**
     * Passes in-progress speech text to the earbuds adapter only, without touching
     * speakMsgBeanList.
     */
    fun refreshSpeakText(speakMsgBean: SpeakMsgBean) {
        earbudsAdapter.setSpeakText(speakMsgBean)
    }

    fun setOnLongClickCustomAction(callback: ((callback: TextActionCallback) -> Unit)?) {
        this.callback = callback
    }

    /**
     * Returns to the intro state: list groups hidden and the intro fully opaque. The alpha reset
     * is needed because hideIntro leaves it at 0. If either adapter is empty, the arrow's
     * animation is cleared. Otherwise the arrow's image is removed.
     */
    fun showInitialView() {
        lifecycleScope.launchWhenResumed {
            mBinding.groupEarbuds.gone()
            mBinding.groupPhone.gone()
            mBinding.clModeIntro.alpha = 1f
            mBinding.clModeIntro.visible()
            if (earbudsAdapter.data.isEmpty() || phoneAdapter.data.isEmpty()) {
                mBinding.ivArrow.clearAnimation()
            } else {
                mBinding.ivArrow.setImageDrawable(null)
            }
        }
    }

    /**
     * Reloads the arrow animation with all old listeners removed, so earlier runs cannot fire
     * their end handlers a second time. When the arrow finishes, the intro fades out over 400 ms
     * and then the list groups are shown.
     */
    fun showIntroView() {
        lifecycleScope.launchWhenResumed {
            mBinding.ivArrow.clearAnimation()
            mBinding.ivArrow.removeAllAnimatorListeners()
            mBinding.ivArrow.setAnimation("lottie/ani_listen_arrow.json")
            mBinding.ivArrow.addAnimatorListener(object : Animator.AnimatorListener {
                //取消启动动画
                override fun onAnimationCancel(animation: Animator) {}

                //动画结束
                override fun onAnimationEnd(animation: Animator) {
                    val alphaAnimator = ObjectAnimator.ofFloat(mBinding.clModeIntro, "alpha", 1f, 0f)
                    alphaAnimator.setDuration(400)
                    alphaAnimator.addListener(object : Animator.AnimatorListener {
                        //取消启动动画
                        override fun onAnimationCancel(animation: Animator) {}
                        //动画结束
                        override fun onAnimationEnd(animation: Animator) {
                            mBinding.clModeIntro.gone()
                            mBinding.groupEarbuds.visible()
                            mBinding.groupPhone.visible()
                        }
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                    })
                    alphaAnimator.start()
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            mBinding.ivArrow.resumeAnimation()
        }
    }


    /**
     * While playing, the recording animation is loaded and started only if it is not already
     * running, so repeated calls do not restart it. When stopped, it is cancelled and replaced
     * with a static icon.
     */
    fun updateAnimation(isPlaying: Boolean) {
        lifecycleScope.launchWhenResumed {
            if (isPlaying) {
                if (!mBinding.lottieRecording.isAnimating) {
                    mBinding.lottieRecording.setAnimation("lottie/ani_recording_micro_blue.json")
                    mBinding.lottieRecording.playAnimation()
                    mBinding.lottieRecording.resumeAnimation()
                }
            } else {
                mBinding.lottieRecording.cancelAnimation()
                mBinding.lottieRecording.clearAnimation()
                mBinding.lottieRecording.setImageResource(R.mipmap.language_staus_icon_record_blue)
            }
        }
    }

    /**
     * Each pair holds a display name and a region part. The region view is hidden when its part is
     * empty, but its text is still set to the part wrapped in parentheses.
     */
    fun updateLanguage(codePhone: String, codeEarbuds: String) {
        val languageEarbuds = TransLanguageTool.getFullLanguageNamePair(codeEarbuds)
        val languagePhone = TransLanguageTool.getFullLanguageNamePair(codePhone)
        logD("speak mineLanguagePair:$languageEarbuds,otherLanguagePair:$languagePhone")
        mBinding.tvLanguagePhoneCountry.visibility = if(languagePhone.second.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.tvLanguagePhone.text = languagePhone.first
        mBinding.tvLanguagePhoneSmall.text = languagePhone.first
        mBinding.tvLanguagePhoneCountry.text = "\u0028${languagePhone.second}\u0029"
        mBinding.tvLanguageEarbudsCountry.visibility = if(languageEarbuds.second.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.tvLanguageEarbuds.text = languageEarbuds.first
        mBinding.tvLanguageEarbudsSmall.text = languageEarbuds.first
        mBinding.tvLanguageEarbudsCountry.text = "\u0028${languageEarbuds.second}\u0029"
    }
}
