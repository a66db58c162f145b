/*
 * Animator listener that runs an optional end action when the animation ends; start, repeat and
 * cancel are ignored.
 */
package co.rendania.w4.ui.activity

import android.animation.Animator

class MusicModeActivityTransformViewOffsetLambda69Lambda65InlinedDoOnEnd1(private val endAction: Function0<Unit>?) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    /**
     * A null endAction makes the end a no-op. Android also calls onAnimationEnd after a cancel, so
     * the action runs in that case too.
     */
    override fun onAnimationEnd(animation: Animator) {
        val action = this.endAction
        if (action != null) {
            action.invoke()
        }
    }
}
