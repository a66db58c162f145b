/*
 * Pushes one channel's frame to its track, stores that channel's volume and posts the louder of
 * the stored left and right values.
 */
package co.rendania.w4.ui.vm

import co.rendania.agora.SpeechManager
import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.comm.utils.AudioMixUtils

fun SimulLCViewModel.pushSingleChannelData(channelCode: String, data: ShortArray) {
    // 根据channelCode获取对应的trackId并推送音频数据
    val trackId = SpeechManager.getTrackIdForChannel(channelCode)
    SpeechManager.pushMonoData(data.toByteArray(), 16000, trackId)
    // 计算音量并更新
    val volume = AudioMixUtils.getHighVolume(data, data)
    // 根据通道更新对应的音量变量
    if (channelCode == "left") {
        focusMeVolumeLeft = volume
    } else {
        focusMeVolumeRight = volume
    }
    volumeLiveData.postValue(maxOf(focusMeVolumeLeft, focusMeVolumeRight))
    // 记录单声道数据
    inputHistorySingleChannelData(data, channelCode)
}
