package co.rendania.w4.ui.facetoface.dualearbud

import androidx.room.g_2
import co.rendania.agora.SpeechManager

internal suspend fun DualEarbudsViewModel.flushTts(side: DualEarbudsSide) {
    g_2.x("DualEarbudsViewModel DualEarbudsAudio flush channel=", dualEarbudsDialogChannel(side), null, 2, null)
    val channel = dualEarbudsDialogChannel(side)
    // This side's speaker channel is flushed first, then remote TTS is flushed and resubscribed.
    SpeechManager.flushSpeakerTts(channel)
    SpeechManager.flushRemoteTtsAndResubscribe()
}
