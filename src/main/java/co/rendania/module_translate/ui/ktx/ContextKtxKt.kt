/*
 * Plays a one-shot bounce-and-spin on a view: it scales up to 1.2 and lifts 8 dp over the first
 * 250 ms, returns over the next 250 ms, and turns a full 360 degrees across the whole 500 ms. All
 * five animators sit in one AnimatorSet played together, so the return half of each pair relies on
 * its startDelay rather than on sequencing.
 */
package co.rendania.module_translate.ui.ktx

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

import co.rendania.module_translate.ui.widget.CubicBezierInterpolator

import com.blankj.utilcode.util.SizeUtils

fun startSettingBtnAnim(view: View) {
    val straightAccelerateDecelerateInterpolator =
        CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f)
    val animator1 =
        ObjectAnimator
            .ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f)
            )
    //执行时间是总时长的一半
    animator1.duration = 250L
    // Starts at 1.2, where the first animator ends, and its 250 ms delay keeps the two from
    // driving scaleX and scaleY at the same time.
    val animator2 =
        ObjectAnimator
            .ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f)
            )
    //执行时间是总时长的一半
    animator2.duration = 250L
    //延迟执行时间是总时长的一半
    animator2.startDelay = 250L


    //从正常位置向上偏移，执行时间是总时长的一半
    val animator3 =
        ObjectAnimator
            .ofFloat(view, "translationY", 0f, -SizeUtils.dp2px(8f).toFloat())
    animator3.duration = 250L
    animator3.startDelay = 0L
    //从最上方到最下方，执行时间是总时长的一半
    val animator4 =
        ObjectAnimator.ofFloat(view, "translationY", -SizeUtils.dp2px(8f).toFloat(), 0f)
    animator4.duration = 250L
    animator4.startDelay = 250L

    //晃动总时长
    val animator5 =
        ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
    animator5.duration = 500L

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(
        animator1,
        animator2,
        animator3,
        animator4,
        animator5
    )
    // Setting the interpolator on the set passes it to every child, so each 250 ms leg eases on
    // its own rather than across the full 500 ms.
    animatorSet.interpolator = straightAccelerateDecelerateInterpolator

    // The set starts 300 ms after this call, from the view's message queue, not immediately.
    view.postDelayed({
        animatorSet.start()
    }, 300L)
}
