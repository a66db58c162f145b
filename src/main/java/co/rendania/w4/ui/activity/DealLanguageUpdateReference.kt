/*
 * Function object that forwards a pair of strings to the activity's dealLanguageUpdate and returns
 * nothing.
 */
package co.rendania.w4.ui.activity

internal class DealLanguageUpdateReference(
    private val receiver: SimulLCModeActivity
) : Function1<Pair<String, String>, Unit> {
    override fun invoke(p1: Pair<String, String>) {
        receiver.dealLanguageUpdate(p1)
    }
}
