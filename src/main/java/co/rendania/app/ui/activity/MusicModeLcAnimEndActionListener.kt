/*
 * Adapts an optional callback to Animator.AnimatorListener so that it runs when an animation ends.
 */
package co.rendania.app.ui.activity

import android.animation.Animator

/**
 * 动画结束时执行结束回调
 */
class MusicModeLcAnimEndActionListener(
    private val endAction: (() -> Unit)?,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // 无操作
    }

    /**
     * Only the end callback does anything; a null endAction makes the whole listener a no-op.
     */
    override fun onAnimationEnd(animation: Animator) {
        endAction?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        // 无操作
    }

    override fun onAnimationRepeat(animation: Animator) {
        // 无操作
    }
}
