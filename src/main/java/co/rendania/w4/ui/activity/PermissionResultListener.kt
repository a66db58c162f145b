/*
 * Receives the result of the easyfloat permission request and calls micClick only when permission
 * was granted; a denial does nothing.
 */
package co.rendania.w4.ui.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

class PermissionResultListener(
    private val activity: CallTransModeActivity
) : OnPermissionResult {
    override fun permissionResult(isOpen: Boolean) {
        if (isOpen) {
            activity.micClick()
        }
    }
}
