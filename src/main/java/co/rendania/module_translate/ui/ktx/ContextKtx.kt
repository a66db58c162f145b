/*
 * Plays a one-shot bounce-and-spin on a view. Over the first 250 ms it grows to 1.2x scale and
 * lifts by the y_2.a(8f) offset, over the next 250 ms it returns, and a full 360-degree rotation
 * runs across the whole 500 ms, all starting 300 ms after the call.
 */
package co.rendania.module_translate.ui.ktx

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

import co.rendania.module_translate.ui.widget.CubicBezierInterpolator

import com.blankj.utilcode.util.y_2

fun startSettingBtnAnim(view: View) {
    val interpolator = CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f)
    val scaleUpX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f)
    val scaleUpY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f)
    val scaleUpAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleUpX, scaleUpY)
    scaleUpAnimator.duration = 250


    val scaleDownX = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f)
    val scaleDownY = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f)
    val scaleDownAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleDownX, scaleDownY)
    scaleDownAnimator.duration = 250
    // A 250 ms delay makes the shrink begin exactly as the grow ends, so scale peaks at 1.2 at
    // t=250 ms and is back to 1 at t=500 ms.
    scaleDownAnimator.startDelay = 250


    val pvhTransY = ObjectAnimator.ofFloat(view, "translationY", 0f, -y_2.a(8f).toFloat())
    pvhTransY.duration = 250
    pvhTransY.startDelay = 0

    val pvhTransY2 = ObjectAnimator.ofFloat(view, "translationY",  -y_2.a(8f).toFloat(),0f)
    pvhTransY2.duration = 250
    pvhTransY2.startDelay = 250


    val rotate: ObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
    rotate.duration = 500

    val animatorSet = AnimatorSet()
    animatorSet.playTogether( scaleUpAnimator,scaleDownAnimator, pvhTransY, pvhTransY2, rotate)
    // Setting the interpolator on the AnimatorSet applies it to every child, so all five
    // animations ease with the same curve.
    animatorSet.interpolator = interpolator

    view.postDelayed({
        animatorSet.start()
    }, 300)
}
