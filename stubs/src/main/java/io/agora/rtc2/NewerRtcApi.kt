package io.agora.rtc2

import io.agora.rtc2.audio.AudioTrackConfig
import java.util.WeakHashMap

/*
 * Stand-ins for the members SpeechManager calls from a newer Agora RTC SDK than the one Maven
 * serves (io.agora.rtc:full-sdk 4.2.6), written on 4.2.6's API.
 */

private val metadataStreams = WeakHashMap<RtcEngine, Int>()

/**
 * Audio metadata go out in an ordered data stream kept in step with the audio, 4.2.6's way of
 * sending data along a channel. Returns the SDK's result: 0, or a negative error code.
 */
fun RtcEngine.sendAudioMetadata(metadata: ByteArray): Int {
    val stream = synchronized(metadataStreams) {
        metadataStreams.getOrPut(this) {
            createDataStream(DataStreamConfig().apply {
                syncWithAudio = true
                ordered = true
            })
        }
    }
    return if (stream < 0) stream else sendStreamMessage(stream, metadata)
}

/**
 * In 4.2.6 a connection's event handler is released with the connection (leaveChannelEx), so
 * there is nothing more to remove.
 */
@Suppress("UNUSED_PARAMETER")
fun RtcEngineEx.removeHandlerEx(handler: IRtcEngineEventHandler, connection: RtcConnection): Int = Constants.ERR_OK

/**
 * 4.2.6's custom audio tracks have no audio processing switch: their audio is never processed,
 * as with the switch off.
 */
var AudioTrackConfig.enableAudioProcessing: Boolean
    get() = false
    @Suppress("UNUSED_PARAMETER")
    set(value) {}
