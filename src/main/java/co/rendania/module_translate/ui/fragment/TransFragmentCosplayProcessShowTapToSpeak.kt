/*
 * Forwards the tap-to-speak visibility flag to the fragment as a function.
 */
package co.rendania.module_translate.ui.fragment

internal class TransFragmentCosplayProcessShowTapToSpeak(
    private val fragment: TransFragmentCosplay,
) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) = fragment.processShowTapToSpeak(isShow)
}
