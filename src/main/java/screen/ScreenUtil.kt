package screen

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The space the status bar and a display cutout take at the top of the screen, for layouts that
 * draw under them (the landscape simultaneous-mode page).
 */
object ScreenUtil {
    fun getTopInset(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
        if (insets != null) return insets.top
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}

fun getFullScreenOffset(activity: Activity): Int = ScreenUtil.getTopInset(activity)
