/*
 * Confirm handler for the non-forced OTA dialog: it flags the current user product as shown in the
 * view model's map, opens the upgrade page passing false, then dismisses.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.rendania.module_home.tool.DeviceManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OtaNotForceConfirmClickListener(
    private val dialog: Dialog,
    private val fragment: HomeMainDeviceFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // The !! throws if the map is null.
        fragment.mViewModel.liveAlreadyShowProductOtaDialog.value!![DeviceManager.getUserProduct()] =
            true
        fragment.mViewModel.jumpToUpgradePage(fragment.requireActivity(), false)
        dialog.dismiss()
    }
}
