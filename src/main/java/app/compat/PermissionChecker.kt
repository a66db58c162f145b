package app.compat

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Asks for runtime permissions through XXPermissions; request's callback runs when any is denied.
 */
class PermissionChecker(private val activity: Activity) {
    private val permissions = mutableListOf<String>()

    fun permission(permission: String): PermissionChecker = apply { permissions.add(permission) }

    fun request(onDenied: () -> Unit) {
        XXPermissions.with(activity).permission(*permissions.toTypedArray()).request(object : OnPermissionCallback {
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
    }
}
