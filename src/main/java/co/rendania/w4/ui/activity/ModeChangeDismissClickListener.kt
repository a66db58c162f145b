package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click handler that records the click for analytics and then closes the given dialog. The
 * activity stays open.
 */
class ModeChangeDismissClickListener(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
