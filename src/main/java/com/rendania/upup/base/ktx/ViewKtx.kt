package com.rendania.upup.base.ktx

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.PopupWindow

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun gone(vararg views: View?) {
    views.forEach { it?.gone() }
}

fun visible(vararg views: View?) {
    views.forEach { it?.visible() }
}

fun invisible(vararg views: View?) {
    views.forEach { it?.invisible() }
}

var View.isGone: Boolean
    get() = visibility == View.GONE
    set(value) {
        visibility = if (value) View.GONE else View.VISIBLE
    }

/**
 * dp to px on this device's screen.
 */
val Float.dp2px: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * sp to px on this device's screen, with the user's font scale.
 */
val Float.sp2px: Float
    get() = this * Resources.getSystem().displayMetrics.scaledDensity

/**
 * The time of the last click that a debounced listener let through. It is shared by every such
 * listener, so one accepted click holds back clicks on every debounced view for the delay.
 */
object ViewClickDelay {
    var lastClickTime: Long = 0

    const val SPACE_TIME: Long = 500
}

/**
 * A click listener that lets through at most one click per ViewClickDelay.SPACE_TIME.
 */
fun View.clickDelay(clickAction: () -> Unit) {
    setOnClickListener { onViewClick(this, clickAction, it) }
}

fun onViewClick(target: View, clickAction: () -> Unit, v: View) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME || target is Checkable) {
        ViewClickDelay.lastClickTime = currentTime
        clickAction()
    }
}

/**
 * Like clickDelay, with its own delay and the view handed to onClick; a Checkable view is never
 * held back.
 */
inline fun <T : View> T.setOnSingleClickListener(delayTime: Long = 500, crossinline onClick: (T) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || this is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            onClick(this)
        }
    }
}

/**
 * Dims each view while it is pressed; the touch still reaches its click listener.
 */
@SuppressLint("ClickableViewAccessibility")
fun setClickEffect(vararg views: View) {
    views.forEach { it.setClickEffect() }
}

/**
 * One click handler for several views; it runs with the clicked view as its receiver.
 */
fun setOnClickListener(vararg views: View, onClick: View.() -> Unit) {
    views.forEach { view -> view.setOnClickListener { it.onClick() } }
}

@SuppressLint("ClickableViewAccessibility")
fun View.setClickEffect() {
    setOnTouchListener { v, event -> handleTouch(v, event) }
}

fun handleTouch(view: View, event: MotionEvent): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> view.alpha = 0.5f
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
    }
    return false
}

/**
 * Darkens the image while it is pressed; the touch still reaches its click listener.
 */
@SuppressLint("ClickableViewAccessibility")
fun ImageView.addImagePressEffect() {
    setOnTouchListener { v, event -> handleImageTouch(this, v, event) }
}

fun handleImageTouch(imageView: ImageView, view: View, event: MotionEvent): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> imageView.setColorFilter(Color.parseColor("#66000000"))
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> imageView.clearColorFilter()
    }
    return false
}

/**
 * A measure spec for a popup's content: its WRAP_CONTENT size measures unbounded, any other
 * size exactly.
 */
fun makeDropDownMeasureSpec(popupWindow: PopupWindow, measureSpec: Int): Int {
    val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
        View.MeasureSpec.UNSPECIFIED
    } else {
        View.MeasureSpec.EXACTLY
    }
    return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
}
