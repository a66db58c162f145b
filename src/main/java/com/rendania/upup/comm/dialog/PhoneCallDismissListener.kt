/*
 * Stateless singleton dismiss listener that logs an analytics event each time a dialog it is
 * attached to closes.
 */
package com.rendania.upup.comm.dialog

import android.content.DialogInterface
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 联系客服弹窗：消失监听
 * */
internal object PhoneCallDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        SensorsUtil.trackEvent("TelephoneCustomerWindowsCall")
    }
}
