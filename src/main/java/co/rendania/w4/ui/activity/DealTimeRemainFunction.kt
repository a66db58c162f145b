/*
 * Wraps the activity's dealTimeRemain as a one-argument function, passing each StateData value
 * through unchanged.
 */
package co.rendania.w4.ui.activity

import com.rendania.upup.base.mvvm.vm.StateData

internal class DealTimeRemainFunction(private val activity: W4LiteMusicModeActivity) :
    Function1<StateData<Int?>, Unit> {
    override fun invoke(p1: StateData<Int?>) {
        activity.dealTimeRemain(p1)
    }
}
