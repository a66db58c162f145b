/*
 * A suspend function object that just runs its stored callback, leaving the given scope unused.
 */
package co.rendania.w4.ui.facetoface.vm

import kotlinx.coroutines.CoroutineScope

internal class SwapFaceToFaceLanguagesSuccess(
    private val onSuccess: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onSuccess()
    }
}
