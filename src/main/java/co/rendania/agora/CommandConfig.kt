/*
 * Defaults for TTS volume, speed, enablement and voice gender, plus channel names.
 */
package co.rendania.agora

object CommandConfig {
    const val DefaultTTSVolume = 100
    const val DefaultTTSSpeed = 1.2f
    const val DefaultTTSEnabled = true
    const val DefaultVoiceGender = "female"
    const val ChannelLeft = "left"
    const val ChannelRight = "right"
}
