/*
 * For one earbud side, logs that side's dialog channel, flushes TTS on that channel, then flushes
 * remote TTS and resubscribes.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import co.rendania.agora.SpeechManager
import com.rendania.upup.base.utils.logD

internal suspend fun DualEarbudsViewModel.flushTts(side: DualEarbudsSide) {
    logD("DualEarbudsViewModel DualEarbudsAudio flush channel=" + dualEarbudsDialogChannel(side))
    val channel = dualEarbudsDialogChannel(side)
    SpeechManager.flushSpeakerTts(channel)
    SpeechManager.flushRemoteTtsAndResubscribe()
}
