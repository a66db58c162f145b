/*
 * Adapts CallTransModeActivity.dealVolume into a (Float) -> Unit callback that forwards each
 * volume value unchanged.
 */
package co.rendania.w4.ui.activity

internal class DealVolumeFunction(
    private val activity: CallTransModeActivity
) : (Float) -> Unit {
    override fun invoke(volume: Float) {
        activity.dealVolume(volume)
    }
}
