/*
 * Confirm handler for the BLE disconnect dialog: records the click, calls
 * BleController.disconnectAll, and dismisses the dialog.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import app.ble3.BleController
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BleSubDisconnectConfirmListener(
    private val dialog: Dialog,
    private val fragment: HomeMainDeviceFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        BleController.disconnectAll()
        // The reference is cleared before dismissing, so the fragment keeps no stale dialog.
        fragment.mDialogDisconnect = null
        dialog.dismiss()
    }
}
