/*
 * Logs the text, then passes it to the presenter for text-to-speech playback.
 */
package com.w.ez_chat

import com.rendania.upup.base.utils.logD

/**
 * The cast throws ClassCastException unless mPresenter is a PreMain.
 */
internal suspend fun playVoiceTtsContent(text: String, activity: EzChatActivity, position: Int) {
    logD("tabVoicePlay tts content = $text")
    (activity.mPresenter as PreMain).playTtsContent(text, position, Enums.EnumTranslateType.Message)
}
