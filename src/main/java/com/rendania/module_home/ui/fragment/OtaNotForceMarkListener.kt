/*
 * Cancel handler for the optional upgrade dialog: records the click and marks the user's product
 * as prompted before dismissing, so showOtaDialogNotForce does not show it again for that product.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.rendania.module_home.tool.DeviceManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OtaNotForceMarkListener(
    private val dialog: Dialog,
    private val fragment: HomeNewMainDeviceFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        fragment.mViewModel.liveAlreadyShowProductOtaDialog.value!![DeviceManager.getUserProduct()] = true
        dialog.dismiss()
    }
}
