/*
 * Waits until the first connected W4 Pro device reports the SIMUAL work mode, then plays the intro
 * texts once. The suspend function does the polling. playRoleTexts then looks up the channels for
 * each role and picks a path: in offline mode it stops current speech and plays the texts locally,
 * and otherwise it asks the server for TTS.
 */
package co.rendania.w4.ui.vm

import androidx.lifecycle.viewModelScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeakManager
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 播放 TTS 的具体逻辑，包括获取处于同传模式下连接的设备等
 */
internal suspend fun SimulLCViewModel.simulLCPlayText(model: SimulLCViewModel) {
    val connectedDevices = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
    // If no W4 Pro device is connected, nothing is played.
    val connectedDevice = connectedDevices.firstOrNull() ?: return
    val playText = {
        model.playRoleTexts()
    }

    // Polls every 50 ms with no upper limit, so the loop ends only when the mode changes or the
    // coroutine is cancelled.
    while (true) {
        if (connectedDevice.workMode != W4ProBleDevice.WorkMode.SIMUAL) {
            delay(50)
        } else {
            break
        }
    }
    delay(200)
    playText.invoke()
}

private fun SimulLCViewModel.playRoleTexts() {
    val otherRoleChannel = modeUtil.getChannelsByRole(AudioChannel.Role.Other)
    val selfRoleChannel = modeUtil.getChannelsByRole(AudioChannel.Role.Self)
    logD("${commonTag} 播放前置TTS playText,otherRoleChannel = $otherRoleChannel,selfRoleChannel = $selfRoleChannel", TAG)
    if (otherRoleChannel.isEmpty() || selfRoleChannel.isEmpty()) {
        return
    }
    if (TransServiceImplWrap.isOfflineMode()) {
        SpeakManager.shareInstance().stop()
        viewModelScope.launch(Dispatchers.IO) {
            simulLCPlayRolesText(otherRoleChannel, this@playRoleTexts, selfRoleChannel)
        }
    } else {
        logD("simul play text not offline")
        viewModelScope.launch { simulLCTextToSpeechRequestAction(this@playRoleTexts) }
    }
}
