/*
 * Confirm handler that records the click and runs confirmAction, skipping it when it is null. It
 * then closes the dialog.
 */
package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ModeChangeConfirmClickListener(
    private val dialog: Dialog,
    private val confirmAction: (() -> Unit)?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        confirmAction?.invoke()
        dialog.dismiss()
    }
}
