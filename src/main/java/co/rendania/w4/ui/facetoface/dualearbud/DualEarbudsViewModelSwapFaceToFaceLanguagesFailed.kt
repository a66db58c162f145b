/*
 * Only runs the supplied onFailure callback, synchronously, with no other effect.
 */
package co.rendania.w4.ui.facetoface.dualearbud

internal fun DualEarbudsViewModel.swapFaceToFaceLanguagesFailed(
    onFailure: () -> Unit,
) { onFailure() }
