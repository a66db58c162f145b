/*
 * Dismisses the held defrost tip dialog on any click, after reporting the click for tracking.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DefrostTipClickListener(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // The dialog is closed even when the clicked view is null.
        dialog.dismiss()
    }
}
