/*
 * Maps each capability to the string key it carries, so a raw key from data can be turned back
 * into a typed value.
 */
package com.rendania.upup.comm.model.subscription

/**
 * 权益能力
 * 用于约束权益系统中的能力类型，便于在页面中按能力判断可用额度/开关。
 */
enum class EntitlementCapability(val value: String) {

    /**
     * 音视频翻译
     */
    AUDIO_VIDEO_TRANSLATION("audio_video_translation"),

    /**
     * 语音通话翻译
     */
    VOICE_CALL_TRANSLATION("voice_call_translation"),

    /**
     * AI 实时摘要
     */
    AI_REALTIME_SUMMARY("ai_realtime_summary"),

    /**
     * IxleFen 时长
     */
    IXLEFEN_DURATION("ixlefen_duration");

    companion object {
        /**
         * 根据字符串转换能力类型，未知值返回 null。
         */
        fun from(value: String?): EntitlementCapability? {
            // Matches keys exactly and case-sensitively; a null or unknown key finds no entry and
            // returns null.
            return entries.firstOrNull { it.value == value }
        }
    }
}
