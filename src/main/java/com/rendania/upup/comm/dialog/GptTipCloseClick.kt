/*
 * Logs the click for analytics and dismisses the dialog, without running any callback.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GptTipCloseClick(private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }

}
