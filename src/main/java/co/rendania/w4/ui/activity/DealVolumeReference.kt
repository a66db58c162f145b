/*
 * Function object forwarding a float value to the activity's dealVolume.
 */
package co.rendania.w4.ui.activity

internal class DealVolumeReference(
    private val receiver: SimulLCModeActivity
) : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
        receiver.dealVolume(p1)
    }
}
