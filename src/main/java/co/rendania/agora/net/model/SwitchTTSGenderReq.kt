/*
 * Pairs a speech channel name with a gender string, both defaulting to their NONE entries, and the
 * companion factories fix the channel to LEFT or RIGHT.
 */
package co.rendania.agora.net.model

data class SwitchTTSGenderReq(
    val channel: String = SpeechChannel.NONE.channelName,
    val gender: String = TTSGender.NONE.gender,
) {
    companion object {
        /**
         * value is passed through unchecked, so any string, not only a TTSGender.gender, ends up
         * in the request.
         */
        fun switchLeft(value: String): SwitchTTSGenderReq {
            return SwitchTTSGenderReq(channel = SpeechChannel.LEFT.channelName, gender = value)
        }
        fun switchRight(value: String): SwitchTTSGenderReq {
            return SwitchTTSGenderReq(channel = SpeechChannel.RIGHT.channelName, gender = value)
        }
    }
}
