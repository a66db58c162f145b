/*
 * Tracks the tap, saves ezchat_ai_warn as true in ChatConfig preferences, asks the activity to
 * check permissions, then dismisses the dialog.
 */
package com.w.ez_chat

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utils.ChatConfig

/**
 * 功能描述：同意条款
 */
class GuideAcceptClickListener(private val dialog :Dialog,private val activity :EzChatActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // apply() queues the write without blocking the click.
        ChatConfig.forName("").prefs.edit().putBoolean(
            "ezchat_ai_warn", true).apply()
        activity.checkPermissions()
        dialog.dismiss()
    }
}
