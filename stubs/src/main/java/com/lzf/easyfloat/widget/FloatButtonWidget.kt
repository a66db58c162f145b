/*
 * Stand-in for EasyFloat's scale handle (see EasyFloat): an ImageView that, while dragged,
 * reports each move's change in x and y with the touch event, so the app can resize its window.
 */
package com.lzf.easyfloat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class FloatButtonWidget(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var listener: ((Float, Float, MotionEvent) -> Unit)? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setOnScaledListener(listener: (x: Float, y: Float, event: MotionEvent) -> Unit) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                listener?.invoke(event.rawX - lastX, event.rawY - lastY, event)
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        return true
    }
}
