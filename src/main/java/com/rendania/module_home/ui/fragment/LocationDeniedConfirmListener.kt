/*
 * Confirm handler for a permission dialog: records the click, starts an XXPermissions request for
 * the given list with a callback that does nothing, then dismisses the dialog.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.hjq.permissions.XXPermissions

class LocationDeniedConfirmListener(
    private val dialog: Dialog,
    private val fragment: HomeNewMainDeviceFragment,
    private val permissions: List<String>
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // requireContext throws if the fragment is no longer attached when the button is clicked.
        XXPermissions.with(fragment.requireContext()).permission(permissions).request { _, _ -> }
        dialog.dismiss()
    }
}
