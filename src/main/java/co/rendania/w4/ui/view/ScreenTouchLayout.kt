/*
 * Reports the start of each touch gesture to an optional callback before normal dispatch, without
 * consuming or changing the event.
 */
package co.rendania.w4.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class ScreenTouchLayout: ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var callback: ((ViewTouchCallback) -> Unit)? = null


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the initial ACTION_DOWN fires the callback, because later pointers arrive as
        // ACTION_POINTER_DOWN and are ignored.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                callback?.invoke(ViewTouchCallback.OnViewTouch(ev))
            }
        }
        // Dispatch always continues, so children still receive the event.
        return super.dispatchTouchEvent(ev)
    }

    fun setTouchCallBack(action:((ViewTouchCallback) -> Unit)?){
        callback = action
    }
}
