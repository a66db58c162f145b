/*
 * Makes the activity's time group visible as soon as an animation starts; end, cancel and repeat
 * events do nothing.
 */
package co.rendania.w4.ui.activity

import android.animation.Animator

import com.rendania.upup.base.ktx.visible

class StartVisibleAnimatorListener(
    private val activity: MusicModeActivity
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
    }
    override fun onAnimationStart(animator: Animator) {
        // Showing the group at start, not end, keeps it visible while the animation plays.
        activity.mBinding.clTimeGroup.visible()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
