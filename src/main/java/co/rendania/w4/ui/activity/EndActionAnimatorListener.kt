/*
 * Runs an optional callback when an animation ends; start, cancel and repeat events do nothing.
 */
package co.rendania.w4.ui.activity

import android.animation.Animator

class EndActionAnimatorListener(
    private val endAction: (() -> Unit)?
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        // A null endAction makes the end event a no-op.
        endAction?.invoke()

    }
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
