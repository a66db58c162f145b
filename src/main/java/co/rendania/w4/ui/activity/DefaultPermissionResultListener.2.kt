/*
 * Permission callback that does nothing with the result, whether granted or refused.
 */
package co.rendania.w4.ui.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

// 默认权限处理监听器
class DefaultPermissionResultListener : OnPermissionResult {

    override fun permissionResult(isOpen: Boolean) {

    }
}
