/*
 * Stand-in for drake's SoftInput (not served): while the soft keyboard shows, the view is lifted
 * so that its bottom stays the given margin above the keyboard; it drops back when it hides.
 */
package com.drake.softinput

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun Activity.setWindowSoftInput(float: View? = null, margin: Int = 0) {
    val decor = window.decorView
    ViewCompat.setOnApplyWindowInsetsListener(decor) { v, insets ->
        if (float != null) {
            val imeTop = v.height - insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val location = IntArray(2)
            float.translationY = 0f
            float.getLocationInWindow(location)
            val bottom = location[1] + float.height + margin
            float.translationY = if (insets.isVisible(WindowInsetsCompat.Type.ime()) && bottom > imeTop) {
                (imeTop - bottom).toFloat()
            } else {
                0f
            }
        }
        ViewCompat.onApplyWindowInsets(v, insets)
    }
}
