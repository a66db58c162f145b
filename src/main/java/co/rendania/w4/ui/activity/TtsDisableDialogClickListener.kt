/*
 * Click listener that reports the tapped view to the Sensors Data auto-track helper, then
 * dismisses the dialog passed in at construction.
 */
package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class TtsDisableDialogClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    public override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
