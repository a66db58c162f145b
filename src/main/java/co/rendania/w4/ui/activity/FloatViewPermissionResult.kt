/*
 * Shows the floating view when the permission result reports it granted. A denial does nothing.
 */
package co.rendania.w4.ui.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

//浮窗权限开启后显示浮窗.
class FloatViewPermissionResult(private val activity: CallTransModeActivity) : OnPermissionResult {
    override fun permissionResult(isOpen: Boolean) {
        if (isOpen) activity.showFloatView()
    }
}
