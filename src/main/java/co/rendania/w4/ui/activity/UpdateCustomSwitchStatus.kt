/*
 * Function object that passes a pair of switch states on to the activity's
 * updateCustomSwitchStatus method.
 */
package co.rendania.w4.ui.activity

private class UpdateCustomSwitchStatus(
    private val receiver: SettingActivity
) : (Pair<Boolean, Boolean>) -> Unit {
    public override fun invoke(status: Pair<Boolean, Boolean>) {
        receiver.updateCustomSwitchStatus(status)
    }
}
