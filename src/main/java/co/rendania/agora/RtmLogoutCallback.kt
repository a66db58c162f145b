/*
 * Result callback that runs the final release action on both logout success and failure, so
 * release follows either way.
 */
package co.rendania.agora

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

private class RtmLogoutCallback(
    private val finalizeRelease: () -> Unit
) : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        finalizeRelease()
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        finalizeRelease()
    }
}
