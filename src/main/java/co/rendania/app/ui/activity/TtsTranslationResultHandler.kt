/*
 * Applies one TTS translation result to a CallTransModeLCActivity by writing straight into its
 * fields. It logs the text, stores it in the activity's ttsData and through TransManager, and
 * refreshes the first Up-direction message in the adapter. If a replay is wanted and remote TTS is
 * on, it re-sends the TTS data. onTtsPlaybackFinished is the completion callback that restores the
 * message's TTS state.
 */
package co.rendania.app.ui.activity

import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.base.utils.printPageLog

/**
 * 负责处理 TTS 翻译结果和播放完成事件。
 * 封装了从回调接收到 UI 更新的全部逻辑。
 */

internal class TtsTranslationResultHandler(
    private val activity: CallTransModeLCActivity,
    private val text: String?,
    private val otherCode: String,
) {

    fun handle() {
        printPageLog(
            activity.sku,
            "TTS翻译结果 = $text",
            "CallModeActivity",
            "通话翻译"
        )
        // Null or empty text is logged but changes nothing else.
        if (text.isNullOrEmpty()) return
        activity.ttsData.translateResult.text = text
        activity.ttsData.srcCode = otherCode
        TransManager.saveTranslateResult(
            activity.currentCode,
            otherCode,
            text
        )
        // If no Up message exists, ttsData is still updated but nothing is redrawn or replayed.
        if (activity.w4MainAdapter.data.any { item -> item.direction == MsgDirection.Up }) {
            val findIndex = activity.w4MainAdapter.data.indexOfFirst { item ->
                item.direction == MsgDirection.Up
            }
            if (findIndex != -1) {
                // Only the first Up message is changed; later Up messages keep their old text.
                activity.w4MainAdapter.data[findIndex].apply {
                    translateResult.text = text
                }
                activity.w4MainAdapter.notifyItemChanged(findIndex)
            }
            //播放TTS
            if (activity.needReplayTts && TransManager.remoteTtsSwitch) {
                printPageLog(activity.sku, "翻译结果回来了，重新发送TTS", "CallModeActivity", "通话翻译")
                // The false state set here is switched back to true when playback ends, in
                // onTtsPlaybackFinished.
                activity.w4MainAdapter.updateTtsMsg(false)
                activity.mViewModel.sendTtsData(activity.ttsData) { onTtsPlaybackFinished(activity) }
            }
        }
    }


    companion object {
        /**
         * Lives in the companion, so the callback needs only the activity and not a handler
         * instance.
         */
        fun onTtsPlaybackFinished(activity: CallTransModeLCActivity) {
            printPageLog(activity.sku, "语音播放完毕1", "CallModeActivity", "通话翻译")
            activity.w4MainAdapter.updateTtsMsg(true)
        }
    }

}
