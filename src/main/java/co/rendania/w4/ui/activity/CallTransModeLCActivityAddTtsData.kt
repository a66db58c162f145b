/*
 * Adds the pending ttsData bubble to the call list at most once, then either sends it for remote
 * TTS playback or sets needReplayTts so it plays later. updateTtsMsg(false) runs before sending,
 * and the playback-finished callback logs and calls updateTtsMsg(true).
 */
package co.rendania.w4.ui.activity

import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.base.utils.printPageLog

private fun onTtsPlaybackFinished(activity: CallTransModeLCActivity) {
    printPageLog(
        activity.sku,
        "语音播放完毕2",
        "CallModeActivity",
        "通话翻译"
    )
    activity.w4MainAdapter.updateTtsMsg(true)
}

internal suspend fun CallTransModeLCActivity.addTtsDataSuspended() {
    // Any Up-direction message already in the adapter counts as the bubble, so nothing is added
    // twice.
    if (w4MainAdapter.data.any { it.direction == MsgDirection.Up }) {
        printPageLog(
            sku,
            "已经有提示气泡了",
            "CallModeActivity",
            "通话翻译"
        )
        return
    }

    printPageLog(
        sku,
        "添加气泡，要添加的TTS数据 : $ttsData，能否立马发送TTS = ${ttsData.translateResult.text?.isNotEmpty()}",
        "CallModeActivity",
        "通话翻译"
    )

    msgList.add(ttsData)
    w4MainAdapter.addData(ttsData)
    // Null or empty text, or the remote switch being off, defers playback.
    if (ttsData.translateResult.text?.isNotEmpty() == true && TransManager.remoteTtsSwitch) {
        w4MainAdapter.updateTtsMsg(false)
        mViewModel.sendTtsData(ttsData) { onTtsPlaybackFinished(this) }
    } else {
        needReplayTts = true
    }
}
