/*
 * Floating-window permission callback that ignores the result, whether permission is granted or
 * denied.
 */
package co.rendania.w4.ui.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

//浮窗权限结果回调，不做处理.
class DefaultPermissionResult : OnPermissionResult {
    override fun permissionResult(isOpen: Boolean) {
    }
}
