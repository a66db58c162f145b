/*
 * On click, passes the view to the analytics auto-track helper and then closes the dialog supplied
 * at construction.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LocationDeniedDismissListener3(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dialog.dismiss()
    }
}
