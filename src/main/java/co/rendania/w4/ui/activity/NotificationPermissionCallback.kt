/*
 * Handles a notification permission result. Both outcomes close and clear the activity's
 * permission popup, then run grantedAction or deniedAction.
 */
package co.rendania.w4.ui.activity

import co.rendania.app.ui.activity.BaseTranslateActivity
import com.hjq.permissions.OnPermissionCallback

class NotificationPermissionCallback(
    private val activity: BaseTranslateActivity<*, *>,
    private val grantedAction: () -> Unit,
    private val deniedAction: () -> Unit,
) : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        activity.mPermissionTopPop?.dismiss()
        activity.mPermissionTopPop = null

        deniedAction.invoke()
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.mPermissionTopPop?.dismiss()
        activity.mPermissionTopPop = null

        // This runs even on a partial grant because the all flag is not checked. A denial here
        // never offers a settings prompt.
        grantedAction.invoke()
    }
}
