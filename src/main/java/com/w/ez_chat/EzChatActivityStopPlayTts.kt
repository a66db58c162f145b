/*
 * Clears playback state by stopping the example player or by resetting messageVoiceState on the
 * chat item at currentPlayIndex and redrawing it.
 */
package com.w.ez_chat

//停止播放
fun EzChatActivity.stopPlayTtsNow(isExample: Boolean) {
    if (isExample) {
        stopExamplePlayer()
    } else {
        // An index equal to the item count is past the end and returns, e.g. index 3 with 3 items.
        if (chatAdapter?.items?.size == currentPlayIndex) {
            return
        }
        if (chatAdapter?.items?.get(currentPlayIndex)?.messageVoiceState == true) {
            chatAdapter?.items?.get(currentPlayIndex)?.messageVoiceState = false
            chatAdapter?.let {
                it.notifyItemChanged(currentPlayIndex)
            }
        }
    }
}
