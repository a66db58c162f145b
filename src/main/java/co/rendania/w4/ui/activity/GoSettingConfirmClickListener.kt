package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import permission.PermissionArrays
import app.compat.PermissionChecker
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GoSettingConfirmClickListener(
    private val dialog: Dialog,
    private val activity: BaseTranslateActivity,
    private val settingPermission: String,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // Opens the system settings page for just the one permission given, then closes the
        // dialog.
        PermissionChecker.goSettings(
            activity,
            PermissionArrays.asList(arrayOf(settingPermission))
        )
        dialog.dismiss()
    }
}
