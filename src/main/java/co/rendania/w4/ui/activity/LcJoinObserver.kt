/*
 * Callback that passes a join result flag unchanged to the activity's onLcJoinSuccess.
 */
package co.rendania.w4.ui.activity

internal class LcJoinObserver(
    private val activity: CallTransModeLCActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.onLcJoinSuccess(success)
    }
}
