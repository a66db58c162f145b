/*
 * Marks TTS playback as started for either the example line, by showing and animating iv_play2, or
 * one chat item, by setting its messageVoiceState and redrawing it through the adapter.
 */
package com.w.ez_chat

import android.view.View
import com.w.ez_chat.bean.ChatInfo

//开启播放tts
fun EzChatActivity.playTtsNow(isExample: Boolean, position: Int) {
    if (isExample) {
        // Only an existing, hidden dialogSpeak returns here; a null one carries on, because null
        // == false is false.
        if (dialogSpeak?.isShowing == false) {
            return
        }
        if (iv_talkabout?.tag == "1") {
            return
        }
        iv_play2?.visibility = View.VISIBLE
        examplePlayState = true
        iv_play2?.playAnimation()
    } else {
        //弹窗没显示时候才能播放音频
        if (dialogSpeak?.isShowing == true) {
            return
        }
        // The !! throws if the adapter or its items are null; a position at or past the end
        // returns, e.g. 3 with 3 items.
        if ((chatAdapter?.items?.size)!! <= position) {
            return
        }
        val chatInfo: ChatInfo? = if (chatAdapter?.items?.size == position && position != 0) {
            chatAdapter?.items?.get(position - 1)
        } else {
            chatAdapter?.items?.get(position)
        }
        try {
            if (chatInfo?.voicePath.isNullOrEmpty()) {
                chatInfo?.messageVoiceState = true
            }
            // stopPlayTtsNow reads currentPlayIndex later to clear this same item.
            currentPlayIndex = position
            chatAdapter?.let {
                it.notifyItemChanged(position)
            }
        } catch (e: java.lang.Exception) {
            chatInfo?.messageVoiceState = false
            chatAdapter?.let {
                it.notifyItemChanged(position)
            }
        }
    }
}
