/*
 * Builds ChannelMediaOptions through a nested builder. By default it publishes a custom audio
 * track, does not publish the microphone, does not auto-subscribe to remote audio or video, and
 * has audio recording and playout enabled. The client role defaults to 1, and every value is
 * copied into the inherited fields when the object is constructed.
 */
package co.rendania.agora.speech

import io.agora.rtc2.ChannelMediaOptions

class Option private constructor(
    clientRoleType: Int,
    autoSubscribeAudio: Boolean,
    autoSubscribeVideo: Boolean,
    publishMicrophoneTrack: Boolean,
    publishCustomAudioTrack: Boolean,
    enableAudioRecordingOrPlayOut: Boolean
) : ChannelMediaOptions() {

    class Builder {
        private var clientRoleType: Int = 1
        private var autoSubscribeAudio: Boolean = false
        private var autoSubscribeVideo: Boolean = false
        private var publishMicrophoneTrack: Boolean = false
        private var publishCustomAudioTrack: Boolean = true
        /**
         * This value is always true, because the builder has no setter for it.
         */
        private var enableAudioRecordingOrPlayOut: Boolean = true

        fun clientRoleType(clientRoleType: Int) = apply { this.clientRoleType = clientRoleType }

        fun autoSubscribeAudio(autoSubscribeAudio: Boolean) =
            apply { this.autoSubscribeAudio = autoSubscribeAudio }

        fun autoSubscribeVideo(autoSubscribeVideo: Boolean) =
            apply { this.autoSubscribeVideo = autoSubscribeVideo }

        fun publishMicrophoneTrack(publishMicrophoneTrack: Boolean) =
            apply { this.publishMicrophoneTrack = publishMicrophoneTrack }

        fun publishCustomAudioTrack(publishCustomAudioTrack: Boolean) =
            apply { this.publishCustomAudioTrack = publishCustomAudioTrack }

        fun build() = Option(
            clientRoleType,
            autoSubscribeAudio,
            autoSubscribeVideo,
            publishMicrophoneTrack,
            publishCustomAudioTrack,
            enableAudioRecordingOrPlayOut
        )
    }

    /**
     * The inherited field is spelled enableAudioRecordingOrPlayout, with a lowercase "out", unlike
     * the parameter name.
     */
    init {
        this.clientRoleType = clientRoleType
        this.autoSubscribeAudio = autoSubscribeAudio
        this.autoSubscribeVideo = autoSubscribeVideo
        this.publishMicrophoneTrack = publishMicrophoneTrack
        this.publishCustomAudioTrack = publishCustomAudioTrack
        this.enableAudioRecordingOrPlayout = enableAudioRecordingOrPlayOut
    }
}
