/*
 * Confirm handler for the forced OTA dialog: it flags the user's product as shown, opens the
 * upgrade page passing true, and dismisses the dialog.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.rendania.module_home.tool.DeviceManager
import kotlinx.coroutines.launch
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OtaForceConfirmClickListener(
    private val dialog: Dialog,
    private val fragment: HomeMainDeviceFragment,
    private val activity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // The !! throws if the LiveData map is still null.
        fragment.mViewModel.liveAlreadyShowProductOtaDialog.value!![DeviceManager.getUserProduct()] =
            true
        fragment.mViewModel.jumpToUpgradePage(activity, true)
        // This runs in the fragment's lifecycleScope, so leaving the fragment within a second
        // cancels it before dialogs are allowed again.
        fragment.lifecycleScope.launch {
            fragment.allowDialogAfterDelay()
        }
        dialog.dismiss()
    }

}
