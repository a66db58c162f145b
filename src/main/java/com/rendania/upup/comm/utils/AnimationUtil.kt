package com.rendania.upup.comm.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object AnimationUtil {
    /**
     * LinearInterpolator holds no per-animation state, so one instance serves every animation
     * here.
     */
    private val defaultAnimationInterpolator: LinearInterpolator =
        LinearInterpolator()

    /**
     * 用于改变视图X轴的帮助方法。
     *
     *
     * @param currentView - 要修改 X 轴的视图。
     * @param updatedAnimation - 其确定新 X 轴位置的动画师。
     */
    private fun updateViewX(currentView: View, updatedAnimation: ValueAnimator) {
        // The cast holds because the animator is built with ofFloat. An animator of any other type
        // would throw ClassCastException here.
        currentView.x = updatedAnimation.animatedValue as Float
    }

    /**
     * 使用 ViewPropertyAnimator 将视图平移到指定 X 位置。
     *
     *
     * @param viewToAnimate - 要设置动画的视图。
     * @param positionX - 视图将设置动画的 X 位置。
     */
    fun translateView1(viewToAnimate: View, positionX: Float) {
        viewToAnimate.animate()
            .x(positionX)
            .setDuration(600L)
            .setInterpolator(defaultAnimationInterpolator)
            .start()
    }

    /**
     * 使用属性动画（ObjectAnimator）将视图平移到指定 X 位置。
     *
     *
     * @param viewToAnimate - 要设置动画的视图。
     * @param positionX - 视图将设置动画的 X 位置。
     */
    fun translateView2(viewToAnimate: View, positionX: Float) {
        val scaleAnimator =
            ObjectAnimator.ofFloat(viewToAnimate, View.X, positionX).apply {
                duration = 600L
                interpolator = defaultAnimationInterpolator
            }
        scaleAnimator.start()
    }

    /**
     * 使用 ValueAnimator 与更新监听回调将视图平移到指定 X 位置。
     *
     *
     * @param viewToAnimate - 要设置动画的视图。
     * @param positionX - 视图将设置动画的 X 位置。
     */
    fun translateView3(viewToAnimate: View, positionX: Float) {
        val valueAnimator =
            ValueAnimator.ofFloat(viewToAnimate.x, positionX).apply {
                duration = 2000L
                interpolator = defaultAnimationInterpolator
            }
        valueAnimator.addUpdateListener { updateViewX(viewToAnimate, it) }
        valueAnimator.start()
    }

}
