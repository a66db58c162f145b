/*
 * Tracks the tap and only dismisses the given dialog, leaving the activity open.
 */
package com.w.ez_chat

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 功能描述：关闭弹窗
 */
class GuideCancelClickListener(private val dialog :Dialog) :View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
