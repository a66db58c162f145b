/*
 * Pairs a channel name with a TTS on/off flag, defaulting to the NONE channel with TTS on.
 */
package co.rendania.agora.net.model

data class SwitchTTSReq(
    val channel: String = SpeechChannel.NONE.channelName,
    val tts_on: Boolean = true,
) {
    companion object {
        /**
         * Builds both per-channel requests in one list, LEFT first and RIGHT second; for example
         * (true, false) turns left on and right off.
         */
        fun switchLeftRight(leftEnabled: Boolean, rightEnabled: Boolean): List<SwitchTTSReq> {
            return listOf(
                SwitchTTSReq(channel = SpeechChannel.LEFT.channelName, tts_on = leftEnabled),
                SwitchTTSReq(channel = SpeechChannel.RIGHT.channelName, tts_on = rightEnabled),
            )
        }

    }
}
