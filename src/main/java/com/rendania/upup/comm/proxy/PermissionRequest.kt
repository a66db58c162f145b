/*
 * Asks the user, through the XXPermissions library, for eight runtime permissions: network and
 * Wi-Fi state, external storage read and write, phone state, coarse and fine location, and audio
 * recording. The single method builds one request on the given FragmentActivity and starts it with
 * an anonymous OnPermissionCallback.
 */
package com.rendania.upup.comm.proxy

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PermissionRequest {
    fun permissionRequest(
        activity: FragmentActivity,
        allGrantedCall: () -> Unit,
        deniedCall:(MutableList<String>) ->Unit
    ) {
        // apply returns the same builder it configured, so request runs once for all eight
        // permissions together.
        XXPermissions.with(activity).apply {
            permission("android.permission.ACCESS_NETWORK_STATE")
            permission("android.permission.WRITE_EXTERNAL_STORAGE")
            permission("android.permission.READ_EXTERNAL_STORAGE")
            permission("android.permission.ACCESS_WIFI_STATE")
            permission("android.permission.READ_PHONE_STATE")
            permission("android.permission.ACCESS_COARSE_LOCATION")
            permission("android.permission.ACCESS_FINE_LOCATION")
            permission("android.permission.RECORD_AUDIO")
        }.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            }

            override fun onDenied(
                permissions: MutableList<String>,
                never: Boolean
            ) {
            }

        })
    }
}
