/*
 * Plays the two intro texts through the shared speech manager in offline mode. playRoleTexts
 * launches it on the IO dispatcher, and only after checking that both channel lists are non-empty,
 * so each list has an element at index 0.
 */
package co.rendania.w4.ui.vm

import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import com.rendania.upup.base.utils.logD

/**
 * 播放左右角色分别的 TTS 文本
 */
fun SimulLCViewModel.simulLCPlayRolesText(
    otherRoleChannel: List<AudioChannel>,
    model: SimulLCViewModel,
    selfRoleChannel: List<AudioChannel>
) {
    // 对方声道播放自己语言的介绍文本
    AiSpeechManager.shareInstance().playText(
        otherRoleChannel[0], model.getIntroText(model.selfCode), model.selfCode
    ) {
        // The callback's Long code is only written to the debug log, tagged with commonTag.
        logSelfPlayText(model, it)
    }
    // 自己声道播放对方语言的介绍文本
    AiSpeechManager.shareInstance().playText(
        selfRoleChannel[0], model.getIntroText(model.otherCode), model.otherCode
    ) {
        logOtherPlayText(model, it)
    }
}

private fun logSelfPlayText(model: SimulLCViewModel, code: Long?) {
    logD("${model.commonTag} play selfText: $code", "avoid-")
}

private fun logOtherPlayText(model: SimulLCViewModel, code: Long?) {
    logD("${model.commonTag} play otherText: $code", "avoid-")
}
