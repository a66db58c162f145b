/*
 * Animator listener that makes the activity's clTimeGroup visible when the animation starts, so
 * the group is on screen while it animates. The other callbacks are empty.
 */
package co.rendania.w4.ui.activity

import android.animation.Animator
import com.rendania.upup.base.ktx.visible

class MusicModeActivityTransformViewOffsetLambda69Lambda65InlinedDoOnStart1(private val activity: MusicModeActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        this.activity.mBinding.clTimeGroup.visible()
    }
}
