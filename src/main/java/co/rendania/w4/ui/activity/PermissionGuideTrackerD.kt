/*
 * Callback object that sends the floating-window permission enable-button event to Sensors
 * analytics.
 */
package co.rendania.w4.ui.activity

import com.rendania.upup.comm.utils.SensorsUtil

internal object PermissionGuideTrackerD : () -> Unit {
    override fun invoke() {
        SensorsUtil.trackEvent("CallTranslationPageFloatingWindowPermissionGoToEnableButton")
    }
}
