/*
 * The confirm-button listener for the location dialog. It reports the click for analytics and
 * launches the system location settings screen through the fragment's locationForResult launcher.
 * It then dismisses the dialog.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LocationSettingsClickListener(
    private val dialog: Dialog,
    private val fragment: HomeMainDeviceFragment,
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // 跳到系统页面打开定位
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        fragment.locationForResult.launch(intent)
        dialog.dismiss()
    }
}
