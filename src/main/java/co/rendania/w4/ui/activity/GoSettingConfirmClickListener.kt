/*
 * Confirm handler that records the click and opens the permission settings page for one permission
 * through XXPermissions. It then closes the dialog.
 */
package co.rendania.w4.ui.activity

import co.rendania.app.ui.activity.BaseTranslateActivity
import android.app.Dialog
import android.view.View
import com.hjq.permissions.XXPermissions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GoSettingConfirmClickListener(
    private val dialog: Dialog,
    private val activity: BaseTranslateActivity<*, *>,
    private val settingPermission: String,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // The single permission is wrapped in a one-element list because this call takes a list.
        XXPermissions.startPermissionActivity(activity, listOf(settingPermission))
        dialog.dismiss()
    }
}
