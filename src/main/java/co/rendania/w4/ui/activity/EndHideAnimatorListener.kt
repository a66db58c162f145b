/*
 * Hides the activity's time group when an animation ends, then runs the optional callback; the
 * other animation events do nothing.
 */
package co.rendania.w4.ui.activity

import android.animation.Animator

import com.rendania.upup.base.ktx.gone

class EndHideAnimatorListener(
    private val activity: MusicModeActivity,
    private val endAction: (() -> Unit)?
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        // The group is hidden before the callback runs, so the callback sees it already gone.
        activity.mBinding.clTimeGroup.gone()
        endAction?.invoke()
    }
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
