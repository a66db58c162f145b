/*
 * Close button listener: logs the floating-window permission X-button event, runs the cancel
 * callback, then dismisses, so the dialog stays open if the callback throws.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 封装提示弹窗关闭按钮点击监听
 */
internal class TipsPicCloseListener(
    private val onCancelListener: () -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        SensorsUtil.trackEvent("AudioAndVideoTranslationPageFloatingWindowPermissionsXButton")
        onCancelListener()
        dialog.dismiss()
    }

}
