/*
 * Shows a list popup of languages anchored to the source-language view. A selection writes the
 * chosen language into that view and saves it. The selected position indexes activity.languages
 * for display and languages2 for the stored string, so both arrays must stay aligned by index.
 */
package com.w.ez_chat

import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import utils.ChatConfig
import popup.AlertDialogBuilder

internal class FromLanguagePopup(private val activity: EzChatActivity) {
    fun show() {
        val popupInfo = AlertDialogBuilder(9, false)
        popupInfo.anchorView = null
        popupInfo.anchorView = activity.binding.cb1
        popupInfo.popupListener = activity.popupListion
        val texts = activity.languages
        val imgs = intArrayOf()
        // The listener only forwards to the companion handler, passing along the activity captured
        // here so the handler can update its views.
        val listener = OnSelectListener { position, text ->
            FromLanguagePopup.onFromLanguageSelected(activity, position, text)
        }
        // attach list popup anchored to the source language, gravity 17 = Gravity.CENTER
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
        fun onFromLanguageSelected(activity: EzChatActivity, position: Int, text: String?) {
            activity.binding.cb1.text = activity.languages[position]
            // Saves the index and the matching languages2 entry under separate keys, so the
            // position must be valid in both arrays.
            ChatConfig.getInstance("").saveIndex(position, "ezchat_fromL")
            ChatConfig.getInstance("").saveString("ezchat_fromL2", activity.languages2[position])
        }
    }
}
