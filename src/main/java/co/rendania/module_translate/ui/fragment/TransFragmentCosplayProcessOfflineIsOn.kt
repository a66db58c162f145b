/*
 * Forwards offline-mode flag changes to the fragment as a Boolean function.
 */
package co.rendania.module_translate.ui.fragment

internal class TransFragmentCosplayProcessOfflineIsOn(
    private val fragment: TransFragmentCosplay,
) : Function1<Boolean, Unit> {
    override fun invoke(isOffline: Boolean) = fragment.processOfflineIsOn(isOffline)
}
