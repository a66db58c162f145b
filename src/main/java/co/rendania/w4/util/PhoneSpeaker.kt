package co.rendania.w4.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.rendania.upup.base.BaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Plays pulled room audio (16 kHz mono PCM) on the phone's built-in speaker, not in the connected
 * earbuds: the free talk and listen modes' speaker pages and the earbuds-and-phone mode. The track
 * is created with the first audio; [release] ends it when the mode ends.
 */
class PhoneSpeaker {
    private val audioTrack: AudioTrack by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        val audioFormat = AudioFormat.Builder()
            .setSampleRate(16000)
            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .build()

        AudioTrack.Builder()
            .setAudioAttributes(audioAttributes)
            .setAudioFormat(audioFormat)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .setBufferSizeInBytes(
                AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            )
            .build().also { track ->
                // The built-in speaker, not the connected earbuds
                try {
                    val audioManager = BaseApp.context().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                    audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                        ?.find { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
                        ?.let { track.setPreferredDevice(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (track.state != AudioTrack.STATE_UNINITIALIZED && track.playState != AudioTrack.PLAYSTATE_PLAYING) {
                    track.play()
                }
            }
    }

    private val audioChannel = Channel<ByteArray>(Channel.UNLIMITED)

    private val audioTrackWriterJob = CoroutineScope(Dispatchers.IO).launch {
        for (data in audioChannel) {
            audioTrack.write(data, 0, data.size)
        }
    }

    fun play(pcm: ByteArray) {
        audioChannel.trySend(pcm)
    }

    fun release() {
        audioTrackWriterJob.cancel()
        try {
            audioTrack.stop()
            audioTrack.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
