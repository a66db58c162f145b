/*
 * Submit button of the test feedback dialog: closes the dialog, logs the typed text between two
 * marker lines, and saves one combined record through SpeechManager.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.agora.SpeechManager
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.databinding.CommTestFeedbackBinding

/**
 * 测试反馈弹窗：提交按钮监听
 * */
internal class TestFeedbackSubmitListener(
    private val dialog: Dialog,
    private val clickTime: String,
    private val recorderTime: String,
    private val binding: CommTestFeedbackBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // 关闭弹窗
        dialog.dismiss()
        logD("""测试提交反馈内容，以下----------------------------------------------------""")
        logD(binding.etFeedback.text.toString())
        // The saved string is the labels 点击反馈, 房间号, 偏移 and 反馈内容, each followed by clickTime,
        // SpeechManager.room_no, recorderTime and the feedback text, in that order.
        SpeechManager.saveTestFeedback(
            "点击反馈：" + "$clickTime" + " 房间号：" + SpeechManager.room_no + " 偏移：" + "$recorderTime" + " 反馈内容：" + binding.etFeedback.text
        )
        logD("""测试提交反馈内容，以上----------------------------------------------------""")
    }
}
