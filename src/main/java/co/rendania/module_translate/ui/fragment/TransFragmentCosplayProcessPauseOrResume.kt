/*
 * Forwards pause or resume flags to the fragment as a Boolean function.
 */
package co.rendania.module_translate.ui.fragment

internal class TransFragmentCosplayProcessPauseOrResume(
    private val fragment: TransFragmentCosplay,
) : Function1<Boolean, Unit> {
    override fun invoke(isPause: Boolean) = fragment.processPauseOrResume(isPause)
}
