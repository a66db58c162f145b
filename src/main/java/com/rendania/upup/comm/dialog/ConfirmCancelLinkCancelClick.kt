/*
 * Logs the click for analytics, runs the cancel callback, then dismisses the dialog.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ConfirmCancelLinkCancelClick(
    private val cancelCall: () -> Unit,
    private val dialog: Dialog
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // If the callback throws, dismiss is never reached and the dialog stays open.
        cancelCall.invoke()
        dialog.dismiss()
    }

}
