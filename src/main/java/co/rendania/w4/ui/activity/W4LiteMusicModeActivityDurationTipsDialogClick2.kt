/*
 * Dialog button handler that only dismisses the dialog it was built with, with no debounce, and
 * then reports the click to the analytics auto-tracker.
 */
package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class W4LiteMusicModeActivityDurationTipsDialogClick2(
    private val dialog: Dialog
) : View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
