/*
 * Records the click through the analytics auto-track helper and dismisses the dialog it was
 * constructed with.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OtaForceDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dialog.dismiss()
    }
}
