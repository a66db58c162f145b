/*
 * Callback that passes the start flag unchanged to the activity's startOrStop.
 */
package co.rendania.w4.ui.activity

internal class StartStopObserver(
    private val activity: CallTransModeLCActivity
) : (Boolean) -> Unit {
    override fun invoke(start: Boolean) {
        activity.startOrStop(start)
    }
}
