/*
 * Adapts a plain callback to a suspend (CoroutineScope) -> Unit; the passed scope goes unused.
 */
package co.rendania.w4.ui.facetoface.vm

import kotlinx.coroutines.CoroutineScope

internal class SwapFaceToFaceLanguagesFailure(
    private val onFailure: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onFailure()
    }
}
