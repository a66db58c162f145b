package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import app.compat.PermissionChecker
import app.bluetooth.monitor.ClickTracker

class LocationDeniedGrantClickListener(
    private val dialog: Dialog,
    private val fragment: HomeMainDeviceFragment,
    private val permissions: List<String>
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        // requireContext() throws if the fragment is detached; settings open before the dialog
        // closes.
        PermissionChecker.openPermissionSettings(
            fragment.requireContext(),
            permissions
        )
        dialog.dismiss()
    }
}
