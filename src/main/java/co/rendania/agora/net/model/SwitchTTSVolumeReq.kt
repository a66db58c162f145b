/*
 * Pairs a channel name with an integer volume, defaulting to the NONE channel and 50, and the
 * factories fix the channel to LEFT or RIGHT.
 */
package co.rendania.agora.net.model

data class SwitchTTSVolumeReq(
    val channel: String = SpeechChannel.NONE.channelName,
    val volume: Int = 50,
) {
    companion object {
        /**
         * value is not clamped, so switchLeft(80) gives a LEFT request with volume 80.
         */
        fun switchLeft(value: Int): SwitchTTSVolumeReq {
            return SwitchTTSVolumeReq(channel = SpeechChannel.LEFT.channelName, volume = value)
        }
        fun switchRight(value: Int): SwitchTTSVolumeReq {
            return SwitchTTSVolumeReq(channel = SpeechChannel.RIGHT.channelName, volume = value)
        }
    }
}
