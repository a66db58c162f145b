/*
 * Forwards each show flag emission to the fragment's processShowPleaseSpeak unchanged.
 */
package co.rendania.module_translate.ui.fragment

internal class TransFragmentSameSideInitObserve7(
    private val side: TransFragmentSameSide,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        side.processShowPleaseSpeak(show)
    }
}
