/*
 * Releases an RTM client; the finally block completes the cleanup deferred even if release throws.
 */
package co.rendania.agora

import io.agora.rtm.RtmClient
import kotlinx.coroutines.CompletableDeferred

internal fun releaseRtmClient(rtmClient: RtmClient, rtmCleanupDeferred: CompletableDeferred<Unit>) {
    try {
        rtmClient.release()
    } finally {
        rtmCleanupDeferred.complete(Unit)
    }
}
