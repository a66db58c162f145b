/*
 * Tracks the tap and only dismisses the given dialog; it starts no reconnect, navigation or other
 * action.
 */
package com.w.ez_chat

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 功能描述：断开连接点击不重连
 */
class DisConnectDismissClickListener(private val dialog : Dialog) :View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
