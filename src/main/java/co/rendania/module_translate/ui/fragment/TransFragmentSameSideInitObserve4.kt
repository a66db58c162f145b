/*
 * Forwards each paused flag emission to the fragment's processPauseOrResume unchanged.
 */
package co.rendania.module_translate.ui.fragment

internal class TransFragmentSameSideInitObserve4(
    private val side: TransFragmentSameSide,
) : (Boolean) -> Unit {
    override fun invoke(paused: Boolean) {
        side.processPauseOrResume(paused)
    }
}
