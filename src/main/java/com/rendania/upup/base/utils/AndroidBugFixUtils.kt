package com.rendania.upup.base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Work-arounds for leaks in the platform.
 */
class AndroidBugFixUtils {

    /**
     * InputMethodManager keeps the last focused views of a finished activity in its fields; drop
     * those that belong to activity so the activity can be collected.
     */
    fun fixSoftInputLeaks(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        for (name in arrayOf("mLastSrvView", "mCurRootView", "mServedView", "mNextServedView")) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                val view = field.get(imm) as? View ?: continue
                if (view.context === activity) field.set(imm, null)
            } catch (e: Throwable) {
                // The field is not there on this Android version.
            }
        }
    }
}
