/*
 * Animator listener that makes the activity's time group visible as the animation starts, so the
 * group is already showing while the animation runs.
 */
package co.rendania.w4.ui.activity

import android.animation.Animator

import com.rendania.upup.base.ktx.visible

internal class ShowTimeGroupListener(private val activity: W4LiteMusicModeActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
        activity.mBinding.clTimeGroup.visible()
    }

    override fun onAnimationEnd(p0: Animator) {

    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationRepeat(p0: Animator) {

    }
}
