package co.rendania.w4.ui.facetoface.dualearbud

import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsCommand.CLEAR_AUDIO
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsCommand.CLOSE_TURN
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsCommand.PLAY_HELD_EARBUDS_TTS
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsCommand.PLAY_HELD_PHONE_TTS
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsCommand.RESET_PHONE_VAD
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsCommand.RESTART_PICKUP
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsCommand.START_PICKUP
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsCommand.STOP_PICKUP
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsPhase.IDLE
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsPhase.PICKUP
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsPhase.PLAYBACK
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsSide.LEFT
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsSide.RIGHT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The dual-earbud session's rules: which tap, silence or room event moves the turn where. */
class DualEarbudsSessionStateTest {
    private fun click(state: DualEarbudsUiState, side: DualEarbudsSide, offline: Boolean = false) =
        reduceDualEarbuds(state, DualEarbudsEvent.ClickSide(side), offline)

    @Test
    fun tapsStartSwitchAndEndAPickup() {
        val (left, start) = click(DualEarbudsUiState(), LEFT)
        assertEquals(DualEarbudsUiState(PICKUP, LEFT), left)
        assertEquals(listOf(RESET_PHONE_VAD, START_PICKUP), start)
        // The other side's button drops what was heard and picks up that side instead
        val (right, switch) = click(left, RIGHT)
        assertEquals(DualEarbudsUiState(PICKUP, RIGHT), right)
        assertEquals(listOf(CLEAR_AUDIO, RESET_PHONE_VAD, RESTART_PICKUP), switch)
        // The same button ends it: online the room closes the turn, offline the held speech plays
        assertEquals(DualEarbudsUiState(PLAYBACK, RIGHT) to listOf(RESET_PHONE_VAD, STOP_PICKUP, CLOSE_TURN), click(right, RIGHT))
        assertEquals(listOf(RESET_PHONE_VAD, STOP_PICKUP, PLAY_HELD_PHONE_TTS), click(right, RIGHT, offline = true).second)
        assertEquals(listOf(RESET_PHONE_VAD, STOP_PICKUP, PLAY_HELD_EARBUDS_TTS), click(left, LEFT, offline = true).second)
        // A tap while the translation plays cuts it and picks up the tapped side
        val (again, interrupt) = click(DualEarbudsUiState(PLAYBACK, RIGHT), LEFT)
        assertEquals(DualEarbudsUiState(PICKUP, LEFT), again)
        assertEquals(listOf(CLEAR_AUDIO, RESET_PHONE_VAD, START_PICKUP), interrupt)
    }

    @Test
    fun theRoomsTurnCloseAndThePlaybacksEnd() {
        val pickup = DualEarbudsUiState(PICKUP, LEFT)
        val (closed, stop) = reduceDualEarbuds(pickup, DualEarbudsEvent.ServerTurnClose, false)
        assertEquals(DualEarbudsUiState(PLAYBACK, LEFT, pendingServerCloseUntilPlaybackEnds = true), closed)
        assertEquals(listOf(RESET_PHONE_VAD, STOP_PICKUP), stop)
        // A close while playing only marks it; with no turn it changes nothing
        val playing = DualEarbudsUiState(PLAYBACK, RIGHT)
        assertEquals(playing.copy(pendingServerCloseUntilPlaybackEnds = true) to emptyList<DualEarbudsCommand>(),
            reduceDualEarbuds(playing, DualEarbudsEvent.ServerTurnClose, false))
        assertEquals(DualEarbudsUiState() to emptyList<DualEarbudsCommand>(),
            reduceDualEarbuds(DualEarbudsUiState(), DualEarbudsEvent.ServerTurnClose, false))
        // The playback's end frees the buttons; a late one during a pickup is ignored
        assertEquals(DualEarbudsUiState(), reduceDualEarbuds(closed, DualEarbudsEvent.PlaybackFinished).first)
        assertEquals(pickup, reduceDualEarbuds(pickup, DualEarbudsEvent.PlaybackFinished).first)
    }

    @Test
    fun silenceEndsOnlyTheLiveOfflinePickup() {
        val left = DualEarbudsUiState(PICKUP, LEFT)
        // Online the room ends turns; offline the timeout of the picked-up side does
        assertEquals(left to emptyList<DualEarbudsCommand>(), reduceDualEarbuds(left, DualEarbudsEvent.LeftSilenceTimeout, false))
        assertEquals(PLAYBACK, reduceDualEarbuds(left, DualEarbudsEvent.LeftSilenceTimeout, true).first.phase)
        assertEquals(left, reduceDualEarbuds(left, DualEarbudsEvent.RightSilenceTimeout, true).first)
        // A timer or VAD end from an earlier pickup, or while muted, does nothing
        assertTrue(shouldDispatchDualEarbudsSilenceTimeout(LEFT, 3, PICKUP, LEFT, 3))
        assertFalse(shouldDispatchDualEarbudsSilenceTimeout(LEFT, 2, PICKUP, LEFT, 3))
        assertFalse(shouldDispatchDualEarbudsSilenceTimeout(LEFT, 3, PICKUP, RIGHT, 3))
        assertFalse(shouldDispatchDualEarbudsSilenceTimeout(LEFT, 3, PICKUP, LEFT, 3, muted = true))
        assertTrue(shouldHandleDualEarbudsVadEnd(PICKUP, RIGHT, 4, 4, autoStopLeftOnSilence = false))
        assertFalse(shouldHandleDualEarbudsVadEnd(PICKUP, LEFT, 4, 4, autoStopLeftOnSilence = false))
        assertFalse(shouldHandleDualEarbudsVadEnd(PICKUP, LEFT, 3, 4))
        assertFalse(shouldHandleDualEarbudsVadEnd(IDLE, null, 4, 4))
    }

    @Test
    fun eachHalfOfTheSplitViewsShowsItsSidesStatus() {
        // The top and left halves are the phone's side (LEFT) until the display is swapped
        assertEquals(LEFT, dualEarbudsSideForSplitSlot(DualEarbudsSplitSlot.FACE_TO_FACE_TOP))
        assertEquals(RIGHT, dualEarbudsSideForSplitSlot(DualEarbudsSplitSlot.SIDE_BY_SIDE_LEFT, isLanguageDisplaySwapped = true))
        val pickup = DualEarbudsStatusKind.PICKUP
        assertEquals(pickup, resolveDualEarbudsSlotStatusKind(pickup, RIGHT, DualEarbudsSplitSlot.FACE_TO_FACE_BOTTOM))
        assertEquals(DualEarbudsStatusKind.HIDDEN, resolveDualEarbudsSlotStatusKind(pickup, RIGHT, DualEarbudsSplitSlot.FACE_TO_FACE_TOP))
        assertEquals(pickup, resolveDualEarbudsSlotStatusKind(pickup, RIGHT, DualEarbudsSplitSlot.FACE_TO_FACE_TOP, isLanguageDisplaySwapped = true))
        // After a right pickup the phone plays; nothing plays, nothing shows
        assertEquals(DualEarbudsStatusKind.PHONE_PLAYING, resolveDualEarbudsStatusKind(PLAYBACK, RIGHT, ttsPlaying = true))
        assertEquals(DualEarbudsStatusKind.EARBUDS_PLAYING, resolveDualEarbudsStatusKind(IDLE, LEFT, ttsPlaying = true))
        assertEquals(DualEarbudsStatusKind.HIDDEN, resolveDualEarbudsStatusKind(PLAYBACK, LEFT, ttsPlaying = false))
    }
}
