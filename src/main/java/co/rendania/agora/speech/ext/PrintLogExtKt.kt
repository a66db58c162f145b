/*
 * Turns the engine's per-speaker volume reports into one bracketed log string or into a list of
 * VolumeInfo values, one per report.
 */
@file:JvmName("PrintLogExtKt")

package co.rendania.agora.speech.ext

import co.rendania.agora.speech.VolumeInfo

private fun formatAudioVolumeInfo(it: io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo) =
    "uid:${it.uid} volume:${it.volume}"

/**
 * For two reports this gives "[uid:1 volume:40,uid:2 volume:0]", and an empty array gives "[]".
 */
fun Array<out io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo>.toLogString(): String = "[${this.joinToString(",") { formatAudioVolumeInfo(it) }}]"

fun Array<out io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo>.toVolumeInfoList(): List<VolumeInfo> {
    return mapTo(mutableListOf()) {
        VolumeInfo(
            uid = it.uid,
            volume = it.volume,
        )
    }
}
