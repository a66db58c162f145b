/*
 * Event kinds, each paired with the lowercase string that identifies it.
 */
package co.rendania.agora.common.enums

/**
 *  事件类型
 */
enum class EventType(val type: String) {
    NOTIFICATION("notification"),
    TRANSLATE_SPEECH_TO_SPEECH("translate_speech_to_speech"),
    CLIENT_REQUEST("client_request"),
    RESPONSE("response"),
    /**
     * The string here is "recognition_failure", which differs from the constant name, so match on
     * type.
     */
    RECOGNITION_FAIL("recognition_failure"),
    TTS_PLAYBACK_STATE("tts_playback_state"),
    AI_SUMMARY("ai_summary"),
    TURN_CLOSE("turn_close"),
    TURN_UNLOCK("turn_unlock"),
}
