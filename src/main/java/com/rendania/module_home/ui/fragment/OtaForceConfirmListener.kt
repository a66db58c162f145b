/*
 * Confirm handler for a forced upgrade dialog: records the click, marks the current user product
 * as prompted, opens the upgrade page in forced mode, and sets the fragment's canShowDialog back
 * to true one second later.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.rendania.module_home.tool.DeviceManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OtaForceConfirmListener(
    private val dialog: Dialog,
    private val fragment: HomeNewMainDeviceFragment,
    private val activity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // The map is keyed by DeviceManager.getUserProduct(), the same key showOtaDialogNotForce
        // checks, and !! throws if the LiveData holds null.
        fragment.mViewModel.liveAlreadyShowProductOtaDialog.value!![DeviceManager.getUserProduct()] = true
        fragment.mViewModel.jumpToUpgradePage(activity, true)
        fragment.lifecycleScope.launch {
            delay(1000)
            fragment.canShowDialog = true
        }
        dialog.dismiss()
    }
}
