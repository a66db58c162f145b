/*
 * Animator listener that hides the activity's time group when an animation finishes and then runs
 * an optional follow-up.
 */
package co.rendania.app.ui.activity

import android.animation.Animator
import com.rendania.upup.base.ktx.gone

class MusicModeLcHideTimeGroupEndListener(
    private val activity: MusicModeLCActivity,
    private val endAction: (() -> Unit)?
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    /**
     * Hiding comes before endAction, so the follow-up already sees clTimeGroup gone.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.mBinding.clTimeGroup.gone() // 动画结束后隐藏
        endAction?.invoke() // 若存在末尾处理再执行
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
