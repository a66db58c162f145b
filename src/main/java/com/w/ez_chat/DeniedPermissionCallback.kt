/*
 * Permission callback that does nothing when access is granted and, on denial, asks the activity
 * to show its denied dialog.
 */
package com.w.ez_chat

import app.permission.PermissionCallback

/**
 * 功能描述：授权回调
 */
class DeniedPermissionCallback(private val activity: EzChatActivity) : PermissionCallback{

    override fun onGranted() {
    }

    override fun onDenied() {
        activity.showDeniedDialog()
    }
}
