/*
 * Object callback that sends one Sensors analytics event for the floating-window permission enable
 * button.
 */
package co.rendania.w4.ui.activity

import com.rendania.upup.comm.utils.SensorsUtil

internal object PermissionGuideTrackerA : () -> Unit {
    override fun invoke() {
        SensorsUtil.trackEvent("CallTranslationPageFloatingWindowPermissionGoToEnableButton")
    }
}
