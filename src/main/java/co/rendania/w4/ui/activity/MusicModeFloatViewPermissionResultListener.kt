/*
 * Shows the floating view through the activity only when isOpen is true; a denied permission
 * leaves everything unchanged.
 */
package co.rendania.w4.ui.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

/**
 * 悬浮窗权限开启后显示悬浮窗
 */
class MusicModeFloatViewPermissionResultListener(private val activity: MusicModeActivity) :
    OnPermissionResult {
    override fun permissionResult(isOpen: Boolean) {
        if (isOpen) {
            activity.showFloatView()
        }
    }
}
