/*
 * Pairs a channel name with a TTS speed, defaulting to the NONE channel and speed 1.0.
 */
package co.rendania.agora.net.model

data class SwitchTTSSpeedReq(
    val channel: String = SpeechChannel.NONE.channelName,
    val speed: Float = 1.0f,
) {
    companion object {
        /**
         * Both channels share one speed, so speed 1.5 yields LEFT and RIGHT requests that are both
         * at 1.5.
         */
        fun switchLeftRight(speed: Float): List<SwitchTTSSpeedReq> {
            return listOf(
                SwitchTTSSpeedReq(channel = SpeechChannel.LEFT.channelName, speed = speed),
                SwitchTTSSpeedReq(channel = SpeechChannel.RIGHT.channelName, speed = speed),
            )
        }
    }
}
