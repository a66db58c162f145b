/*
 * Forwards each show flag emission to the fragment's processShowTapToSpeak unchanged.
 */
package co.rendania.module_translate.ui.fragment

internal class TransFragmentSameSideInitObserve8(
    private val side: TransFragmentSameSide,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        side.processShowTapToSpeak(show)
    }
}
