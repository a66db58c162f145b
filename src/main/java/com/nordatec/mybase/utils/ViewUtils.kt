package com.nordatec.mybase.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings

/**
 * View helpers of the AI chat.
 */
object ViewUtils {
    private var lastClickTime = 0L

    /** True when this click comes within millis of the last one that was let through. */
    @JvmStatic
    fun isDoubleTimeClickLone(millis: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < millis) {
            return true
        }
        lastClickTime = now
        return false
    }

    /** Opens this app's page in the system settings, where permissions are granted. */
    @JvmStatic
    fun goToMobileSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
