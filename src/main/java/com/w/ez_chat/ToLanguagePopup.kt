/*
 * Shows a list popup of languages anchored to the target-language view and applies the chosen
 * target. Opening the popup greys the target text. A selection tracks the choice, stops playback,
 * updates and saves the language, and sets the example tag text. It then reloads the scene message
 * after a short delay on the activity's lifecycle scope.
 */
package com.w.ez_chat

import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.rendania.upup.comm.utils.SensorsUtil
import utils.ChatConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import popup.AlertDialogBuilder

internal class ToLanguagePopup(private val activity: EzChatActivity) {
    fun show() {
        activity.binding.cb2.setTextColor(activity.resources.getColor(R.color.color_8C8C8C))
        val popupInfo = AlertDialogBuilder(9, false)
        popupInfo.anchorView = null
        popupInfo.anchorView = activity.binding.cb2
        popupInfo.popupListener = activity.popupListion
        val texts = activity.languages
        val imgs = intArrayOf()
        val listener = OnSelectListener { position, text ->
            ToLanguagePopup.onToLanguageSelected(activity, position, text)
        }
        // attach list popup anchored to the target language, gravity 17 = Gravity.CENTER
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
        fun onToLanguageSelected(activity: EzChatActivity, position: Int, text: String?) {
            // Maps the first three positions to tracking labels; any other position takes the else
            // branch.
            val selectedLanguage = when (position) {
                0 -> "中文"
                1 -> "英文"
                2 -> "西班牙语"
                else -> ""
            }
            SensorsUtil.trackEvent(
                "AIPageAIOralTutorLanguageSelection",
                hashMapOf(
                    "language_selection" to selectedLanguage
                )
            )
            activity.stopMediaPlayer()
            // The position indexes languages, languages2 and languages3 together, so all three
            // arrays need an entry at that index.
            activity.binding.cb2.text = activity.languages[position]
            ChatConfig.getInstance("").saveIndex(position, "ezchat_toL")
            ChatConfig.getInstance("").saveString("ezchat_toL2", activity.languages2[position])
            activity.tv_example_tag?.text = activity.languages3[position]
            // The coroutine is tied to the activity's lifecycle, so it is cancelled if the
            // activity is destroyed during the 200 ms delay.
            activity.lifecycleScope.launch {
                delay(200)
                activity.getScenceMessage()
            }
        }
    }
}
