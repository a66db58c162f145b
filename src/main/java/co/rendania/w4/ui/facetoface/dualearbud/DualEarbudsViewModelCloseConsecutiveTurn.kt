/*
 * Hands closing of the current consecutive turn to SpeechManager, with no other state change.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import co.rendania.agora.SpeechManager

internal suspend fun DualEarbudsViewModel.closeConsecutiveTurn() { SpeechManager.closeConsecutiveTurn() }
