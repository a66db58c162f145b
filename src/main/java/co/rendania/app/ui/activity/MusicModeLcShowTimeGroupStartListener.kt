/*
 * Makes clTimeGroup visible as an animation starts, the counterpart to the hide listener that sets
 * it gone at the end; the end, cancel and repeat callbacks are ignored.
 */
package co.rendania.app.ui.activity

import android.animation.Animator
import com.rendania.upup.base.ktx.visible

class MusicModeLcShowTimeGroupStartListener(
    private val activity: MusicModeLCActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // 在动画开始前将view变为可见
        activity.mBinding.clTimeGroup.visible()
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
