package com.w.ez_chat

import androidx.room.g_2

/**
 * Casts mPresenter to PreMain, so any other presenter type throws ClassCastException at runtime.
 */
internal suspend fun playVoiceTtsContent(text: String, activity: EzChatActivity, position: Int) {
    g_2.x("tabVoicePlay tts content = ", text, null, 2, null)
    (activity.mPresenter as PreMain).playTtsContent(text, position, Enums.EnumTranslateType.Message)
}
