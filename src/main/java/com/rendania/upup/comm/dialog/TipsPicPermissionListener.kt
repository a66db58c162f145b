/*
 * Go-to-enable button listener: logs the floating-window permission enable event, runs the confirm
 * callback, then dismisses the dialog, so the callback runs while it is still showing.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 封装提示弹窗确定按钮点击监听
 */
internal class TipsPicPermissionListener(
    private val onConfirmListener: () -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        SensorsUtil.trackEvent("AudioAndVideoTranslationPageFloatingWindowPermissionGoToEnableButton")
        onConfirmListener()
        dialog.dismiss()
    }

}
