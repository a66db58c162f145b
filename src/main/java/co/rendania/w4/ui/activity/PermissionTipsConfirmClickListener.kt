/*
 * Confirm handler for the permission tips dialog. It records the click and a named analytics
 * event, then runs the optional confirmAction. Next it asks PermissionUtils to request the
 * permission, and finally it closes the dialog.
 */
package co.rendania.w4.ui.activity

import co.rendania.app.ui.activity.BaseTranslateActivity
import android.app.Dialog
import android.view.View
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.rendania.upup.comm.utils.SensorsUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PermissionTipsConfirmClickListener(
    private val dialog: Dialog,
    private val confirmAction: (() -> Unit)?,
    private val activity: BaseTranslateActivity<*, *>,
    private val permissionResult: OnPermissionResult,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        SensorsUtil.trackEvent("AudioAndVideoTranslationPageFloatingWindowPermissionGoToEnableButton")
        confirmAction?.invoke()
        // The outcome is reported later to permissionResult rather than returned here, so
        // dismissing the dialog does not wait for it.
        PermissionUtils.requestPermission(activity, permissionResult)
        dialog.dismiss()
    }
}
