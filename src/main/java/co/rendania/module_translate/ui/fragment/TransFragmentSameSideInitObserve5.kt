/*
 * Forwards each offline on/off flag emission to the fragment's processOfflineIsOn unchanged.
 */
package co.rendania.module_translate.ui.fragment

internal class TransFragmentSameSideInitObserve5(
    private val side: TransFragmentSameSide,
) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        side.processOfflineIsOn(isOn)
    }
}
