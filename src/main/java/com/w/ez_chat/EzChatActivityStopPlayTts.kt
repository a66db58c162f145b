package com.w.ez_chat

//停止播放
fun EzChatActivity.stopPlayTtsNow(isExample: Boolean) {
    if (isExample) {
        stopExamplePlayer()
    } else {
        // An index equal to the item count has no item, so nothing is stopped.
        if (chatAdapter?.getItems()?.size == currentPlayIndex) {
            return
        }
        if (chatAdapter?.getItems()?.get(currentPlayIndex)?.messageVoiceState == true) {
            chatAdapter?.getItems()?.get(currentPlayIndex)?.messageVoiceState = false
            chatAdapter?.let {
                it.notifyItemChanged(currentPlayIndex)
            }
        }
    }
}
