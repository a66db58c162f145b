/*
 * Animator listener that hides the activity's clTimeGroup with gone() when the animation ends,
 * then runs the optional endAction.
 */
package co.rendania.w4.ui.activity

import android.animation.Animator
import com.rendania.upup.base.ktx.gone

class MusicModeActivityTransformViewOffsetLambda69Lambda68InlinedDoOnEnd1(
    private val activity: MusicModeActivity,
    private val endAction: Function0<Unit>?
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The group is hidden before endAction runs, so the action already sees it gone; a null
        // endAction only hides it.
        val root = this.activity.mBinding.clTimeGroup
        root.gone()
        val action = this.endAction
        if (action != null) {
            action.invoke()
        }
    }
}
