/*
 * A click listener for a dialog's close icon that reports the click to the analytics auto-track
 * helper and then dismisses the dialog.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CloseClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
