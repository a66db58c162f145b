/*
 * Adapts an optional lambda into an Animator listener that runs it when an animation ends, while
 * start, cancel and repeat events do nothing.
 */
package co.rendania.w4.ui.activity

import android.animation.Animator

class AnimationEndListener(private val endAction: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) { // 执行结束后执行的操作
        endAction?.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
