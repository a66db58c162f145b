/*
 * Reports the tap to SensorsData auto-tracking, then only dismisses the dialog passed in at
 * construction; the activity and permissions are left untouched.
 */
package com.w.ez_chat

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 功能描述：取消赋予权限
 */
 class DeniedCancelClickListener(private val dialog :Dialog) : View.OnClickListener{

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
