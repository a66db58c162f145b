/*
 * Callback that passes each volume value unchanged to the activity's dealVolume.
 */
package co.rendania.w4.ui.activity

internal class VolumeObserver(
    private val activity: CallTransModeLCActivity
) : (Float) -> Unit {
    override fun invoke(volume: Float) {
        activity.dealVolume(volume)
    }
}
