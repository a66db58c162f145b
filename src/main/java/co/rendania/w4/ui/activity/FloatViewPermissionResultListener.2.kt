/*
 * Permission callback that shows the activity's floating view once permission is granted; a
 * refusal does nothing.
 */
package co.rendania.w4.ui.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

// 悬浮窗开关权限回调监听
class FloatViewPermissionResultListener(private val activity: MusicModeLCActivity) :
    OnPermissionResult {

    override fun permissionResult(isOpen: Boolean) {
        if (isOpen) {
            activity.showFloatView()
        }
    }
}
