/*
 * Shows a two-item settings menu anchored to the menu icon for auto-translation and example
 * answers. Opening the menu first stops any no-example recording. Each item's icon reflects its
 * current flag. Picking an item flips that flag on the activity, saves it in preferences and sends
 * a tracking event with the new value.
 */
package com.w.ez_chat

import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.rendania.upup.comm.utils.SensorsUtil
import utils.ChatConfig
import popup.AlertDialogBuilder

internal class SettingPopup(private val activity: EzChatActivity) {
    fun show() {
        activity.stopNoExampleRecording()
        val popupInfo = AlertDialogBuilder(9, false)
        popupInfo.anchorView = null
        popupInfo.anchorView = activity.binding.ivMenu
        val texts = arrayOf(
            activity.getString(R.string.ez_app_1),
            activity.getString(R.string.ez_app_2)
        )
        // Icons follow the order of texts, so position 0 is translation and 1 is example; each
        // shows the checked icon while its flag is on.
        val imgs = intArrayOf(
            if (activity.translateState) R.mipmap.ic_checked else R.mipmap.ic_check,
            if (activity.exampleState) R.mipmap.ic_checked else R.mipmap.ic_check
        )
        val listener = OnSelectListener { position, text ->
            SettingPopup.onSettingSelected(activity, position, text)
        }
        // attach list popup anchored to the menu icon, gravity 17 = Gravity.CENTER
        val popupView = AttachListPopupView(activity)
        popupView.y = 17
        popupView.o()
        popupView.z = texts
        popupView.A = imgs
        popupView.y = 17
        popupView.B = listener
        popupView.a = popupInfo
        popupView.n()
    }

    private companion object {
        fun onSettingSelected(activity: EzChatActivity, position: Int, text: String?) {
            // Position 0 toggles translation; every other position toggles the example flag.
            if (position == 0) {
                activity.translateState = !activity.translateState
                // The flag is flipped before saving, so the stored and tracked values both reflect
                // the new state; apply() writes asynchronously.
                ChatConfig.getInstance("").preferences.edit().putBoolean(
                    "ezchat_translatestate",
                    activity.translateState
                ).apply()
                SensorsUtil.trackEvent(
                    "AIPageAIOralTutorAutoTranslation",
                    hashMapOf(
                        "auto_translation" to if (activity.translateState) "是" else "否"
                    )
                )
            } else {
                activity.exampleState = !activity.exampleState
                ChatConfig.getInstance("").preferences.edit().putBoolean(
                    "ezchat_examplestate",
                    activity.exampleState
                ).apply()
                SensorsUtil.trackEvent(
                    "AIPageAIOralTutorSettingsExampleAnswer",
                    hashMapOf(
                        "example_answer" to if (activity.exampleState) "是" else "否"
                    )
                )
            }
        }
    }
}
