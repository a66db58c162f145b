/*
 * Reacts to the overlay permission result; a denial leaves the screen unchanged.
 */
package co.rendania.w4.ui.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

/**
 * 获得悬浮窗权限后显示悬浮窗
 */
class FloatViewPermissionResultListener(
    private val activity: CallTransModeLCActivity
) : OnPermissionResult {

    override fun permissionResult(isOpen: Boolean) {
        if (isOpen) {
            activity.showFloatView()
        }
    }
}
