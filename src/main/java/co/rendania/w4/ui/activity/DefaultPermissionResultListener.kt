/*
 * Lets callers pass a permission handler when the outcome needs no action; granted and denied
 * results are both ignored.
 */
package co.rendania.w4.ui.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

/**
 * 默认的悬浮窗权限结果回调，不做处理
 */
class DefaultPermissionResultListener : OnPermissionResult {

    override fun permissionResult(isOpen: Boolean) {
    }
}
