package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Only closes the dialog; the click is still recorded by SensorsDataAutoTrackHelper.
 */
internal class DismissFeedbackDialogListener(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
