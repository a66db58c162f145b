/*
 * Only calls onDone right away; the body changes no playback state.
 */
package co.rendania.w4.ui.facetoface.dualearbud

internal suspend fun DualEarbudsViewModel.setTranslationPlaybackMuted(
    onDone: () -> Unit,
) {
    onDone()
}
