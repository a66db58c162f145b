/*
 * Only runs the supplied onSuccess callback, synchronously, with no other effect.
 */
package co.rendania.w4.ui.facetoface.dualearbud

internal fun DualEarbudsViewModel.swapFaceToFaceLanguagesSucceeded(
    onSuccess: () -> Unit,
) { onSuccess() }
