/*
 * Shows an introduction screen for one translate mode, then animates it away when the user
 * continues. initView reads the mode from the arguments, fills the title bar and builds the pager
 * from createItems. Its single page takes texts, placeholder image and video from helpers that
 * branch on a key built from product type and mode. Continue acts once: it notifies the host,
 * posts an event, records the intro as shown, shrinks and slides the root view, and asks the host
 * to dismiss 800 ms later. A top-level helper also offers a click throttled across all views.
 */
package co.rendania.module_translate.ui.fragment.other

import android.os.SystemClock
import android.view.View
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import co.rendania.module_translate.R as TranslateR
import co.rendania.module_translate.databinding.TranslateActivityIntroduceBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.widget.CubicBezierInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.base.BaseFragment
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.StatusBarUtils

/**
 * Shared by every view that uses setClickInterval, so a click accepted on one view also throttles
 * clicks on any other for the interval.
 */
var lastClickTime: Long = 0

/**
 * Performs a click only if interval ms have passed since the last accepted one, and disables the
 * view for that long. Example with 500: accepted at 1000 ms, a call at 1300 returns false, and a
 * call at 1500 or later clicks and returns true.
 */
fun View.setClickInterval(interval: Long = 500): Boolean {
    if (SystemClock.elapsedRealtime() - lastClickTime >= interval) {
        lastClickTime = SystemClock.elapsedRealtime()
        isEnabled = false
        postDelayed({ isEnabled = true }, interval)
        performClick()
        return true
    }
    return false
}

/**
 * 翻译模式介绍页面
 */
@AndroidEntryPoint
class TransIntroductionFragment : BaseFragment<TranslateActivityIntroduceBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()
    /**
     * Assigned in initView by createItems; reading it earlier throws.
     */
    lateinit var introduceItems: MutableList<HorizontalPagerContent>

    /**
     * Host callbacks: onBack for the title-bar arrow, onContinue when continue is pressed, and
     * onDismiss 800 ms later, once the exit animation has run.
     */
    interface OnIntroEvent {
        fun onBack()
        fun onContinue()
        fun onDismiss()
    }

    /**
     * Stays true after the first press, so repeated presses of continue do nothing.
     */
    var isClicked = false
    var mOnEventListener: OnIntroEvent? = null
    /**
     * Read once when the fragment is created. Used both for the content key and for the saved
     * shown-flag.
     */
    private var mProductType: TmkProductType = HomeServiceImplWrap.getUserProduct()

    /**
     * Stays UNKNOWN if the arguments hold no readable mode.
     */
    var mTranslateMode: TranslateMode = TranslateMode.UNKNOWN

    companion object {
        /**
         * Stores the mode under the key "TranslateMode", which initView reads back.
         */
        fun newInstance(translateMode: TranslateMode) = TransIntroductionFragment().apply {
            arguments = Bundle().apply {
                putParcelable("TranslateMode", translateMode)
            }
        }
    }

    override fun TranslateActivityIntroduceBinding.initView() {
        arguments?.let {
            // API 33+ uses the typed lookup; older versions use a safe cast. Either way, a missing
            // value keeps the current mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mTranslateMode = it.getParcelable("TranslateMode", TranslateMode::class.java) ?: mTranslateMode
            } else {
                mTranslateMode = (it.getParcelable<Parcelable>("TranslateMode") as? TranslateMode) ?: mTranslateMode
            }
        }
        val translateMode = mTranslateMode
        val productType = mProductType
        logD("翻译模式介绍：$translateMode  $productType")
        (topSpace.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Makes the spacer as tall as the status bar so the title bar sits below it.
            height = StatusBarUtils.getStatusBarHeightPx(context)
        }
        // Replaces "XXX" in the template with the mode's display name.
        vTitleBar.vTitleTv.text = getString(R.string.trans_about_xx_mode_tile)
            .replace("XXX", ModeJudgeUtil.getShowNameByTransMode(mTranslateMode, null))
        vTitleBar.vBackIv.setOnClickListener {
            mOnEventListener?.onBack()
        }
        introduceItems = createItems()
        // createItems returns one page, so continue starts visible; with more pages it would wait
        // for the page callback.
        continueBtn.visibility = if (introduceItems.size == 1) View.VISIBLE else View.INVISIBLE
        viewPager.adapter = MyPagerAdapter(this@TransIntroductionFragment, introduceItems)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Continue shows only on the last page; with three items, only position 2 shows it.
            override fun onPageSelected(position: Int) {
                mBinding.continueBtn.run {
                    if (position == introduceItems.size - 1) visible() else invisible()
                }
            }
        })
        // The 800 ms delay matches the scale animation's duration, so onDismiss fires as the root
        // finishes shrinking. Launching in lifecycleScope drops the callback if the fragment is
        // destroyed first.
        continueBtn.clickDelay {
            if (isClicked) return@clickDelay
            isClicked = true
            mOnEventListener?.onContinue()
            EventBusUtils.postEvent("CLICK_INTRO_CONTINUE")
            // Records, for this product and mode, that the intro has been shown.
            TransManager.saveAlreadyShowModeIntro(mProductType, mTranslateMode, true)
            // Listen modes shrink toward the bottom edge; all others shrink toward the top.
            if (ModeJudgeUtil.isListenMode(mTranslateMode)) {
                startScreenAnimListen(mBinding.root)
            } else {
                startScreenAnim(mBinding.root)
            }
            lifecycleScope.launch {
                delay(800)
                mOnEventListener?.onDismiss()
            }
        }

    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }


    /**
     * Builds the single page. The title is the intro template with the mode name, the descriptions
     * come from getUserMethod, and the image and video come from getImageAndVideoLink. Each helper
     * is called twice, once per half of its pair, and works out the same key each time.
     */
    private fun createItems(): MutableList<HorizontalPagerContent> {
        val token = BaseApp.context().getString(R.string.trans_xx_mode_intro)
            .replace("XXX", ModeJudgeUtil.getShowNameByTransMode(mTranslateMode, null))
        val firstTitle = getImageAndVideoLink().first
        val secondTitle = getImageAndVideoLink().second
        val userTitle = getUserMethod().first
        val userContent = getUserMethod().second
        return mutableListOf(
            HorizontalPagerContent(token, userTitle, userContent, firstTitle, secondTitle)
        )
    }

    private fun getImageAndVideoLink(): Pair<Int, String> {
        val firstTitle: Int
        val secondTitle: String
        val translateMode: TranslateMode = mTranslateMode
        // Removing "ALREADY_SHOW_MODE_INTRO" leaves the mode part of the key, so a key of
        // "ALREADY_SHOW_MODE_INTROSimul" would pick the first branch. The M and W variants share
        // assets, and any other key falls to else.
        when (TransStringUtil.getTypeStringKey(mProductType, translateMode).replace("ALREADY_SHOW_MODE_INTRO", "")) {
            "Simul" -> {
                firstTitle = TranslateR.mipmap.ftf_simul
                secondTitle =
                    "https://cdn.vendor.example/app/%E5%8A%A8%E7%94%BB1-%E5%90%8C%E4%BC%A0%E9%9D%A2%E5%AF%B9%E9%9D%A2-HD.mp4"
            }
            "Touch" -> {
                firstTitle = TranslateR.mipmap.ftf_touch
                secondTitle =
                    "https://cdn.vendor.example/app/%E5%8A%A8%E7%94%BB3-%E8%A7%A6%E6%8E%A7%E7%BF%BB%E8%AF%91%E9%9D%A2%E5%AF%B9%E9%9D%A2-HD.mp4"
            }
            "ListenM",
                "ListenW" -> {
                firstTitle = TranslateR.mipmap.ftf_listen
                secondTitle =
                    "https://cdn.vendor.example/app/%E5%8A%A8%E7%94%BB5-%E5%90%AC%E8%AF%91%E7%BF%BB%E8%AF%91-HD.mp4"
            }
            "SpeakerM",
            "SpeakerW" -> {
                firstTitle = TranslateR.mipmap.ftf_speaker
                secondTitle =
                    "https://cdn.vendor.example/app/%E5%8A%A8%E7%94%BB6-%E5%A4%96%E6%94%BE%E7%BF%BB%E8%AF%91%E9%9D%A2%E5%AF%B9%E9%9D%A2-HD.mp4"
            }
            else -> {
                firstTitle = TranslateR.mipmap.ftf_touch
                secondTitle =
                    "https://cdn.vendor.example/app/%E5%8A%A8%E7%94%BB1-%E5%90%8C%E4%BC%A0%E9%9D%A2%E5%AF%B9%E9%9D%A2-HD.mp4"
            }
        }
        return firstTitle to secondTitle
    }

    private fun getUserMethod(): Pair<String, String> {
        val firstTitle: String
        val secondTitle: String
        val translateMode: TranslateMode = mTranslateMode
        // Uses the same key as getImageAndVideoLink. Named modes give one instruction and an empty
        // second text, which makes the page hide its second section; any other key fills both.
        when (TransStringUtil.getTypeStringKey(mProductType, translateMode).replace("ALREADY_SHOW_MODE_INTRO", "")) {
            "Simul" -> {
                firstTitle = BaseApp.context().getString(R.string.trans_use_method_simul)
                secondTitle = ""
            }
            "Touch" -> {
                firstTitle = BaseApp.context().getString(R.string.trans_use_method_touch)
                secondTitle = ""
            }
            "ListenM",
                "ListenW" ->{
                firstTitle = BaseApp.context().getString(R.string.trans_use_method_listen)
                secondTitle = ""
            }
            "SpeakerM",
            "SpeakerW" -> {
                firstTitle = BaseApp.context().getString(R.string.trans_use_method_speaker)
                secondTitle = ""
            }
            else -> {
                firstTitle = BaseApp.context().getString(R.string.trans_use_method_touch_one)
                secondTitle = BaseApp.context().getString(R.string.trans_use_method_touch_two)
            }
        }
        return firstTitle to secondTitle
    }


    /**
     * Exit animation for non-listen modes. Scaling runs from 0 to 800 ms; the move waits 300 ms
     * and runs 400 ms, so it ends at 700 ms while the view is still shrinking. Positions use the
     * width at call time: at 1080 px wide and density 3, dp2px(32f) is 96, so translationX ends at
     * 540 − 96 = 444. translationY ends at the status bar height plus 66.
     */
    private fun startScreenAnim(viewGroup: View) {
        val transitionDuration = 800L
        val moveDelay = 300L
        val moveDuration = 400L
        // 创建非线性插值器，用于位移动画
        val moveInterpolator = CubicBezierInterpolator(0.40f, 0.00f, 0.20f, 1.00f)
        val scaleInterpolator = CubicBezierInterpolator(0.65f, 0.00f, 0.35f, 1.00f)

        // 缩放动画
        val scale = ObjectAnimator.ofPropertyValuesHolder(
            viewGroup,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f,  0.00f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.00f)
        )
        // 设置缩放中心点为根视图宽度一半，高度为 0
        viewGroup.pivotX = viewGroup.width / 2.0f
        // Pivot at top-centre makes the view shrink toward its top edge. The translation then
        // carries it right by width/2 − SizeUtils.dp2px(32f) and down by the status bar height plus SizeUtils.dp2px(22f).
        viewGroup.pivotY = 0f
        // 设置缩放动画的持续时间和插值器
        scale.duration = transitionDuration
        scale.interpolator = scaleInterpolator
        // 位移动画，实现根视图在y轴和x轴的位移
        val transition = ObjectAnimator.ofPropertyValuesHolder(
                viewGroup,
                PropertyValuesHolder.ofFloat(
                    "translationX",
                    0f,
                    (viewGroup.width / 2.0f - SizeUtils.dp2px(64.0f / 2))
                ),
                PropertyValuesHolder.ofFloat("translationY", 0f, StatusBarUtils.getStatusBarHeightPx(context).toFloat() + SizeUtils.dp2px(44.0f / 2))
            )

        // 设置位移动画的持续时间、插值器和延迟
        transition.duration = moveDuration
        transition.startDelay = moveDelay
        transition.interpolator = moveInterpolator

        // 组合动画
        val animatorSet = AnimatorSet()
        // Both animations start together; the move's startDelay supplies the 300 ms lag.
        animatorSet.playTogether(scale, transition)
        animatorSet.start()
    }


    /**
     * Exit animation for listen modes, timed like startScreenAnim. At 1080 px wide and density 3,
     * translationX ends at 540 − 168 = 372 and translationY ends at −144.
     */
    private fun startScreenAnimListen(viewGroup: View) {
        val transitionDuration = 800L
        val moveDelay = 300L
        val moveDuration = 400L
        // 创建非线性插值器，用于位移动画
        val moveInterpolator = CubicBezierInterpolator(0.40f, 0.00f, 0.20f, 1.00f)
        val scaleInterpolator = CubicBezierInterpolator(0.65f, 0.00f, 0.35f, 1.00f)

        // 缩放动画
        val scale = ObjectAnimator.ofPropertyValuesHolder(
            viewGroup,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f,  0.00f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.00f)
        )
        // 设置缩放中心点为根视图宽度一半，高度为根视图高度
        viewGroup.pivotX = viewGroup.width / 2.0f
        // Pivot at bottom-centre makes the view shrink toward its bottom edge. The negative
        // translationY lifts it up by SizeUtils.dp2px(48f) while it moves right by width/2 − SizeUtils.dp2px(56f).
        viewGroup.pivotY = viewGroup.height.toFloat()
        // 设置缩放动画的持续时间和插值器
        scale.duration = transitionDuration
        scale.interpolator = scaleInterpolator
        // 位移动画，实现根视图在y轴和x轴的位移
        val transition = ObjectAnimator.ofPropertyValuesHolder(
            viewGroup,
            PropertyValuesHolder.ofFloat(
                "translationX",
                0f,
                (viewGroup.width / 2.0f - SizeUtils.dp2px(112.0f / 2))
            ),
            PropertyValuesHolder.ofFloat("translationY", 0f, -SizeUtils.dp2px(96.0f / 2).toFloat())
        )

        // 设置位移动画的持续时间、插值器和延迟
        transition.duration = moveDuration
        transition.startDelay = moveDelay
        transition.interpolator = moveInterpolator

        // 组合动画
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scale, transition)
        animatorSet.start()
    }

}
