/*
 * Pure functions that run a dual-earbud turn cycle through IDLE, PICKUP and PLAYBACK without
 * holding any state themselves. reduceDualEarbuds takes the caller's current DualEarbudsUiState
 * and an event, and returns the next state plus an ordered list of commands for the caller to
 * carry out; the caller must store that state and pass it into the next call. The guard predicates
 * compare sides and pickup epochs so that silence timeouts and VAD ends from an earlier pickup are
 * dropped before they become events. The remaining functions derive display data: a status kind,
 * then whether each split-screen slot shows it, then a language code.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import com.rendania.upup.comm.utils.AudioMixUtils

fun dualEarbudsPcmSink(isOffline: Boolean): DualEarbudsPcmSink =
    if (isOffline) DualEarbudsPcmSink.OFFLINE_CHANNEL else DualEarbudsPcmSink.LINGCAST

/**
 * True only for an unmuted PICKUP on the side whose timer fired, and only if the epoch captured
 * when that timer started still matches; for example, firedEpoch 3 with currentEpoch 4 returns
 * false.
 */
fun shouldDispatchDualEarbudsSilenceTimeout(
    firedSide: DualEarbudsSide,
    firedEpoch: Long,
    phase: DualEarbudsPhase,
    activeSide: DualEarbudsSide?,
    currentEpoch: Long,
    muted: Boolean = false,
): Boolean =
    !muted &&
        phase == DualEarbudsPhase.PICKUP &&
        activeSide == firedSide &&
        firedEpoch == currentEpoch

/**
 * Uses the same staleness check as the silence timeout. A RIGHT pickup always qualifies, a LEFT
 * pickup qualifies only when autoStopLeftOnSilence is set, and no active side never qualifies.
 */
fun shouldHandleDualEarbudsVadEnd(
    phase: DualEarbudsPhase,
    activeSide: DualEarbudsSide?,
    sessionPickupEpoch: Long,
    currentPickupEpoch: Long,
    autoStopLeftOnSilence: Boolean = true,
    muted: Boolean = false,
): Boolean =
    !muted &&
        sessionPickupEpoch == currentPickupEpoch &&
        phase == DualEarbudsPhase.PICKUP &&
        when (activeSide) {
            DualEarbudsSide.RIGHT -> true
            DualEarbudsSide.LEFT -> autoStopLeftOnSilence
            null -> false
        }

fun shouldShowDualEarbudsNetworkAnomaly(
    isNetworkConnected: Boolean,
    isOfflineMode: Boolean,
): Boolean = !isNetworkConnected && !isOfflineMode

fun shouldResetHeldTtsWindowOnUnmute(phase: DualEarbudsPhase): Boolean = phase == DualEarbudsPhase.PICKUP

/**
 * The phone audio is paired with an all-zero buffer of the same length. It is passed as the first
 * argument for LEFT and as the second for RIGHT.
 */
fun dualEarbudsUploadStereo(side: DualEarbudsSide, phonePcm: ShortArray): ShortArray {
    val earbudsPcm = ShortArray(phonePcm.size)
    return when (side) {
        DualEarbudsSide.LEFT -> AudioMixUtils.mixPcmData(phonePcm, earbudsPcm)
        DualEarbudsSide.RIGHT -> AudioMixUtils.mixPcmData(earbudsPcm, phonePcm)
    }
}

fun dualEarbudsDialogChannel(side: DualEarbudsSide): String =
    when (side) {
        DualEarbudsSide.LEFT -> "left"
        DualEarbudsSide.RIGHT -> "right"
    }

/**
 * Silence timeouts act only in offline mode; online they return the state unchanged with no
 * commands. PlaybackFinished is ignored outside PLAYBACK.
 */
fun reduceDualEarbuds(
    state: DualEarbudsUiState,
    event: DualEarbudsEvent,
    isOffline: Boolean = true,
): Pair<DualEarbudsUiState, List<DualEarbudsCommand>> =
    when (event) {
        is DualEarbudsEvent.ClickSide -> reduceClick(state, event.side, isOffline)
        DualEarbudsEvent.LeftSilenceTimeout ->
            if (isOffline) reduceSilenceTimeout(state, DualEarbudsSide.LEFT) else state to emptyList()
        DualEarbudsEvent.RightSilenceTimeout ->
            if (isOffline) reduceSilenceTimeout(state, DualEarbudsSide.RIGHT) else state to emptyList()
        DualEarbudsEvent.PlaybackFinished -> {
            if (state.phase != DualEarbudsPhase.PLAYBACK) {
                state to emptyList()
            } else {
                DualEarbudsUiState() to emptyList()
            }
        }
        DualEarbudsEvent.ServerTurnClose -> reduceServerTurnClose(state)
    }

/**
 * Every branch builds a fresh state from only phase and side, so other fields of the old state are
 * not carried over. A click on the other side during PICKUP, or any click during PLAYBACK, first
 * clears audio before pickup starts again.
 */
private fun reduceClick(
    state: DualEarbudsUiState,
    side: DualEarbudsSide,
    isOffline: Boolean,
): Pair<DualEarbudsUiState, List<DualEarbudsCommand>> =
    when (state.phase) {
        DualEarbudsPhase.IDLE -> {
            DualEarbudsUiState(
                phase = DualEarbudsPhase.PICKUP,
                activeSide = side,
            ) to listOf(
                DualEarbudsCommand.RESET_PHONE_VAD,
                DualEarbudsCommand.START_PICKUP,
            )
        }
        DualEarbudsPhase.PICKUP -> {
            if (state.activeSide == side) {
                completePickup(side, isOffline)
            } else {
                DualEarbudsUiState(
                    phase = DualEarbudsPhase.PICKUP,
                    activeSide = side,
                ) to listOf(
                    DualEarbudsCommand.CLEAR_AUDIO,
                    DualEarbudsCommand.RESET_PHONE_VAD,
                    DualEarbudsCommand.RESTART_PICKUP,
                )
            }
        }
        DualEarbudsPhase.PLAYBACK -> {
            DualEarbudsUiState(
                phase = DualEarbudsPhase.PICKUP,
                activeSide = side,
            ) to listOf(
                DualEarbudsCommand.CLEAR_AUDIO,
                DualEarbudsCommand.RESET_PHONE_VAD,
                DualEarbudsCommand.START_PICKUP,
            )
        }
    }

/**
 * Offline commands are always used because reduceDualEarbuds reaches this function only when
 * isOffline is true.
 */
private fun reduceSilenceTimeout(
    state: DualEarbudsUiState,
    side: DualEarbudsSide,
): Pair<DualEarbudsUiState, List<DualEarbudsCommand>> {
    if (state.phase != DualEarbudsPhase.PICKUP || state.activeSide != side) {
        return state to emptyList()
    }
    return completePickup(side, isOffline = true)
}

/**
 * The commands run in order: VAD reset, stop pickup, then the final step. Offline, a LEFT pickup
 * plays the held earbuds TTS and a RIGHT pickup plays the held phone TTS; online, the turn is
 * closed instead.
 */
private fun completePickup(
    side: DualEarbudsSide,
    isOffline: Boolean = true,
): Pair<DualEarbudsUiState, List<DualEarbudsCommand>> {
    val commands = listOf(
        DualEarbudsCommand.RESET_PHONE_VAD,
        DualEarbudsCommand.STOP_PICKUP,
        if (isOffline) {
            when (side) {
                DualEarbudsSide.LEFT -> DualEarbudsCommand.PLAY_HELD_EARBUDS_TTS
                DualEarbudsSide.RIGHT -> DualEarbudsCommand.PLAY_HELD_PHONE_TTS
            }
        } else {
            DualEarbudsCommand.CLOSE_TURN
        },
    )
    return DualEarbudsUiState(
        phase = DualEarbudsPhase.PLAYBACK,
        activeSide = side,
    ) to commands
}

/**
 * During PLAYBACK this only marks the pending flag. During PICKUP it stops pickup and moves to
 * PLAYBACK with the flag set, but issues no TTS or CLOSE_TURN command.
 */
private fun reduceServerTurnClose(
    state: DualEarbudsUiState,
): Pair<DualEarbudsUiState, List<DualEarbudsCommand>> {
    if (state.phase == DualEarbudsPhase.IDLE || state.activeSide == null) {
        return state to emptyList()
    }
    if (state.phase == DualEarbudsPhase.PLAYBACK) {
        return state.copy(pendingServerCloseUntilPlaybackEnds = true) to emptyList()
    }
    return DualEarbudsUiState(
        phase = DualEarbudsPhase.PLAYBACK,
        activeSide = state.activeSide,
        pendingServerCloseUntilPlaybackEnds = true,
    ) to listOf(
        DualEarbudsCommand.RESET_PHONE_VAD,
        DualEarbudsCommand.STOP_PICKUP,
    )
}

/**
 * A RIGHT last pickup shows PHONE_PLAYING and a LEFT one shows EARBUDS_PLAYING. IDLE with TTS
 * still playing shows a playing status too.
 */
fun resolveDualEarbudsStatusKind(
    phase: DualEarbudsPhase,
    lastPickupSide: DualEarbudsSide?,
    ttsPlaying: Boolean,
): DualEarbudsStatusKind =
    when (phase) {
        DualEarbudsPhase.PICKUP -> DualEarbudsStatusKind.PICKUP
        DualEarbudsPhase.IDLE,
        DualEarbudsPhase.PLAYBACK,
        -> {
            if (!ttsPlaying) {
                DualEarbudsStatusKind.HIDDEN
            } else {
                when (lastPickupSide) {
                    DualEarbudsSide.RIGHT -> DualEarbudsStatusKind.PHONE_PLAYING
                    DualEarbudsSide.LEFT -> DualEarbudsStatusKind.EARBUDS_PLAYING
                    null -> DualEarbudsStatusKind.HIDDEN
                }
            }
        }
    }

/**
 * Example: FACE_TO_FACE_TOP maps to LEFT, or to RIGHT when the language display is swapped.
 */
fun dualEarbudsSideForSplitSlot(
    slot: DualEarbudsSplitSlot,
    isLanguageDisplaySwapped: Boolean = false,
): DualEarbudsSide {
    val profileSide =
        when (slot) {
            DualEarbudsSplitSlot.FACE_TO_FACE_TOP,
            DualEarbudsSplitSlot.SIDE_BY_SIDE_LEFT,
            -> DualEarbudsSide.LEFT
            DualEarbudsSplitSlot.FACE_TO_FACE_BOTTOM,
            DualEarbudsSplitSlot.SIDE_BY_SIDE_RIGHT,
            -> DualEarbudsSide.RIGHT
        }
    if (!isLanguageDisplaySwapped) return profileSide
    return when (profileSide) {
        DualEarbudsSide.LEFT -> DualEarbudsSide.RIGHT
        DualEarbudsSide.RIGHT -> DualEarbudsSide.LEFT
    }
}

/**
 * A slot keeps the kind only if its side matches the side the kind requires. A null pickupSide
 * hides PICKUP in every slot. Example: PHONE_PLAYING in an unswapped SIDE_BY_SIDE_RIGHT slot
 * compares RIGHT with LEFT and returns HIDDEN.
 */
fun resolveDualEarbudsSlotStatusKind(
    kind: DualEarbudsStatusKind,
    pickupSide: DualEarbudsSide?,
    slot: DualEarbudsSplitSlot,
    isLanguageDisplaySwapped: Boolean = false,
): DualEarbudsStatusKind {
    val expectedSide = dualEarbudsSideForSplitSlot(slot, isLanguageDisplaySwapped)
    val requiredSide =
        when (kind) {
            DualEarbudsStatusKind.HIDDEN -> return DualEarbudsStatusKind.HIDDEN
            DualEarbudsStatusKind.PHONE_PLAYING -> DualEarbudsSide.LEFT
            DualEarbudsStatusKind.EARBUDS_PLAYING -> DualEarbudsSide.RIGHT
            DualEarbudsStatusKind.PICKUP -> pickupSide
        }
    return if (expectedSide != requiredSide) DualEarbudsStatusKind.HIDDEN else kind
}

/**
 * For PICKUP, a RIGHT pickup gives selfCode, while LEFT or null gives otherCode.
 */
fun resolveDualEarbudsStandardStatusLangCode(
    kind: DualEarbudsStatusKind,
    pickupSide: DualEarbudsSide?,
    selfCode: String,
    otherCode: String,
): String =
    when (kind) {
        DualEarbudsStatusKind.PICKUP -> {
            if (pickupSide == DualEarbudsSide.RIGHT) selfCode else otherCode
        }
        DualEarbudsStatusKind.PHONE_PLAYING,
        DualEarbudsStatusKind.HIDDEN,
        -> otherCode
        DualEarbudsStatusKind.EARBUDS_PLAYING -> selfCode
    }

/**
 * This is the inverse of the timeout events handled by reduceDualEarbuds.
 */
fun dualEarbudsSilenceTimeoutEvent(side: DualEarbudsSide): DualEarbudsEvent =
    when (side) {
        DualEarbudsSide.LEFT -> DualEarbudsEvent.LeftSilenceTimeout
        DualEarbudsSide.RIGHT -> DualEarbudsEvent.RightSilenceTimeout
    }
