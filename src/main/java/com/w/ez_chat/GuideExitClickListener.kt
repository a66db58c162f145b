/*
 * Tracks the tap, finishes the given EzChatActivity, then dismisses the dialog; finish() only
 * schedules teardown, so the dismiss still runs.
 */
package com.w.ez_chat

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 功能描述：关闭页面
 */
class GuideExitClickListener(private val dialog :Dialog,private val activity :EzChatActivity) :View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        activity.finish()
        dialog.dismiss()
    }
}
