package com.w.ez_chat

import app.compat.CancelAccountWechatListener
import com.rendania.upup.comm.utils.Android17Compat

internal class EzChatPermissionCallback(
    private val activity: EzChatActivity,
) : CancelAccountWechatListener {

    override fun onDenied(permissions: List<String?>, never: Boolean) {
        activity.mPermissionTopPop?.dismiss()
        activity.mPermissionTopPop = null
        activity.showDeniedDialog()
    }

    /**
     * Both outcomes drop the permission banner first. A partial grant is handled like a denial, so
     * listeners refresh only when every permission was granted.
     */
    override fun onGranted(permissions: List<String?>, all: Boolean) {
        activity.mPermissionTopPop?.dismiss()
        activity.mPermissionTopPop = null
        if (all) {
            activity.ezListener.refreshListener()
            Android17Compat.requestLocalNetwork(activity)
        } else activity.showDeniedDialog()
    }
}
