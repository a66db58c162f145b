/*
 * Wraps XXPermissions in two ways. An instance collects permissions through chained permission()
 * calls, and request() asks for them all at once, reacting only to a denial. The companion offers
 * a one-shot grant check and a microphone request that reports both outcomes to a
 * PermissionCallback.
 */
package app.compat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permission.PermissionCallback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Asks for runtime permissions through XXPermissions; request's callback runs when any is denied.
 */
class PermissionChecker(private val activity: Activity) {
    private val permissions = mutableListOf<String>()

    /**
     * apply adds the permission and returns this same checker so calls chain. Duplicates are not
     * removed, and the list is read when request runs.
     */
    fun permission(permission: String): PermissionChecker = apply { permissions.add(permission) }

    fun request(onDenied: () -> Unit) {
        XXPermissions.with(activity).permission(*permissions.toTypedArray()).request(object : OnPermissionCallback {
            // A grant runs nothing here; only onDenied reaches the caller.
            override fun onGranted(permissions: List<String>, all: Boolean) {}

            override fun onDenied(permissions: List<String>, never: Boolean) {
                onDenied()
            }
        })
    }

    companion object {
        @JvmStatic
        fun check(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** Asks for the microphone; the callback hears whether it was granted. */
        @JvmStatic
        fun request(activity: Activity, callback: PermissionCallback) {
            XXPermissions.with(activity).permission(Manifest.permission.RECORD_AUDIO).request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // callback.onGranted is passed on only when the all flag is true.
                    if (all) callback.onGranted()
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    callback.onDenied()
                }
            })
        }
    }
}
