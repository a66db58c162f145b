/*
 * Closes its dialog when the attached view is clicked, first passing the view to the Sensors
 * auto-track helper so the click is recorded.
 */
package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Explicit dismiss action for settings tips dialogs.
 */
internal class TipsDialogDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dialog.dismiss()
    }
}
