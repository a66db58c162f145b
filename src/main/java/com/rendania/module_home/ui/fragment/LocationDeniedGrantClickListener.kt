/*
 * Grant handler for the location-denied dialog: records the click, opens the XXPermissions
 * settings screen for the given permissions, then dismisses.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.hjq.permissions.XXPermissions

class LocationDeniedGrantClickListener(
    private val dialog: Dialog,
    private val fragment: HomeMainDeviceFragment,
    private val permissions: List<String>
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // requireContext throws if the fragment is not attached.
        XXPermissions.startPermissionActivity(
            fragment.requireContext(),
            permissions
        )
        dialog.dismiss()
    }
}
