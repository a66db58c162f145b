/*
 * Every callback has an empty default, so implementers override only what they need.
 * AudioFrameObserver passes recorded frames as the live ByteBuffer but playback frames as copied
 * byte arrays.
 */
package co.rendania.agora.listener

import java.nio.ByteBuffer

interface OnAgoraAudioListener {
    fun onRecordFrame(channelId: String?, type: Int, channels: Int, buffer: ByteBuffer?){}
    fun onPlaybackAudioFrame(channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, data: ByteArray, renderTimeMs: Long) {}
    fun onPlayBackFrameBeforeMixing(uid: String?, buffer: ByteArray, samplesPerChannel: Int, channels: Int, samplesPerSec: Int){}
}
