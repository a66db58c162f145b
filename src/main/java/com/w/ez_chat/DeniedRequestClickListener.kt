/*
 * Tracks the tap, requests permissions again with a DeniedPermissionCallback, then dismisses the
 * dialog.
 */
package com.w.ez_chat

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.compat.PermissionChecker

/**
 * 功能描述：重新申请权限
 */
class DeniedRequestClickListener(private val dialog : Dialog,private val activity :EzChatActivity) :View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // If the user denies again, that callback calls showDeniedDialog, so this request can be
        // repeated.
        PermissionChecker.request(
            activity,
            DeniedPermissionCallback(activity)
        )
        dialog.dismiss()
    }
}
