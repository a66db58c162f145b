package co.rendania.agora.listener

import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.audio.AudioParams

import java.nio.ByteBuffer

/**
 * The audio frame observer. Forwards playback and recorded audio frames to [onAgoraAudioListener].
 */
class AudioFrameObserver : IAudioFrameObserver {

    /**
     * Read on every callback; while null, frames are consumed without being forwarded.
     */
    var onAgoraAudioListener: OnAgoraAudioListener? = null

    /**
     * Gets the observation position of the audio observer.
     **/
    override fun getObservedAudioFramePosition(): Int {
        return 0
    }

    /**
     * Sets the frame position for the captured audio.
     */
    override fun getRecordAudioParams(): AudioParams? {
        return null
    }

    /**
     * Observes the playback audio of all remote users.
     */
    override fun getPlaybackAudioParams(): AudioParams? {
        return null
    }

    /**
     * Observes the audio mixed of recorded and playback audio.
     */
    override fun getMixedAudioParams(): AudioParams? {
        return null
    }

    /**
     * Gets the playback signal of the specified remote user before mixing.
     */
    override fun onPlaybackAudioFrameBeforeMixing(
        channelId: String?, uid: Int, type: Int,
        samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int,
        buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int
    ): Boolean {

        // With no buffer the listener is not notified.
        if (buffer == null) {
            return false
        }

        // Copies into a new array so the listener holds data it can keep after this callback
        // returns. get() also advances the buffer's position to its limit.
        val pcmBuf = ByteArray(buffer.remaining())

        buffer.get(pcmBuf)

        // The uid is forwarded as a string. bytesPerSample is not forwarded, so the listener only
        // receives per-channel sample counts.
        onAgoraAudioListener?.onPlayBackFrameBeforeMixing(uid.toString(), pcmBuf, samplesPerChannel, channels, samplesPerSec)

        // This is the only callback here that returns true, and only when a buffer was present.
        return true
    }

    /**
     * Sets the audio frame observer for the in-ear monitoring.
     */
    override fun getEarMonitoringAudioParams(): AudioParams? {
        return null
    }

    /**
     * Retrieves the recorded audio frame.
     */
    override fun onRecordAudioFrame(
        channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int,
        channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int
    ): Boolean {
        // Unlike the playback paths, this passes the ByteBuffer itself, which may be null. Reading
        // it in the listener moves its position.
        onAgoraAudioListener?.onRecordFrame(channelId, type, channels, buffer)
        return false
    }

    /**
     * Retrieves the playback audio frame.
     */
    override fun onPlaybackAudioFrame(
        channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int,
        channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int
    ): Boolean {
        if (buffer == null) {
            return false
        }

        // Same copy as the before-mixing path, so the listener never touches the ByteBuffer.
        val pcmBuffer = ByteArray(buffer.remaining())

        buffer.get(pcmBuffer)

        onAgoraAudioListener?.onPlaybackAudioFrame(channelId, type, samplesPerChannel, bytesPerSample, channels, samplesPerSec, pcmBuffer, renderTimeMs)

        return false
    }

    /**
     * Retrieves the mixed recorded and playback audio frame.
     */
    override fun onMixedAudioFrame(
        channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int,
        channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int
    ): Boolean {
        return false
    }

    /**
     * Retrieves the in-ear monitoring audio frame.
     */
    override fun onEarMonitoringAudioFrame(
        type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int,
        samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int
    ): Boolean {
        return false
    }
}
