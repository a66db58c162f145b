/*
 * Close handler for the permission tips dialog. It sends a named analytics event on top of the
 * click record, runs the optional cancelAction and then closes the dialog.
 */
package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import com.rendania.upup.comm.utils.SensorsUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PermissionTipsCancelClickListener(
    private val dialog: Dialog,
    private val cancelAction: (() -> Unit)?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        SensorsUtil.trackEvent("AudioAndVideoTranslationPageFloatingWindowPermissionsXButton")
        cancelAction?.invoke()
        dialog.dismiss()
    }
}
