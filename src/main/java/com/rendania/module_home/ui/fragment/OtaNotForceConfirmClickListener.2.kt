/*
 * Confirm handler that records the user product in the shared MainViewModel map of
 * already-prompted products.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.module_home.tool.DeviceManager

/** 非强制 OTA 提示确认按钮：标记当前产品已弹出过提示并关闭对话框 */
internal class OtaNotForceConfirmClickListener(
    private val dialog: Dialog,
    private val fragment: HomeMainDeviceFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // Writes into the current map in place through value!!. A null LiveData value throws, and
        // the LiveData itself is not reassigned. The key is the stored user product.
        fragment.mViewModel.liveAlreadyShowProductOtaDialog.value!![DeviceManager.getUserProduct()] =
            true
        dialog.dismiss()
    }
}
