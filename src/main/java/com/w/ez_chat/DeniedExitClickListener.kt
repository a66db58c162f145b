/*
 * Tracks the tap, then finishes the given EzChatActivity and dismisses the dialog.
 */
package com.w.ez_chat

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 功能描述：关闭页面
 */
class DeniedExitClickListener(private val dialog :Dialog,private val activity: EzChatActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // finish() only schedules the activity's teardown, so the dismiss below still runs.
        activity.finish()
        dialog.dismiss()
    }
}
