/*
 * Asks for the local network permission through XXPermissions, but only on SDK 37 and above. The
 * result of the request is ignored.
 */
package com.rendania.upup.comm.utils

import android.app.Activity
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object Android17Compat {
    const val ACCESS_LOCAL_NETWORK = "android.permission.ACCESS_LOCAL_NETWORK"

    /** SDK 37 及以上需要申请本地网络权限 */
    fun needsLocalNetworkPermission(): Boolean = Build.VERSION.SDK_INT >= 37

    /**
     * 需要时申请本地网络权限，结果不做处理。
     */
    fun requestLocalNetwork(activity: Activity) {
        if (!needsLocalNetworkPermission()) return
        val pc = XXPermissions.with(activity)
        pc.permission(ACCESS_LOCAL_NETWORK)
        pc.unchecked()
        pc.request(object : OnPermissionCallback {
            // Both callbacks are empty, so the caller never learns whether the permission was
            // granted.
            override fun onDenied(permissions: List<String>, never: Boolean) {}

            override fun onGranted(permissions: List<String>, all: Boolean) {}
        })
    }
}
