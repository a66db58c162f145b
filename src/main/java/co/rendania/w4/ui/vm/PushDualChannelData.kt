/*
 * Handles one frame of paired audio: writes both arrays to file, posts the louder volume, pushes
 * either two separate tracks or one mix, then records history.
 */
package co.rendania.w4.ui.vm

import co.rendania.agora.SpeechManager
import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.comm.utils.AudioMixUtils

fun SimulLCViewModel.pushDualChannelData(primaryData: ShortArray, secondaryData: ShortArray) {
    fileWriter.writeToFile(primaryData, secondaryData)
    val maxVolume = AudioMixUtils.getHighVolume(secondaryData, primaryData)
    volumeLiveData.postValue(maxVolume)

    if (isDualUidEnabled) {
        // 推送左右声道各自的trackId
        val leftTrackId = SpeechManager.getTrackIdForChannel("left")
        val rightTrackId = SpeechManager.getTrackIdForChannel("right")
        // Secondary data goes to the "left" track and primary to "right", so swapping these
        // arguments swaps the channels.
        SpeechManager.pushMonoData(secondaryData.toByteArray(), 16000, leftTrackId)
        SpeechManager.pushMonoData(primaryData.toByteArray(), 16000, rightTrackId)
    } else {
        // The mixed frame is stored in mixData on the view model, so it stays readable after this
        // call.
        mixData = AudioMixUtils.mixPcmData(secondaryData, primaryData).toByteArray()
        agoraModeUtil.pushData(mixData, 16000, 2)
    }

    inputHistoryMixData(primaryData, secondaryData)
}
