/*
 * Confirm handler for the optional upgrade dialog: records the click, marks the user's product as
 * prompted so showOtaDialogNotForce skips it later, opens the upgrade page in non-forced mode and
 * dismisses.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.rendania.module_home.tool.DeviceManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OtaNotForceConfirmListener(
    private val dialog: Dialog,
    private val fragment: HomeNewMainDeviceFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        fragment.mViewModel.liveAlreadyShowProductOtaDialog.value!![DeviceManager.getUserProduct()] = true
        fragment.mViewModel.jumpToUpgradePage(fragment.requireActivity(), false)
        dialog.dismiss()
    }
}
