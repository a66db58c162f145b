/*
 * A click listener that reports the click to Sensors Data auto-tracking and then dismisses the
 * dialog it was built with.
 */
package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CancelDialogCloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Tracking runs before dismiss, so the click is recorded while the view is still attached.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
