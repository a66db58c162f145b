/*
 * Shows an intro screen with a white title bar and a highlighted phrase in one tip text, then
 * animates the whole root view away and reports completion. After a 500 ms coroutine delay, the
 * root shrinks from its top centre while sliding right and down; when that animator set ends, the
 * callback stored by setOnSubmitClickListener runs. The callback must be registered before the
 * animation ends or nothing is notified. The delay runs in the fragment's lifecycleScope, so it is
 * cancelled if the fragment is destroyed first.
 */
package co.rendania.custom_translation.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.module_translate.databinding.FragmentCustomTransIntroBinding
import co.rendania.module_translate.ui.widget.CubicBezierInterpolator
import com.rendania.upup.base.BaseApp
import com.rendania.upup.comm.base.BaseFragment
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import screen.ScreenUtil

@AndroidEntryPoint
class CustomTransIntroFragment :
    Hilt_CustomTransIntroFragment<FragmentCustomTransIntroBinding, EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()

    companion object {

        @JvmStatic
        fun newInstance(): CustomTransIntroFragment =
            CustomTransIntroFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    /**
     * Invoked only from the animator set's end listener; while null, the animation finishes
     * without notifying anyone.
     */
    private var onSubmitAction: (() -> Unit)? = null

    /**
     * 初始化布局
     */
    override fun FragmentCustomTransIntroBinding.initView() {

        vTitleBar.run {
            vTitleTv.text = getString(R.string.common_personal_dictionary)
            vTitleLayout.run {
                setBackgroundColor(
                    ContextCompat.getColor(
                        BaseApp.context(),
                        R.color.white
                    )
                )
            }
        }

        setSpan()


        lifecycleScope.launch {
            delay(500L)
            // startScreenAnim reads the root's width for the pivot and horizontal offset, so it
            // needs the view laid out; a width of 0 would put the X target at minus 32dp.
            startScreenAnim(mBinding.root)
        }
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
    }

    /**
     * 初始化观察者
     */
    override fun initObserve() {
    }

    /**
     * 初始化请求数据
     */
    override fun initRequestData() {
    }

    /**
     * Replaces any earlier action; only the latest one runs when the animation ends.
     */
    fun setOnSubmitClickListener(action: () -> Unit) {
        this.onSubmitAction = action
    }

    // 将提示文字中的品牌名标为蓝色
    private fun setSpan() {
        val fullText = mBinding.flIntroContainer.tvTips4.text
        val spannable = SpannableString(fullText)

        val targetText = "示例杯=Sampleware"
        // When the phrase is absent, the text is left unchanged; indexOf finds only the first
        // occurrence, so later repeats stay uncoloured.
        if (fullText.contains(targetText)) {
            val startIndex = fullText.indexOf(targetText)
            // The end index is exclusive, e.g. a start of 4 with the 14-character phrase gives 18,
            // covering indexes 4 to 17.
            val endIndex = startIndex + targetText.length

            val blueColorSpan =
                ForegroundColorSpan(Color.parseColor("#FF0A85FF"))

            spannable.setSpan(
                blueColorSpan,
                startIndex,
                endIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The span lives on the new SpannableString, so it must be assigned back for the
            // TextView to show it.
            mBinding.flIntroContainer.tvTips4.text = spannable
        }
    }

    /**
     * Builds and starts both animators in one set, computing their targets from the view's current
     * size and the activity's top inset.
     */
    private fun startScreenAnim(targetView: View) {
        // 定义动画插值器
        val scaleInterpolator = CubicBezierInterpolator(0.65f, 0.0f, 0.35f, 1.0f)
        val moveInterpolator = CubicBezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f)

        // 缩放动画（Shrink）
        val scaleXAnim = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
        val scaleYAnim = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        // Scale ends at 0, so the view is invisible once the 800 ms shrink completes.
        val shrinkAnim = ObjectAnimator.ofPropertyValuesHolder(targetView, scaleXAnim, scaleYAnim).apply {
            duration = 800
            interpolator = scaleInterpolator
        }

        // 注意：Android 中缩放中心需设置 pivot（默认中心），若需从顶部缩放，可设置 pivotY
        targetView.pivotX = targetView.width / 2f
        targetView.pivotY = 0f  // 等同于 "transform-origin: center top"

        // 移动动画（Move）
        val moveXAnim = PropertyValuesHolder.ofFloat(
            "translationX",
            0f,
            targetView.width / 2f - com.blankj.utilcode.util.SizeUtils.dp2px(32f)
        )
        // With the pivot at the top centre, the view slides right by half its width less 32dp, and
        // down by the top inset plus 22dp.
        val moveYAnim = PropertyValuesHolder.ofFloat(
            "translationY",
            0f,
            ScreenUtil.getTopInset(requireActivity()).toFloat() + com.blankj.utilcode.util.SizeUtils.dp2px(22f)
        )
        val moveAnim = ObjectAnimator.ofPropertyValuesHolder(targetView, moveXAnim, moveYAnim).apply {
            duration = 400  // 动画时长 400ms
            // This runs from 300 ms to 700 ms, inside the 800 ms shrink, so the set ends when the
            // shrink does.
            startDelay = 300  // 延迟 300ms 开始
            interpolator = moveInterpolator
        }

        // 监听动画结束事件
        val animatorSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                // Android also calls this after a cancel, so the callback runs even when the set
                // is cancelled.
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后通知回调
                    onSubmitAction?.invoke()
                }
            })
        }

        // 启动动画集
        animatorSet.playTogether(shrinkAnim, moveAnim)
        animatorSet.start()
    }

}
