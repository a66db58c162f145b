/*
 * Stops recording, resets the current scene view and shows the scene dialog, then stops playback
 * 200 ms later; must run inside a coroutine.
 */
package com.w.ez_chat

import kotlinx.coroutines.delay

internal class StopSceneTask(
    private val activity: EzChatActivity,
) {
    suspend fun run() {
        activity.stopNoExampleRecording()
        activity.resetScenceView(activity.currentRL)
        activity.dialogScence?.show()
        delay(200)
        activity.stopMediaPlayer()
    }
}
