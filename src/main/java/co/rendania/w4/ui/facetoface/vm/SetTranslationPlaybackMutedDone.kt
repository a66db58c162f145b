/*
 * Wraps a no-argument callback as a suspend CoroutineScope function, ignoring the scope when
 * invoked.
 */
package co.rendania.w4.ui.facetoface.vm

import kotlinx.coroutines.CoroutineScope

internal class SetTranslationPlaybackMutedDone(
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onDone()
    }
}
