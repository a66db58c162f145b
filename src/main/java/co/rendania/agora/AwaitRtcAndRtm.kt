/*
 * Waits for both RTC join and RTM subscribe deferreds, returning the first failure as a failed
 * Result rather than throwing.
 */
package co.rendania.agora

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitAll

private suspend fun awaitRtcAndRtm(
    rtcJoinDeferred: CompletableDeferred<Unit>,
    rtmSubscribeDeferred: CompletableDeferred<Unit>
): Result<Unit> {
    return try {
        awaitAll(rtcJoinDeferred, rtmSubscribeDeferred)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
