/*
 * Logs the click for analytics, runs the confirm callback, then dismisses the dialog.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ConfirmCancelConfirmClick(
    private val confirmCall: () -> Unit,
    private val dialog: Dialog
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // If the callback throws, dismiss is never reached and the dialog stays open.
        confirmCall.invoke()
        dialog.dismiss()
    }

}
