/*
 * Animator listener that hides the activity's time group when an animation ends, then runs an
 * optional callback.
 */
package co.rendania.w4.ui.activity

import android.animation.Animator

import com.rendania.upup.base.ktx.gone

internal class HideTimeGroupListener(private val activity: W4LiteMusicModeActivity,private val endAction: (() -> Unit)?) :
    Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {

    }

    override fun onAnimationEnd(p0: Animator) {
        activity.mBinding.clTimeGroup.gone()
        // This runs after gone(), so the callback sees the group already hidden, and a null action
        // is skipped.
        endAction?.invoke()
    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationRepeat(p0: Animator) {

    }
}
