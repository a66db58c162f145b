/*
 * Handles the result of a permission request for EzChatActivity. Both outcomes first dismiss and
 * clear the activity's top permission popup. A full grant then refreshes the listener and requests
 * local network access; a partial grant or denial shows the denied dialog.
 */
package com.w.ez_chat

import com.rendania.upup.comm.utils.Android17Compat
import com.hjq.permissions.OnPermissionCallback

internal class EzChatPermissionCallback(
    private val activity: EzChatActivity,
) : OnPermissionCallback {

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        activity.mPermissionTopPop?.dismiss()
        activity.mPermissionTopPop = null
        activity.showDeniedDialog()
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.mPermissionTopPop?.dismiss()
        activity.mPermissionTopPop = null
        if (all) {
            activity.ezListener.refreshListener()
            Android17Compat.requestLocalNetwork(activity)
        } else activity.showDeniedDialog()
    }
}
