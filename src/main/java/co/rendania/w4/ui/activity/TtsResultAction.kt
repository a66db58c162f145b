/*
 * Handles a TTS translation result for CallTransModeActivity. Non-empty text is written into the
 * shared ttsData and cached through TransManager under the current and other language codes. It is
 * also copied into the first Up-direction adapter item, which is then redrawn. If a replay is
 * pending and remote TTS is on, the adapter's TTS state is set to false and ttsData is sent again.
 * onTtsPlaybackDone sets that state back to true when playback ends.
 */
package co.rendania.w4.ui.activity

import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.base.utils.printPageLog

/**
 * 收到 TTS 翻译结果
 */
internal class TtsResultAction(
    private val activity: CallTransModeActivity,
    private val translatedText: String?,    // 翻译结果
    private val otherCode: String           // 播放的语言项
) {
    fun execute() {
        printPageLog(
            activity.sku,
            "TTS翻译结果 = $translatedText",
            "CallModeActivity",
            "通话翻译"
        )
        // Null or empty text is only logged; nothing else changes.
        if (translatedText?.isNotEmpty() == true) {
            activity.ttsData.translateResult.text = translatedText
            activity.ttsData.srcCode = otherCode

            // 缓存
            TransManager.saveTranslateResult(activity.currentCode, otherCode, translatedText)
            // These returns come after the cache write, so the result is cached even when no Up
            // item exists. In that case the replay step is skipped too.
            if (activity.w4MainAdapter.data.isEmpty()) return
            if (activity.w4MainAdapter.data.none { it.direction == MsgDirection.Up }) return
            val findIndex =
                activity.w4MainAdapter.data.indexOfFirst { it.direction == MsgDirection.Up }
            // Only the first Up-direction item is updated; any later Up items keep their old text.
            if (findIndex != -1) {
                activity.w4MainAdapter.data[findIndex].translateResult.text = translatedText
                activity.w4MainAdapter.notifyItemChanged(findIndex)
            }
            // remoteTtsSwitch is compared with true, so a null value counts as off.
            if (activity.needReplayTts && TransManager.remoteTtsSwitch == true) {
                printPageLog(
                    activity.sku,
                    "翻译结果回来了，重新发送TTS",
                    "CallModeActivity",
                    "通话翻译"
                )
                activity.w4MainAdapter.updateTtsMsg(false)
                activity.mViewModel.sendTtsData(activity.ttsData) { onTtsPlaybackDone(activity) }
            }
        }
    }

    companion object {
        /**
         * TTS 播放完毕
         */
        fun onTtsPlaybackDone(activity: CallTransModeActivity) {
            printPageLog(
                activity.sku,
                "语音播放完毕1",
                "CallModeActivity",
                "通话翻译"
            )
            activity.w4MainAdapter.updateTtsMsg(true)
        }
    }
}
