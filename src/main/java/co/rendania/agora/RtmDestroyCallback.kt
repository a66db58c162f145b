/*
 * Result callback that moves on to SpeechManager.rtmLogout with the same client and release action
 * whether the earlier call succeeds or fails.
 */
package co.rendania.agora

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient

private class RtmDestroyCallback(
    private val rtmClient: RtmClient,
    private val finalizeRelease: () -> Unit
) : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        SpeechManager.rtmLogout(rtmClient, finalizeRelease)
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        SpeechManager.rtmLogout(rtmClient, finalizeRelease)
    }
}
