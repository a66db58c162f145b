/*
 * Cancel button of the call-customer-service dialog: reports the click, dismisses the dialog, then
 * logs the cancel analytics event by name.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 联系客服弹窗：取消按钮监听
 * */
internal class PhoneCallCancelListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dialog.dismiss()
        SensorsUtil.trackEvent("TelephoneCustomerWindowsCancel")
    }
}
