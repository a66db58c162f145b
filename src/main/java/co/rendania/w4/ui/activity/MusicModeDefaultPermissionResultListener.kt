/*
 * Receives the floating-window permission result and discards it, whether isOpen is true or false.
 */
package co.rendania.w4.ui.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

/**
 * 不做任何操作的默认权限结果监听器
 */
class MusicModeDefaultPermissionResultListener : OnPermissionResult {
    override fun permissionResult(isOpen: Boolean) {
    }
}
