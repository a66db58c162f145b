/*
 * Decides which settings cards to show from the mode flags, returning one
 * IxleFenSettingCardVisibility; offline short-circuits to a fixed set, ignoring the mode flags.
 */
package co.rendania.app.ui.activity

fun ixleFenSettingCardVisibility(
    offline: Boolean,
    showSpeechInterval: Boolean,
    isCallMode: Boolean,
    isMusicMode: Boolean,
    allowsAiRefine: Boolean,
    aiModelOn: Boolean
): IxleFenSettingCardVisibility {
    // Offline shows only speed, font size and, if requested, speech interval.
    if (offline) {
        return IxleFenSettingCardVisibility(
            aiModel = false,
            aiRefine = false,
            customTrans = false,
            greeting = false,
            speechInterval = showSpeechInterval,
            speed = true,
            volume = false,
            voice = false,
            fontSize = true
        )
    }
    // Online, refine needs both allowsAiRefine and aiModelOn; for example, call mode shows
    // greeting and volume, while music mode shows volume only.
    val showRefine = allowsAiRefine && aiModelOn
    val showVolume = isCallMode || isMusicMode
    val showGreeting = isCallMode
    return IxleFenSettingCardVisibility(
        aiModel = true,
        aiRefine = showRefine,
        customTrans = true,
        greeting = showGreeting,
        speechInterval = showSpeechInterval,
        speed = true,
        volume = showVolume,
        voice = true,
        fontSize = true
    )
}
