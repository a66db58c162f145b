package util

import android.content.Context
import com.blankj.utilcode.util.BarUtils

object StatusBarUtils {

    /** The status bar's height in pixels. */
    @JvmStatic
    fun getStatusBarHeightPx(context: Context?): Int = BarUtils.getStatusBarHeight()
}
