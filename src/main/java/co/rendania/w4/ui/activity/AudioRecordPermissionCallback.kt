/*
 * Handles the result of a microphone permission request. Both outcomes first close the activity's
 * permission popup and clear its reference. A full grant then runs grantedAction. A denial may
 * offer the settings screen, and it always runs deniedAction.
 */
package co.rendania.w4.ui.activity

import co.rendania.app.ui.activity.BaseTranslateActivity
import co.rendania.app.ui.activity.selectPermanentlyDeniedPermission
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class AudioRecordPermissionCallback(
    private val activity: BaseTranslateActivity<*, *>,
    private val grantedAction: () -> Unit,
    private val deniedAction: () -> Unit,
) : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        activity.mPermissionTopPop?.dismiss()
        activity.mPermissionTopPop = null

        // Each flag is true when that permission was just denied or is still not granted. A
        // non-null pick from selectPermanentlyDeniedPermission is passed on to
        // showGoSettingForRecordPermission.
        if (never) {
            // 判断永久拒绝的授权类型
            selectPermanentlyDeniedPermission(
                // 判断麦克风是否永久拒绝
                permissions.contains("android.permission.RECORD_AUDIO") ||
                    !XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO"),
                // 判断通知权限是否永久拒绝
                permissions.contains("android.permission.POST_NOTIFICATIONS") ||
                    !XXPermissions.isGranted(activity, "android.permission.POST_NOTIFICATIONS")
            )?.let { activity.showGoSettingForRecordPermission(it) }
        }

        deniedAction.invoke()
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.mPermissionTopPop?.dismiss()
        activity.mPermissionTopPop = null

        // On a partial grant, neither action runs.
        if (all) {
            grantedAction.invoke()
        }
    }
}
