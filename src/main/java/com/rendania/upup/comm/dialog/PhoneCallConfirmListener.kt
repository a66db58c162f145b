/*
 * Confirm button of the call dialog: reports the click, dismisses the dialog, runs the confirm
 * callback, and only afterwards logs the call event.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 联系客服弹窗：确定按钮监听
 * */
internal class PhoneCallConfirmListener(
    private val dialog: Dialog,
    private val confirmCall: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dialog.dismiss()
        confirmCall.invoke()
        // If the callback throws, this event is not recorded.
        SensorsUtil.trackEvent("TelephoneCustomerWindowsCall")
    }
}
