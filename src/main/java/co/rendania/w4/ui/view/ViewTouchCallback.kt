/*
 * Event types passed to ScreenTouchLayout's callback; OnViewTouch carries the triggering
 * MotionEvent.
 */
package co.rendania.w4.ui.view

import android.view.MotionEvent

sealed class ViewTouchCallback {
    data class OnViewTouch(val ev:MotionEvent):ViewTouchCallback()
}
