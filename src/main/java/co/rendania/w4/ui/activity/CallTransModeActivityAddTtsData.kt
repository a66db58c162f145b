/*
 * Adds the pending TTS prompt bubble to both msgList and the adapter at most once. It then either
 * sends the bubble for playback at once or only sets needReplayTts.
 */
package co.rendania.w4.ui.activity

import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.base.utils.printPageLog

/**
 * 添加TTS提示气泡，已经有提示气泡时不再添加
 */
private fun CallTransModeActivity.addTtsDataStep() {
    // Any item with direction Up counts as a prompt bubble that is already present, so a second
    // one is never added.
    if (!w4MainAdapter.data.isNullOrEmpty() && w4MainAdapter.data.any {
        it.direction == MsgDirection.Up
    }) {
        printPageLog(sku, "已经有提示气泡了", "CallModeActivity", "通话翻译")
    } else {
        printPageLog(
            sku,
            "添加气泡，要添加的TTS数据 : $ttsData，能否立马发送TTS = ${ttsData.translateResult.text?.isNotEmpty()}",
            "CallModeActivity",
            "通话翻译"
        )
        msgList.add(ttsData)
        // 添加到消息列表
        w4MainAdapter.addData(ttsData)
        // Sending needs non-empty text and the remote TTS switch on. updateTtsMsg(false) runs
        // first, and the completion callback sets it back to true.
        if (!ttsData.translateResult.text.isNullOrEmpty() && TransManager.remoteTtsSwitch) {
            w4MainAdapter.updateTtsMsg(false)
            mViewModel.sendTtsData(
                ttsData
            ) { ttsPlaybackFinished() }
        } else {
            // With empty text or the switch off, nothing is sent and only this flag changes.
            needReplayTts = true
        }
    }
}

/**
 * 语音播放完毕
 */
private fun CallTransModeActivity.ttsPlaybackFinished() {
    printPageLog(sku, "语音播放完毕2", "CallModeActivity", "通话翻译")
    w4MainAdapter.updateTtsMsg(true)
}
