/*
 * Function object forwarding a string to the activity's refreshLcNetwork.
 */
package co.rendania.w4.ui.activity

internal class RefreshLcNetworkReference(
    private val receiver: SimulLCModeActivity
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.refreshLcNetwork(p1)
    }
}
