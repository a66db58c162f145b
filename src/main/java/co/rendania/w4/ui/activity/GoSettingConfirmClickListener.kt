package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import permission.PermissionArrays
import app.compat.PermissionChecker
import app.bluetooth.monitor.ClickTracker

class GoSettingConfirmClickListener(
    private val dialog: Dialog,
    private val activity: BaseTranslateActivity,
    private val settingPermission: String,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        // Opens the system settings page for just the one permission given, then closes the
        // dialog.
        PermissionChecker.goSettings(
            activity,
            PermissionArrays.asList(arrayOf(settingPermission))
        )
        dialog.dismiss()
    }
}
