/*
 * Submits test feedback from a dialog. It closes the dialog, then builds one string from the click
 * time, the current room number, the recorder offset and the entered text. It logs the raw text
 * between marker lines and saves the combined string through SpeechManager.
 */
package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.agora.SpeechManager
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.databinding.CommTestFeedbackBinding

internal class SubmitTestFeedbackListener(
    private val dialog: Dialog,
    private val clickTime: String,
    private val recorderTime: String,
    private val binding: CommTestFeedbackBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
        // The room number and the entered text are read at tap time, while both time strings are
        // fixed when the listener is created.
        val feedback ="点击反馈：" + clickTime +
                " 房间号：" + SpeechManager.room_no +
                " 偏移：" + recorderTime +
                " 反馈内容：" + binding.etFeedback.text
        logD("测试提交反馈内容，以下----------------------------------------------------")
        logD(binding.etFeedback.text.toString())
        SpeechManager.saveTestFeedback(feedback)
        logD("测试提交反馈内容，以上----------------------------------------------------")
    }
}
