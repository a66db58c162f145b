/*
 * Sends the floating-window permission go-to-enable button analytics event every time it is
 * invoked.
 */
package co.rendania.w4.ui.activity

import com.rendania.upup.comm.utils.SensorsUtil

internal object GoToEnableTrackFirst : () -> Unit {
    override fun invoke() {
        SensorsUtil.trackEvent("CallTranslationPageFloatingWindowPermissionGoToEnableButton")
    }
}
