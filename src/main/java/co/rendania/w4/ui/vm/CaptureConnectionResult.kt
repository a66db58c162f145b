/*
 * Applies a connection attempt's outcome only when its request id matches the id from
 * recoveryRequest(), so stale results are dropped.
 */
package co.rendania.w4.ui.vm

import co.rendania.agora.SpeechManager

private class CaptureConnectionResult(
    private val viewModel: BaseW4LingCastViewModel,
    private val requestId: Long,
    private val isSuccess: Boolean,
) {
    operator fun invoke() {
        val currentRequestId = viewModel.sessionInteractionTracker.recoveryRequest()
        if (currentRequestId != requestId) return

        // A failure resets the play flags and leaves the channel before the tracker is told.
        if (!isSuccess) {
            viewModel.lingCastPlayInit = false
            viewModel.lCPlaying = false
            SpeechManager.leaveChannel()
        }
        viewModel.sessionInteractionTracker.connectionResult(requestId, isSuccess)
    }
}
