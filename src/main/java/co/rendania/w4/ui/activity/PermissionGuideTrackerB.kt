/*
 * Callback object that tracks the same floating-window permission enable event through
 * SensorsUtil.
 */
package co.rendania.w4.ui.activity

import com.rendania.upup.comm.utils.SensorsUtil

internal object PermissionGuideTrackerB : () -> Unit {
    override fun invoke() {
        SensorsUtil.trackEvent("CallTranslationPageFloatingWindowPermissionGoToEnableButton")
    }
}
