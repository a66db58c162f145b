/*
 * Permission result callback that runs the activity's micClick only when the permission was
 * granted; a denial does nothing.
 */
package co.rendania.w4.ui.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

internal class MicPermissionResultListener(
    private val activity: CallTransModeLCActivity
) : OnPermissionResult {
    override fun permissionResult(isOpen: Boolean) {
        if (isOpen) {
            activity.micClick()
        }
    }
}
